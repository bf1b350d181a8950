// Stand-in for MaterialRatingBar 1.x's MaterialRatingBar: only the members this app calls.
package me.zhanghai.android.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A plain RatingBar (stars picked by touch; getRating gives the count chosen).
 */
public class MaterialRatingBar extends RatingBar {

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
