/*
 * A base activity that wraps every subclass screen in one shared layout: a title bar above a
 * content container, all inside a swipe-back container. onCreate inflates the layout from
 * getLayoutId() and looks up the title views. It sends their clicks to onClick, which calls the
 * overridable hooks onLeftClick, onRightClick and onTitleClick. The setContentView overloads then
 * put subclass content into the content container rather than replacing the window, so a subclass
 * must call super.onCreate before setContentView. addFragment uses the same container, and a
 * swipe-back gesture closes the screen only once finishable is true.
 */
package cn.com.syderix.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.syderix.utils.ClickUtils;
import cn.com.syderix.views.widgets.StateFilterImageView;
import cn.com.syderix.views.widgets.StateImageView;
import cn.com.syderix.views.widgets.SwipeBackLayout;

import com.zhenbaoshijie.R;

public abstract class TitledBaseActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Protected so that subclasses can restyle or reach the title bar directly; onClick also
     * listens to it for title taps.
     */
    protected RelativeLayout titleLayout;
    private StateImageView leftImageView;
    //滑动返回手势是否关闭页面
    boolean finishable = false;
    private TextView titleTextView;
    private TextView rightTextView;
    private StateFilterImageView rightImageView;
    private View titleLine;
    private ViewGroup contentLayout;
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls the superclass version because this class's own setContentView overloads add
        // views to contentLayout, which is still null at this point and would throw.
        super.setContentView(getLayoutId());
        swipeBackLayout = (SwipeBackLayout) findViewById(R.id.acticity_title_back);
        // The same container id is the target of both addFragment overloads, so fragments and
        // content views added by a subclass share one parent.
        contentLayout = (ViewGroup) findViewById(R.id.content);
        titleLayout = (RelativeLayout) findViewById(R.id.main_title_rl);
        leftImageView = (StateImageView) findViewById(R.id.title_left_iv);
        titleTextView = (TextView) findViewById(R.id.title_name_tv);
        rightTextView = (TextView) findViewById(R.id.title_right_tv);
        titleLine = findViewById(R.id.title_line);
        rightImageView = (StateFilterImageView) findViewById(R.id.title_right_sfiv);

        // All four title views share this activity as their listener, and onClick tells them apart
        // only by view id.
        leftImageView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        // isFinishable() is checked at gesture time rather than captured here, so a later
        // setFinishable call or an override takes effect for the next swipe.
        swipeBackLayout.setFinishGestureListener(new SwipeBackLayout.SwipeBackListener() {

            @Override
            public void onSwipeBack() {
                if (TitledBaseActivity.this.isFinishable()) {
                    TitledBaseActivity.this.finish();
                }
            }
        });
    }

    /**
     * Subclasses may override this to decide per gesture; by default it returns the field, which
     * starts false, so a swipe closes nothing until setFinishable(true) is called.
     */
    protected boolean isFinishable() {
        return finishable;
    }

    protected void setFinishable(boolean finishable) {
        this.finishable = finishable;
    }


    /**
     * The layout must contain every id looked up in onCreate; a missing id leaves a null field,
     * and the setOnClickListener calls that follow throw a NullPointerException.
     */
    public abstract int getLayoutId();

    @Override
    public void setContentView(int layoutId) {
        getLayoutInflater().inflate(layoutId, contentLayout, true);
    }

    @Override
    public void setContentView(View content) {
        contentLayout.addView(content);
    }

    @Override
    public void setContentView(View content, ViewGroup.LayoutParams params) {
        contentLayout.addView(content, params);
    }

    /**
     * commit() only schedules the transaction, so the fragment is not attached yet when this
     * method returns.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragment);
        transaction.commit();
    }

    /**
     * The tag lets the fragment be found again later with findFragmentByTag.
     */
    public void addFragment(Fragment fragemnt, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragemnt, tag);
        transaction.commit();
    }


    public TextView getRightTextView() {
        return rightTextView;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * By default the left icon acts like the back key; WebActivity overrides this to step back
     * through its web history first.
     */
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * An empty hook that both the right text and the right icon call.
     */
    public void onRightClick() {

    }

    /**
     * 显示标题上的图标
     *
     * @param resId
     */
    protected  void setRightIcon(int resId) {
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(resId);
    }

    /**
     * 隐藏标题上的图标
     */
    protected  void hideRightIcon() {
        rightImageView.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题上的图标
     */
    protected  void hideLeftIcon() {
        leftImageView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // A click from any view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.title_left_iv:
                onLeftClick();
                break;
            case R.id.title_right_tv:
                onRightClick();
                break;
            case R.id.title_right_sfiv:
                onRightClick();
                break;
            case R.id.main_title_rl:
                // A title-bar tap reaches onTitleClick only when ClickUtils.isDoubleClick returns
                // true for this view.
                boolean isFast = ClickUtils.isDoubleClick(v);
                if (isFast)
                    onTitleClick();
                break;
        }
    }

    /**
     * 标题被点击
     */
    protected void onTitleClick() {

    }

    /**
     * 设置标题栏的显示和隐藏
     *
     * @param visibility
     */
    protected void setTitleLayoutVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        titleLayout.setVisibility(visibility);
    }

    /**
     * 设置标题栏下面一根线的显示和隐藏
     *
     * @param visibility
     */
    protected void setTitleLineVisibility(int visibility) {
        titleLine.setVisibility(visibility);
    }

    /**
     * The int is a string resource id passed to TextView.setText(int), not a number to display.
     */
    protected void setRightText(int text) {
        rightTextView.setText(text);
    }
}
