/*
 * Declares one method that returns an item's display text as a String.
 */
package cn.com.syderix.data;

public interface IPickerViewData {
    String getPickerViewText();
}
