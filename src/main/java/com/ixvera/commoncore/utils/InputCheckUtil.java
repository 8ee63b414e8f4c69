/*
 * Validates user input with two independent helpers. One attaches an InputFilter that removes
 * emoji-range code points as text is typed or pasted. The other checks a phone number against a
 * pattern of digits only.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public class InputCheckUtil {

    /**
     * 手机号：只含数字，5~15 位（支持海外区号的号码）
     */
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");

    /**
     * 禁止输入表情
     */
    public static void filterEmoji(EditText editText, final Context context) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // sb stays null until the first emoji is found, and a null return tells Android to
                // accept the source unchanged.
                StringBuilder sb = null;
                for (int i = start; i < end; ) {
                    // The loop walks by code point, so a surrogate pair such as a supplementary
                    // emoji is tested and skipped as one unit.
                    int cp = Character.codePointAt(source, i);
                    int count = Character.charCount(cp);
                    if (isEmoji(cp)) {
                        if (sb == null) {
                            // Copies the clean prefix before the first emoji. Example: for "a😀b",
                            // sb starts as "a", the emoji is skipped, and "b" is appended, giving
                            // "ab".
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.appendCodePoint(cp);
                    }
                    i += count;
                }
                if (sb == null) {
                    return null;
                }
                // The toast appears only when something was actually removed.
                ToastUtils.show(context, "不支持输入表情");
                return sb.toString();
            }
        };
        // The new filter is appended to the existing ones, so limits such as max length stay in
        // force. Each call adds one more filter.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    /**
     * 手机号格式检查
     */
    public static boolean checkPhoneNum(String phone) {
        // The pattern allows digits only, between 5 and 15 of them: "12345" passes, while "1234"
        // and "+8612345" fail.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Joiners, keycap combiners and variation selectors are removed one by one, so the parts of a
     * composed emoji sequence all disappear.
     */
    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // 表情、符号等补充平面字符
                || (cp >= 0x2600 && cp <= 0x27BF) // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF) // 箭头、星形等
                || (cp >= 0xFE00 && cp <= 0xFE0F) // 变体选择符
                || cp == 0x200D || cp == 0x20E3;  // 连接符、组合键帽
    }
}
