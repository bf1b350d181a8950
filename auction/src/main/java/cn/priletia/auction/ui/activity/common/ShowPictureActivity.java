/*
 * Shows one picture full screen, but only after storage access is granted. initView reads the url
 * extra and requests both storage permissions; only when both are granted does DownLoadUtil fetch
 * the source image. The download listener shows and hides the loading dialog and, on success,
 * passes the local file to displayImage and stores it in mFilePath for the save button. Tapping
 * the picture closes the screen, and onDestroy recycles the zoomable view.
 */
package cn.priletia.auction.ui.activity.common;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.PrileTiaApplication;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DownLoadUtil;
import cn.priletia.auction.utils.FileUtils;

import com.bumptech.glide.Glide;
import com.quamelia.core.UIActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

/**
 * 照片浏览界面
 */

public class ShowPictureActivity extends UIActivity {

    /**
     * Intent extra key under which callers pass the picture address read in initView.
     */
    public static final String KEY_URL = "url";

    /**
     * mPhotoView : 缩放容器
     */
    @BindView(R.id.photo_view)
    SubsamplingScaleImageView mPhotoView;
    @BindView(R.id.gif_view)
    ImageView mGifImage;
    @BindView(R.id.progress_dialog)
    ProgressBar mProgressBar;
    /**
     * url : 大图地址
     */
    private String url;
    /**
     * Local path of the downloaded file; it stays null until onSuc runs.
     */
    private String mFilePath;

    /**
     * Both storage permissions are requested together; the download starts only when the whole
     * request is granted.
     */
    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @Override
    public int setLayout() {
        return R.layout.fragment_query_photo;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mProgressBar.setVisibility(View.GONE);
        if (getIntent() != null) {
            url = getIntent().getStringExtra(KEY_URL);
            checkPermission();
        }
    }

    @OnClick({R.id.photo_view, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_view:
                finish();
                break;
            case R.id.tv_save:
                // Covers a save pressed before the download finished or after it failed, when
                // there is no local file yet.
                if (!TextUtils.isEmpty(mFilePath)) {
                    FileUtils.copyFile(this,mFilePath);
                } else {
                    showShortToastMsg("加载图片失败");
                }
                break;
        }
    }

    private void checkPermission(){
        new RxPermissions(this).request(mPermission)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        DownLoadUtil.getInstance().init(this, new DownLoadUtil.OnLoadResultListener() {
                            @Override
                            public void onStart() {
                                showLoadingDialog();
                            }

                            @Override
                            public void onSuc(String file) {
                                dismissLoadingDialog();
                                displayImage(file);
                                // Set after the image is displayed, so the save button can copy
                                // only once this success path has run.
                                mFilePath = file;
                            }

                            @Override
                            public void onFailed(String message) {
                                dismissLoadingDialog();
                                showShortToastMsg(message);
                            }
                        }).downFile(ALiPicturePathUtil.getSourcePicPath(url),url);
                    }else {
                        finish();
                    }
                });
    }

    /**
     * 显示图片>显示本地图片
     */
    private void displayImage(String url) {
        // The parameter is the downloaded local path and shadows the url field; an empty path
        // shows a toast and nothing else.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "加载图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // GIFs go to the plain ImageView through Glide so they can animate; other formats go to
        // the tiling zoomable view.
        if (!CommonUtil.isGif(url)) {
            ImageSource imageSource = ImageSource.uri(url);
            WeakReference<ImageSource> weakReference = new WeakReference<>(imageSource);
            mPhotoView.setImage(weakReference.get());
        } else {
            mGifImage.setVisibility(View.VISIBLE);
            try {
                // Glide is given the application instance, so the load is not tied to this
                // activity's lifecycle; exceptions are only logged.
                Glide.with(PrileTiaApplication.getInstance()).load(url).into(mGifImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle releases the bitmaps the zoomable view holds.
        if (mPhotoView != null) {
            mPhotoView.recycle();
        }
    }
}
