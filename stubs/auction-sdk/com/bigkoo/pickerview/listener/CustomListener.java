// Stand-in for Android-PickerView 4.x's CustomListener: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the inflated custom top layout so the caller can wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
