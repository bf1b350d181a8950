/*
 * An image view whose picture follows its selected and pressed states, using three drawables read
 * from layout attributes or passed to setDrawables. Each time they change, a new state-list
 * drawable is built from the non-null ones and set as the image, so the platform shows the one
 * that matches the current state.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 带有状态的ImageView
 */
public class StateImageView extends AppCompatImageView {

    private Drawable normalDrawable = null, pressedDrawable = null, selectedDrawable = null;

    public StateImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public StateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        // Indexes 0, 1 and 2 follow the attribute order of the StateImageView styleable; a missing
        // attribute gives null, which leaves that state out of the list.
        TypedArray ta = context.obtainStyledAttributes(attrs, cn.com.syderix.R.styleable.StateImageView);
        normalDrawable = ta.getDrawable(0);
        pressedDrawable = ta.getDrawable(1);
        selectedDrawable = ta.getDrawable(2);
        ta.recycle();
        applyStateDrawable();
    }

    public void setDrawables(Drawable normalDrawable, Drawable pressedDrawable, Drawable selectedDrawable){
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
        this.selectedDrawable = selectedDrawable;
        applyStateDrawable();
    }

    private void applyStateDrawable(){
        // A state list uses its first matching entry, so selected goes before pressed, and the
        // normal drawable, whose empty state set matches anything, goes last as the fallback; a
        // view both selected and pressed shows the selected image.
        StateListDrawable listDrawable = new StateListDrawable();
        if(selectedDrawable != null){
            listDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        if(pressedDrawable != null){
            listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        if(normalDrawable != null){
            listDrawable.addState(new int[]{}, normalDrawable);
        }
        setImageDrawable(listDrawable);
    }


}
