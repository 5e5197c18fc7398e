// Stand-in for the wheelview part of PickerView 4.1.x (com.contrarywind.interfaces.IPickerViewData):
// an option item that supplies its own text to the picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
