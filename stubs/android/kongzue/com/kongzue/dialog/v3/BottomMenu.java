// Stand-in for Kongzue DialogV3 BottomMenu (com.kongzue.dialog.v3), not served by any registry: an
// android.app.AlertDialog list of the menu texts with a "取消" button; choosing an item closes the menu
// and reports the item's text and index.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomMenu extends BaseDialog {

    private final List<String> menuTextList;
    private final OnMenuItemClickListener onMenuItemClickListener;
    private TextInfo menuTextInfo;
    private TextInfo cancelButtonTextInfo;
    private ArrayAdapter<String> adapter;

    private BottomMenu(AppCompatActivity context, List<String> menuTextList, OnMenuItemClickListener listener) {
        super(context);
        this.menuTextList = new ArrayList<>(menuTextList);
        this.onMenuItemClickListener = listener;
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuTexts, OnMenuItemClickListener listener) {
        return show(context, Arrays.asList(menuTexts), listener);
    }

    public static BottomMenu show(AppCompatActivity context, List<String> menuTextList, OnMenuItemClickListener listener) {
        BottomMenu bottomMenu = new BottomMenu(context, menuTextList, listener);
        bottomMenu.show();
        return bottomMenu;
    }

    public BottomMenu setMenuTextInfo(TextInfo textInfo) {
        menuTextInfo = textInfo;
        return this;
    }

    public BottomMenu setCancelButtonTextInfo(TextInfo textInfo) {
        cancelButtonTextInfo = textInfo;
        return this;
    }

    /** 应用文字样式 */
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (dialog != null && cancelButtonTextInfo != null && cancelButtonTextInfo.getFontColor() != null) {
            Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null) {
                cancel.setTextColor(cancelButtonTextInfo.getFontColor());
            }
        }
    }

    @Override
    protected AlertDialog createDialog() {
        adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, menuTextList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView && menuTextInfo != null && menuTextInfo.getFontColor() != null) {
                    ((TextView) view).setTextColor(menuTextInfo.getFontColor());
                }
                return view;
            }
        };
        return new AlertDialog.Builder(context)
                .setAdapter(adapter, (d, which) -> {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(menuTextList.get(which), which);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    protected void onShown() {
        refreshView();
    }
}
