/*
 * Shows one picture in a zoomable SubsamplingScaleImageView, with a progress bar and a save
 * button. The url and a type come from newInstance's arguments. Type 0 downloads the file through
 * DownLoadUtil and shows the local path, while any other type hands the url straight to the view.
 * Loading starts in initView and runs again each time the page becomes visible, skipping when an
 * image is already set; hiding the page removes the pending download request.
 */
package cn.priletia.auction.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.DownLoadUtil;
import cn.priletia.auction.utils.FileUtils;

import com.quamelia.core.UIFragment;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.lang.ref.WeakReference;

public class QueryPhotoFragment extends UIFragment {

    private static final String HTTP_URL = "url";
    @BindView(R.id.progress_dialog)
    ProgressBar mProgressDialog;
    @BindView(R.id.photo_view)
    SubsamplingScaleImageView mScaleImageView;
    private View rootView;
    private String mUrl;
    private String mFilePath;
    private int type;
    /**
     * True until initView has done the first load, so setUserVisibleHint does not load before
     * then.
     */
    private boolean mFirstStart = true;
    /**
     * Latest visibility; a download that finishes while the page is hidden only stores its path.
     */
    private boolean mIsVisibleToUser = false;

    public static QueryPhotoFragment newInstance(String url, int type) {
        QueryPhotoFragment fragment = new QueryPhotoFragment();
        Bundle args = new Bundle();
        args.putString(HTTP_URL, url);
        args.putInt("image_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_query_photo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(HTTP_URL);
            type = getArguments().getInt("image_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so binding happens once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(setLayout(), container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        loadImage();
        mFirstStart = false;
    }

    private void loadImage() {
        if (mScaleImageView != null && mScaleImageView.hasImage()) {
            return;
        }
        // Only the download branch uses fileName, passing it to downFile as the first argument
        // with the raw url as the second.
        String fileName = parsUrl(mUrl);
        if (type == 0) {//网络地址;
            DownLoadUtil.getInstance().init(_mActivity, new DownLoadUtil.OnLoadResultListener() {
                @Override
                public void onStart() {
                    mProgressDialog.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuc(String path) {
                    mFilePath = path;
                    // mFilePath is stored first, so saving works even when the image is not
                    // displayed.
                    if (!mIsVisibleToUser) {
                        return;
                    }
                    ImageSource imageSource = ImageSource.uri(path);
                    showSrc(imageSource);
                }

                @Override
                public void onFailed(String msg) {
                    mProgressDialog.setVisibility(View.GONE);
                    showShortToastMsg(msg);
                }
            }).downFile(fileName, mUrl);
        } else {
            ImageSource imageSource = ImageSource.uri(mUrl);
            showSrc(imageSource);
        }
    }

    /**
     * Returns null or empty input unchanged, returns any path containing "http" unchanged, and
     * hands anything else to ALiPicturePathUtil.getSourcePicPath.
     */
    private String parsUrl(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("http") || path.contains("https")) {
                return path;
            } else {
                return ALiPicturePathUtil.getSourcePicPath(path);
            }
        }
        return path;
    }

    private void showSrc(ImageSource imageSource) {
        WeakReference<ImageSource> weakReference = new WeakReference<>(imageSource);
        mScaleImageView.setImage(weakReference.get());
        mProgressDialog.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {//离开页面 不请求加载图片
            DownLoadUtil.getInstance().removeRequest();
        } else {
            // Loads again on each later return to view; loadImage itself returns at once if an
            // image is already set.
            if (!mFirstStart) {
                loadImage();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScaleImageView != null) {
            // Frees the image the view holds when the fragment is destroyed.
            mScaleImageView.recycle();
        }
    }

    @OnClick({R.id.photo_view, R.id.tv_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.photo_view:
                if (getActivity() != null) {
                    // Tapping the picture closes the host activity.
                    getActivity().finish();
                }
                break;
            case R.id.tv_save:
                // Only a finished download sets mFilePath, so for any type other than 0 saving
                // always shows the toast message.
                if (!TextUtils.isEmpty(mFilePath)) {
                    FileUtils.copyFile(getActivity(), mFilePath);
                } else {
                    showShortToastMsg("\u52a0\u8f7d\u56fe\u7247\u5931\u8d25");
                }
                break;
        }
    }
}
