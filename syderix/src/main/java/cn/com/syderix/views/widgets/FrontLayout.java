/*
 * Lays a status panel over the frame's other children, showing a loading spinner, an error message
 * with a reload link, a tip, or nothing. The panel is inflated at construction but joins the frame
 * only on the first setState. setState drives the rest: it picks the visible sub-layout, starts or
 * stops the spinner, and sets the highlight flag that onTouch returns, so a highlighted panel
 * swallows touches meant for views beneath it.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhenbaoshijie.R;

import ptr.header.ReloadListener;

public class FrontLayout extends FrameLayout implements View.OnTouchListener {

    public enum State {
        NONE, LOADING, ERROR, TIP
    }

    private View contentView;
    private LinearLayout backLayout;

    private LinearLayout errorLayout;
    private LinearLayout loadingLayout;
    private LinearLayout tipLayout;

    private TextView errorTipText;
    private TextView reloadText;
    private ImageView loadingImage;
    private TextView loadingText;

    private ImageView tipImage;
    private TextView tipText;

    private ReloadListener reloadListener;

    private Animation rotateAnimation;

    private State state = State.NONE;

    private boolean selected = false;

    public FrontLayout(Context context) {
        this(context, null);
    }

    public FrontLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        // Inflated with no parent; attachContent later adds it with the frame's default layout
        // params, which fill the frame.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_front_layout, null);

        backLayout = (LinearLayout) contentView.findViewById(R.id.front_back_ll);
        errorLayout = (LinearLayout) contentView.findViewById(R.id.front_error_ll);
        loadingLayout = (LinearLayout) contentView.findViewById(R.id.front_loading_ll);
        tipLayout = (LinearLayout) contentView.findViewById(R.id.front_tip_ll);

        errorTipText = (TextView) errorLayout.findViewById(R.id.front_error_tip_tv);
        reloadText = (TextView) errorLayout.findViewById(R.id.front_reload_tv);
        loadingImage = (ImageView) loadingLayout.findViewById(R.id.front_loading_iv);
        loadingText = (TextView) loadingLayout.findViewById(R.id.front_loading_tv);

        tipImage = (ImageView) tipLayout.findViewById(R.id.front_tip_iv);
        tipText = (TextView) tipLayout.findViewById(R.id.front_tip_tv);

        // Clicks are ignored until setOnReloadListener supplies a listener.
        reloadText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
        contentView.setOnTouchListener(this);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_loading);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Returning true consumes the event at the panel, so while highlighted, touches do not reach
     * children drawn below it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return selected;
    }

    /**
     * Colors the panel's back layout instead of the frame, leaving the frame's own background as
     * is; setBackgroundResource does the same.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        backLayout.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        backLayout.setBackgroundResource(resid);
    }

    /**
     * Clearing the animation before branching stops the spinner when leaving LOADING and restarts
     * it on a repeated LOADING. Every state but NONE highlights the panel; NONE hides it and ends
     * highlighting.
     */
    public void setState(State state) {
        attachContent();

        this.state = state;
        loadingImage.clearAnimation();

        contentView.setVisibility(this.state == State.NONE ? View.GONE : View.VISIBLE);

        updateVisibility(this.state);
        if (this.state == State.LOADING) {
            setHighlighted(true);
            loadingImage.startAnimation(rotateAnimation);
        } else if (this.state == State.ERROR) {
            setHighlighted(true);
        } else if (this.state == State.TIP) {
            setHighlighted(true);
        } else {
            setHighlighted(false);
        }
    }

    /**
     * The flag also decides whether onTouch blocks touches; the null check skips the background
     * change while backLayout is unset.
     */
    public void setHighlighted(boolean highlight) {
        selected = highlight;
        if (backLayout != null) {
            setBackgroundResource(highlight ? R.color.app_panel_background : R.color.transparent);
        }
    }

    /**
     * Index getChildCount() is the end of the child list, so the panel draws over all earlier
     * children; once it has a parent, this does nothing.
     */
    private void attachContent() {
        if (contentView.getParent() == null) {
            addView(contentView, getChildCount());
        }
    }

    private void updateVisibility(State state) {
        loadingLayout.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        errorLayout.setVisibility(state == State.ERROR ? VISIBLE : GONE);
        tipLayout.setVisibility(state == State.TIP ? VISIBLE : GONE);
    }

    public State getFrontType() {
        return state;
    }

    /**
     * A resource id of 0 or below hides the image, so setTip(0, text) shows text only.
     */
    public void setTip(int id, String text) {
        if (id > 0) {
            tipImage.setVisibility(VISIBLE);
            tipImage.setImageResource(id);
        } else {
            tipImage.setVisibility(GONE);
        }
        tipText.setText(text);
    }

    public void setErrorTip(String text) {
        errorTipText.setText(text);
    }

    public void setOnReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }

}
