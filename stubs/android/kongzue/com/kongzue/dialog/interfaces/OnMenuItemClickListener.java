// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served by any registry: BottomMenu item
// listener, given the chosen item's text and index.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
