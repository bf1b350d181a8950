/*
 * Pair of hooks, called when an animation starts and when it ends.
 */
package cn.com.syderix.listener;

/**
 * PhotoImageView 进出场动画的开始和结束
 */
public interface AnimationCallback {

    void onStart();

    void onEnd();
}
