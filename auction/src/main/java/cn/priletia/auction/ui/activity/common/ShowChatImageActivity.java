/*
 * Shows one chat image full screen in a zoomable PhotoView. The launching intent carries its URL.
 * A loading dialog stays up until the image request ends. The activity passes itself to the image
 * loader as the Glide listener, so both the success and failure callbacks close the dialog.
 * Tapping the image closes the screen.
 */
package cn.priletia.auction.ui.activity.common;

import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.utils.ImageUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quamelia.core.UIActivity;
import com.github.chrisbanes.photoview.PhotoView;

public class ShowChatImageActivity extends UIActivity implements RequestListener {

    /**
     * Callers put the image URL in the intent extras under this key.
     */
    public static String KEY_URL = "http_url";

    private String url;

    @BindView(R.id.photo_view)
    PhotoView mPhotoView;


    @Override
    public int setLayout() {
        return R.layout.activity_show_chat_image;
    }

    @Override
    public void initView() {
        // Binding must run first so that mPhotoView is set before it is loaded into or given a
        // click listener.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra(KEY_URL);
        // The dialog is shown before the load starts, so either listener callback can dismiss it.
        showLoadingDialog();
        ImageUtil.loadImageWithProgress(this, url, this, mPhotoView);
        mPhotoView.setOnClickListener(view -> finish());
    }


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
        dismissLoadingDialog();
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
        dismissLoadingDialog();
        // Returning false lets Glide still put the loaded image into the target view.
        return false;
    }
}
