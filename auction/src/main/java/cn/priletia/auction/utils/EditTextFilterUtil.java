/*
 * Adds input filters to EditText fields so that typing a single space inserts nothing. The
 * single-field version also limits input to 8 characters.
 */
package cn.priletia.auction.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextFilterUtil {

    public static void filterInputSpace(EditText et) {
        InputFilter blankFilter = (source, start, end, dest, dstart, dend) -> {
            // Only input that is exactly one space is dropped; text with spaces inside, such as a
            // pasted "a b", passes through unchanged.
            if (source.equals(" "))
                return "";
            return source;
        };


        InputFilter lengthFilter = new InputFilter.LengthFilter(8);

        // setFilters replaces any filters already on the field, including a maxLength set in XML.
        et.setFilters(new InputFilter[]{blankFilter, lengthFilter});
    }

    public static void filterInputSpace(EditText... editTexts) {
        InputFilter blankFilter= new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" "))
                    return "";
                return source;
            }
        };


        for (int i = 0; i < editTexts.length; i++) {
            // No length limit is added here, unlike the single-field overload.
            editTexts[i].setFilters(new InputFilter[]{blankFilter});
        }
    }


}
