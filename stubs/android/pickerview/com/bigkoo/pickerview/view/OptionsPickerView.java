// Stand-in for Android-PickerView 4.x OptionsPickerView (com.bigkoo.pickerview.view), not served by
// any registry: one to three linked android.widget.NumberPicker wheels in an android.app.AlertDialog.
// Changing a wheel (by hand or by setValue) refills the wheels to its right from the option lists;
// "确定" reports the chosen indexes (0 for an unused level) to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private Wheel wheel1;
    private Wheel wheel2;
    private Wheel wheel3;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    /** 一到三级联动的数据; 不用的级别传 null */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        if (wheel1 != null) {
            fill(wheel1, options1Items);
        }
    }

    public void show() {
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            wheel1 = new Wheel(context);
            wheel2 = new Wheel(context);
            wheel3 = new Wheel(context);
            for (Wheel wheel : new Wheel[]{wheel1, wheel2, wheel3}) {
                layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, level2(newVal)));
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel3, level3(selected(wheel1), newVal)));
            fill(wheel1, options1Items);
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(layout)
                    .setPositiveButton("确定", (d, which) -> {
                        if (listener != null) {
                            // The fourth argument is always null here, where the library passes
                            // the view that was clicked.
                            listener.onOptionsSelect(selected(wheel1), selected(wheel2), selected(wheel3), null);
                        }
                    })
                    .setNegativeButton("取消", null);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            dialog = builder.create();
        }
        dialog.show();
    }

    private List<T> level2(int option1) {
        return options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
    }

    private List<T> level3(int option1, int option2) {
        if (options3Items == null || option1 >= options3Items.size() || options3Items.get(option1) == null) {
            return null;
        }
        List<List<T>> list = options3Items.get(option1);
        return option2 < list.size() ? list.get(option2) : null;
    }

    private static int selected(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    /** 填充一个轮子并选中第 0 项 (随之刷新右边的轮子) */
    private void fill(Wheel wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, size - 1));
        if (size > 0) {
            String[] texts = new String[size];
            for (int i = 0; i < size; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item);
            }
            wheel.setDisplayedValues(texts);
        }
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        wheel.setValue(0);
        if (wheel == wheel1) {
            fill(wheel2, level2(0));
        } else if (wheel == wheel2) {
            fill(wheel3, level3(selected(wheel1), 0));
        }
    }

    /** setValue 也通知 OnValueChangeListener, 让代码选择时同样联动 */
    private static class Wheel extends NumberPicker {
        private OnValueChangeListener mListener;

        Wheel(Context context) {
            super(context);
        }

        @Override
        public void setOnValueChangedListener(OnValueChangeListener listener) {
            super.setOnValueChangedListener(listener);
            mListener = listener;
        }

        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (mListener != null && old != getValue()) {
                mListener.onValueChange(this, old, getValue());
            }
        }
    }
}
