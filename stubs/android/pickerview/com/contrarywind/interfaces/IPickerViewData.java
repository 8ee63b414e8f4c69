// Stand-in for Android-PickerView 4.x (its wheelview part, com.contrarywind), not served by any
// registry: an option item that gives its own text to the stand-in OptionsPickerView.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
