package cn.com.syderix.listeners;

import android.view.View;

/**
 * 看大图页面的每一页（PhotoFragment2）通知所在页面
 */
public interface PhotoViewListener {

    /**
     * 点击图片
     */
    void onPhotoClick(View v);

    /**
     * 显示/隐藏页面上的返回键、指示器等控件；进场动画结束后显示，退场开始时隐藏
     */
    void setControlsVisible(boolean visible, boolean animate);
}
