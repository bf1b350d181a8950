/*
 * Shows one auction image full screen, either downloaded from a remote address (type 0) or read
 * from a local path (any other type). The arguments from newInstance are read in onCreate, and
 * initView makes the first load. After that, each visible hint reloads, and each hidden hint
 * cancels the download and recycles the scale view. Static images go to the pan-and-zoom view,
 * rotated off the main thread when ImageUtil reports a nonzero degree, and GIFs go to a plain
 * ImageView through Glide. Tapping either image closes the activity, and the save button copies
 * the downloaded file.
 */
package cn.priletia.auction.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.PrileTiaApplication;
import cn.priletia.auction.utils.DownLoadUtil;
import cn.priletia.auction.utils.FileUtils;
import cn.priletia.auction.utils.ImageUtil;

import com.bumptech.glide.Glide;
import com.quamelia.core.UIFragment;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class AuctionLiveQueryPhotoFragment extends UIFragment {

    /**
     * Bundle key for the address; the type is stored under the literal key "image_type" instead.
     */
    private static final String HTTP_URL = "url";
    @BindView(R.id.photo_view)
    SubsamplingScaleImageView mScaleImageView;
    @BindView(R.id.progress_dialog)
    ProgressBar mProgressDialog;
    @BindView(R.id.iv_err_image)
    ImageView mIvErrImage;
    @BindView(R.id.gif_view)
    ImageView mGifImage;


    /**
     * 图片url
     */
    private String mUrl;
    /**
     * Stays true until initView has run, so a visible hint that arrives before the views are bound
     * does not call loadImage.
     */
    private boolean mFirstStart = true;
    /**
     * Kept so that onCreateView inflates and binds only once and returns the same view on later
     * calls.
     */
    private View rootView;
    private int type;//0.远程图片，1本地图片
    /**
     * Set only in the download success callback, so a local image (type other than 0) leaves it
     * null and the save button shows the failure toast.
     */
    private String mFilePath;
    private boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Hidden: cancel any pending download and free the scale view's image; becoming visible
        // again goes through loadImage, which reloads unless the view still reports an image.
        if (!isVisibleToUser) {
            DownLoadUtil.getInstance().removeRequest();
            if (mScaleImageView != null) {
                mScaleImageView.recycle();

            }
        } else {
            if (!mFirstStart) {
                loadImage();
            }
        }
    }

    public static AuctionLiveQueryPhotoFragment newInstance(String url, int type) {
        AuctionLiveQueryPhotoFragment fragment = new AuctionLiveQueryPhotoFragment();
        Bundle args = new Bundle();
        args.putString(HTTP_URL, url);
        args.putInt("image_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(HTTP_URL);
            type = getArguments().getInt("image_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Skips work when the scale view already holds an image; a GIF is shown in mGifImage
        // instead, so this check never stops a GIF from reloading.
        if (mScaleImageView != null && mScaleImageView.hasImage()) return;
        if (type == 0) {
            // The listener is registered on the shared DownLoadUtil instance before downFile
            // starts; the file is saved under the name built by getName.
            DownLoadUtil.getInstance().init(_mActivity, new DownLoadUtil.OnLoadResultListener() {
                @Override
                public void onStart() {
                    mProgressDialog.setVisibility(View.VISIBLE);
                    mIvErrImage.setVisibility(View.GONE);
                }

                @Override
                public void onSuc(String filePath) {
                    // A result that arrives after the page was hidden is dropped, so the progress
                    // bar is left as it was and mFilePath stays unset.
                    if (!mIsVisibleToUser) return;
                    mIvErrImage.setVisibility(View.GONE);
                    mGifImage.setVisibility(View.GONE);
                    displayImage(filePath);
                    mFilePath = filePath;
                }

                @Override
                public void onFailed(String msg) {
                    mIvErrImage.setVisibility(View.VISIBLE);
                    mProgressDialog.setVisibility(View.GONE);
                    mGifImage.setVisibility(View.GONE);
                    showShortToastMsg("加载图片失败");
                }
            }).downFile(mUrl, getName(mUrl));
        } else {
            mGifImage.setVisibility(View.GONE);
            displayImage(mUrl);
        }
    }


    /**
     * An empty path hides the progress bar and shows a failure toast; a GIF path is loaded by
     * Glide; any other path is shown in the scale view, rotated first when needed.
     */
    private void displayImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!isGif(path)) {
                int degree = ImageUtil.getBitmapDegree(path);
                if (degree != 0) {
                    // Decoding and rotating run on the io scheduler, and the result is shown on
                    // the main thread; a missing file or any other error falls back to the
                    // unrotated file by URI.
                    Observable.just(path).map(path1 -> {
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(path1);
                            Bitmap decodeStream = BitmapFactory.decodeStream(fileInputStream);
                            Bitmap rotateBitmapByDegree = ImageUtil.rotateBitmapByDegree(decodeStream, degree);
                            return ImageSource.bitmap(rotateBitmapByDegree);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return ImageSource.uri(path);
                        } finally {
                            if (fileInputStream != null) {
                                // close can throw IOException; the map function may throw, so that
                                // error reaches the subscribe error handler, which shows the
                                // unrotated file.
                                fileInputStream.close();
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::showSrc, throwable -> {
                                throwable.printStackTrace();
                                showSrc(ImageSource.uri(path));
                            });
                } else {
                    showSrc(ImageSource.uri(path));
                }

            } else {
                mGifImage.setVisibility(View.VISIBLE);
                try {
                    // Any exception from starting the Glide load is only printed, and the progress
                    // bar is still hidden below.
                    Glide.with(PrileTiaApplication.getInstance()).load(path).into(mGifImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressDialog.setVisibility(View.GONE);
            }
        } else {
            mProgressDialog.setVisibility(View.GONE);
            Toast.makeText(_mActivity, "加载图片失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Must run on the main thread: it is called directly from the main-thread paths or after
     * observeOn(mainThread).
     */
    private void showSrc(ImageSource imageSource) {
        WeakReference<ImageSource> ref = new WeakReference<>(imageSource);
        mScaleImageView.setImage(ref.get());
        mProgressDialog.setVisibility(View.GONE);
    }

    private String getName(String mUrl) {
        if (mUrl.contains("==")) {
            String[] s = mUrl.split("==");
            if (s.length > 1) {
                return s[1].substring(5, s[1].length()) + ".png";
            }
        }
        return "";
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScaleImageView != null) {
            mScaleImageView.recycle();
        }

    }

    /**
     * True only when FileUtils.getImageFileType returns exactly "gif"; the type is logged first.
     */
    public boolean isGif(String filePath) {
        String imageFileType = FileUtils.getImageFileType(filePath);
        Log.d("图片类型", imageFileType);
        return imageFileType.equals("gif");
    }

    @OnClick({R.id.tv_save, R.id.photo_view, R.id.gif_view})
    public void onViewClick(View view) {
        // A tap on either image view finishes the host activity; save copies the downloaded file
        // through FileUtils.copyFile.
        switch (view.getId()) {
            case R.id.photo_view:
            case R.id.gif_view:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_save:
                if (!TextUtils.isEmpty(mFilePath)) {
                    FileUtils.copyFile(getActivity(), mFilePath);
                } else {
                    showShortToastMsg("加载图片失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_query_photo;
    }
}
