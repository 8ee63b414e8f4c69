// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served by any registry: the global style
// setting. The stand-in dialogs are plain android.app.AlertDialogs, so the style is only kept.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS
    }

    public static STYLE style = STYLE.STYLE_MATERIAL;
}
