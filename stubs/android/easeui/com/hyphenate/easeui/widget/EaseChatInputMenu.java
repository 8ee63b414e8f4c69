// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.ixvera.liuxuejun.R;

/**
 * 聊天输入栏：输入框、"+"（展开扩展菜单）、"发送"；下面是扩展菜单（默认收起）
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EditText mEditText;
    private final LinearLayout mExtendMenu;
    private ChatInputMenuListener mListener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = EaseUserUtils.dp(context, 6);

        LinearLayout primary = new LinearLayout(context);
        primary.setOrientation(HORIZONTAL);
        primary.setGravity(Gravity.CENTER_VERTICAL);
        primary.setPadding(pad, pad, pad, pad);
        addView(primary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setId(R.id.ease_chat_input);
        mEditText.setMaxLines(4);
        primary.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button more = new Button(context);
        more.setId(R.id.ease_chat_extend_toggle);
        more.setText("+");
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExtendMenu.setVisibility(mExtendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        primary.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Button send = new Button(context);
        send.setId(R.id.ease_chat_send);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                if (content.trim().length() == 0) {
                    return;
                }
                mEditText.setText("");
                if (mListener != null) {
                    mListener.onSendMessage(content);
                }
            }
        });
        primary.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mExtendMenu = new LinearLayout(context);
        mExtendMenu.setId(R.id.ease_chat_extend_menu);
        mExtendMenu.setOrientation(HORIZONTAL);
        mExtendMenu.setPadding(pad, pad, pad, pad);
        mExtendMenu.setVisibility(GONE);
        addView(mExtendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }

    /**
     * 扩展菜单加一项（图标 + 名字），点击时回调 listener.onClick(itemId, view)
     */
    public void registerExtendMenuItem(String name, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = EaseUserUtils.dp(context, 10);
        item.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableRes);
        int size = EaseUserUtils.dp(context, 48);
        item.addView(icon, new LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(name);
        label.setTextSize(12);
        item.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        mExtendMenu.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void hideExtendMenuContainer() {
        mExtendMenu.setVisibility(GONE);
    }

    /**
     * 扩展菜单项点击
     */
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * 发送文字
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }
}
