// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served by any registry: told the
// chosen index of each wheel when the options picker is confirmed (0 for a level that is not used).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
