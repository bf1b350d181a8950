/*
 * Animation that grows a pull-refresh header frame by frame, calling moveTo with a height between
 * its visible height at start and its refresh distance.
 */
package ptr.ptrview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import ptr.header.BaseHeaderView;

/**
 * 代码触发刷新时，把头部从当前可见高度展开到刷新距离。
 * 起始高度在动画开始（initialize）时读取，所以同一个实例可以反复使用。
 */
class HeaderAnimation extends Animation {

    private final BaseHeaderView headerView;
    private int startHeight;

    HeaderAnimation(BaseHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        startHeight = headerView.getVisibleHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Read on every frame rather than cached, so a changed refresh distance is followed
        // mid-animation. Linear interpolation: with startHeight 40 and target 120,
        // interpolatedTime 0.5 gives moveTo(80), and 1.0 gives exactly 120.
        int target = (int) headerView.getRefreshDistance();
        // isStart 为 true：只改高度，状态文字由动画监听设置为 LOADING
        headerView.moveTo(startHeight + (int) ((target - startHeight) * interpolatedTime), true);
    }
}
