/*
 * Base for a pull-down header. It stores the distance at which a release starts a refresh and a
 * cap on the header's height, and leaves state display, default height, movement and visible
 * height to subclasses.
 */
package ptr.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseHeaderView extends RelativeLayout{
    float refreshDistance;
    /**
     * This stays unbounded until setDistances is called, so SimpleHeaderView.moveTo does not clamp
     * the height before then.
     */
    float maxHeight = Float.MAX_VALUE;

    public BaseHeaderView(Context context) {
        super(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDistances(float shiftDistance, float maxHeight) {
        refreshDistance = shiftDistance;
        this.maxHeight = maxHeight;
    }

    public float getRefreshDistance() {
        return refreshDistance;
    }

    public abstract void setState(HeaderState status);

    public abstract float getDefaultHeight();

    public abstract void moveTo(int height, boolean isRefreshing);

    public abstract int getVisibleHeight();
}
