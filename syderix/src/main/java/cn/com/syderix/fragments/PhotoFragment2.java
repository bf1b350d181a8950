/*
 * One page of a full-screen image viewer: onCreateView builds a PhotoImageView in code, sets touch
 * and click behavior from the arguments, and starts a Glide load of the full image with an
 * optional thumbnail. When the load succeeds and an enter animation is pending, the view animates
 * from the thumbnail's ImageViewInfo, and the host's PhotoViewListener is told to show its
 * controls afterwards. runExitAnimation hides the controls and animates back before running the
 * caller's action; animating is true while either animation runs so the host can check
 * isAnimating.
 */
package cn.com.syderix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.syderix.listener.AnimationCallback;
import cn.com.syderix.listeners.PhotoViewListener;
import cn.com.syderix.views.widgets.PhotoImageView;
import cn.com.syderix.views.widgets.zoomview.ImageViewInfo;
import cn.com.syderix.views.widgets.zoomview.PictureBean;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 看大图的一页：可缩放/旋转的 PhotoImageView，从上一页面缩略图位置放大进场、缩回退场
 */
public class PhotoFragment2 extends Fragment {

    private static final String ARG_PICTURE = "argumentPicture";
    private static final String ARG_ZOOM = "argumentZoomEnabled";
    private static final String ARG_CLICK = "argumentClickEnabled";
    private static final String ARG_ENTER_ANIM = "argumentRunEnterAnimation";

    /**
     * 创建参数。listener 不进 Bundle，重建后取所在 Activity。
     */
    public static class Args {
        public PictureBean picture;
        public boolean zoomEnabled;
        public boolean clickEnabled;
        public PhotoViewListener listener;
        public boolean runEnterAnimation;
    }

    private PhotoImageView photoView;
    private PictureBean picture;
    private PhotoViewListener listener;
    /**
     * True between an animation's onStart and onEnd.
     */
    private boolean animating;
    /**
     * Whether the current load still owes the enter step; the first success or failure callback
     * clears it so the animation or controls are triggered once.
     */
    private boolean enterPending;

    public static PhotoFragment2 newInstance(Args args) {
        PhotoFragment2 fragment = new PhotoFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PICTURE, args.picture);
        bundle.putBoolean(ARG_ZOOM, args.zoomEnabled);
        bundle.putBoolean(ARG_CLICK, args.clickEnabled);
        bundle.putBoolean(ARG_ENTER_ANIM, args.runEnterAnimation);
        fragment.setArguments(bundle);
        fragment.listener = args.listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills in the listener when none was given, so a listener from newInstance wins over
        // the host activity.
        if (listener == null && context instanceof PhotoViewListener) {
            listener = (PhotoViewListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        picture = args.getParcelable(ARG_PICTURE);
        photoView = new PhotoImageView(getContext());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (args.getBoolean(ARG_ZOOM)) {
            // Zoom mode hands touches to PhotoImageView's own handling with all three transforms
            // enabled; otherwise that handling is off.
            photoView.enableCustomTouch();
            photoView.setTransformEnabled(true, true, true);
        } else {
            photoView.disableCustomTouch();
        }
        if (args.getBoolean(ARG_CLICK)) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClick(v);
                    }
                }
            });
        }
        // 只在第一次创建时做进场动画
        boolean enter = args.getBoolean(ARG_ENTER_ANIM) && savedInstanceState == null;
        // The flag is cleared in the arguments so a later onCreateView of this instance, such as
        // after returning from the back stack, does not animate again.
        args.putBoolean(ARG_ENTER_ANIM, false);
        loadPicture(enter);
        return photoView;
    }

    private void loadPicture(boolean enter) {
        enterPending = enter;
        String url = picture == null ? null : picture.getUrl();
        String thumbnail = picture == null ? null : picture.getThumbnailUrl();
        // dontAnimate sets the drawable with no Glide transition.
        DrawableRequestBuilder<String> request = Glide.with(this).load(url).dontAnimate();
        if (!TextUtils.isEmpty(thumbnail)) {
            // A thumbnail request is added only for a non-empty thumbnail URL.
            request = request.thumbnail(Glide.with(this).load(thumbnail));
        }
        request.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // When the image fails and the enter animation was pending, the controls are shown
                // anyway, so the page is not left without them.
                if (enterPending) {
                    enterPending = false;
                    showControls(true);
                }
                // Returning false lets Glide go on with its default handling of the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                if (enterPending) {
                    enterPending = false;
                    runEnterAnimation();
                }
                return false;
            }
        })
        .into(photoView);
    }

    private void runEnterAnimation() {
        // Without the source thumbnail's view info there is nothing to zoom from, so the controls
        // are shown at once.
        final ImageViewInfo from = picture.getViewInfo();
        if (from == null) {
            showControls(true);
            return;
        }
        // 等图片设置进去、完成布局后再从缩略图位置放大
        photoView.post(new Runnable() {
            @Override
            public void run() {
                // The controls appear only after the enter animation ends.
                photoView.animateFrom(from, new AnimationCallback() {
                    @Override
                    public void onStart() {
                        animating = true;
                    }

                    @Override
                    public void onEnd() {
                        animating = false;
                        showControls(true);
                    }
                });
            }
        });
    }

    /**
     * 退场：隐藏控件，缩回缩略图位置后执行 endAction（没有位置信息时直接执行）
     */
    public void runExitAnimation(final Runnable endAction) {
        if (listener != null) {
            // Controls are hidden at once, without animation, before the exit starts.
            listener.setControlsVisible(false, false);
        }
        // With no view yet or no picture, endAction runs immediately; endAction must not be null.
        if (photoView == null || picture == null) {
            endAction.run();
            return;
        }
        // endAction runs from onEnd, after the zoom-out finishes.
        photoView.animateTo(picture.getViewInfo(), new AnimationCallback() {
            @Override
            public void onStart() {
                animating = true;
            }

            @Override
            public void onEnd() {
                animating = false;
                endAction.run();
            }
        });
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * 翻到这一页
     */
    public void onSelected() {
        // Selecting this page shows the controls without animation.
        showControls(false);
    }

    private void showControls(boolean animate) {
        if (listener != null) {
            listener.setControlsVisible(true, animate);
        }
    }
}
