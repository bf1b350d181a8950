/*
 * Connects ShowPictureActivity's fields and click handler to the views of its layout, and undoes
 * that in unbind. The constructor looks up each view by id in source, casts it to the field's type
 * and stores it in the target. Clicks on the picture view and on the save button both go to
 * onViewClicked through debouncing listeners. unbind works once: it clears the fields, the
 * listeners and the target, so a second call throws.
 */
package cn.priletia.auction.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ShowPictureActivity_ViewBinding<T extends ShowPictureActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the picture view so that unbind can detach its click listener.
     */
    private View view2131297109;

    /**
     * Keeps the save button for the same reason.
     */
    private View view2131297694;

    @UiThread
    public ShowPictureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing view makes this lookup throw, and the quoted text names the field and method
        // in the message.
        view = Utils.findRequiredView(source, R.id.photo_view, "field 'mPhotoView' and method 'onViewClicked'");
        target.mPhotoView = Utils.castView(view, R.id.photo_view, "field 'mPhotoView'", SubsamplingScaleImageView.class);
        view2131297109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mGifImage = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'mGifImage'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view2131297694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhotoView = null;
        target.mGifImage = null;
        target.mProgressBar = null;

        view2131297109.setOnClickListener(null);
        view2131297109 = null;

        view2131297694.setOnClickListener(null);
        view2131297694 = null;

        this.target = null;
    }
}
