/*
 * Base layout that stores the context, creates an initialized flag set to false, and calls the
 * overridable init() from each constructor for subclass setup. Because init() runs inside this
 * constructor, subclass field initializers have not yet run when it executes.
 */
package cn.com.syderix.views.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleLinearLayout extends LinearLayout {
    protected Context context;
    protected View contentView;
    protected AtomicBoolean initialized;

    public SimpleLinearLayout(Context context) {
        super(context);

        this.context = context;
        this.initialized = new AtomicBoolean(false);

        init();
    }

    public SimpleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.initialized = new AtomicBoolean(false);

        init();
    }

    /**
     * customized initializations
     */
    protected void init() {
    }
}
