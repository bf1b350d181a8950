/*
 * A LinearLayout with no behavior of its own; each constructor passes its arguments to the
 * matching LinearLayout constructor, so it lays out children exactly as LinearLayout does.
 */
package cn.priletia.auction.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PersonInformationView extends LinearLayout {

    public PersonInformationView(Context context) {
        super(context);
    }

    public PersonInformationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonInformationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
