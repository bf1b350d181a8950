package cn.com.syderix.views.widgets.zoomview;

/**
 * 两指旋转
 */
public interface RotateListener {

    /**
     * @param degree 与上一次回调相比转过的角度（顺时针为正）
     * @param focusX 两指中点
     */
    void onRotate(float degree, float focusX, float focusY);
}
