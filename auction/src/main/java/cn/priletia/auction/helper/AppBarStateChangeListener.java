package cn.priletia.auction.helper;

import android.support.design.widget.AppBarLayout;

/**
 * Turns AppBarLayout offsets into three states: EXPANDED (offset 0), COLLAPSED (scrolled by the
 * whole range) and IDLE (anywhere between). onStateChanged is called only when the state changes;
 * onScrollingprocessChanged is called on every offset with how far the bar has collapsed, in
 * percent (0 expanded .. 100 collapsed), and the total scroll range in pixels.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float percent = range > 0 ? Math.abs(verticalOffset) * 100f / range : 0f;
        onScrollingprocessChanged(percent, range);

        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= range) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onScrollingprocessChanged(float offset, int totalScrollRange);
}
