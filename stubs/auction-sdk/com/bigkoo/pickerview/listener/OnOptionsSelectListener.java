// Stand-in for Android-PickerView 4.x's OnOptionsSelectListener: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * The chosen index in each wheel (0 for a wheel not shown); v is the view that confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
