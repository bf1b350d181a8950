/*
 * A photo tile for an upload item that implements the upload manager's view interface, with an
 * image, a progress bar, a retry button and a cancel button. The manager side sets an UploadState;
 * the progress bar shows only while uploading and the retry button only after a failure, while the
 * cancel button follows setCancelVisible. Retry and cancel taps go to the registered callback. The
 * image comes from a URL through the image loader or from a local video as a thumbnail.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.syderix.managers.upload.UploadManager;
import cn.com.syderix.managers.upload.UploadState;
import cn.com.syderix.utils.ImageLoader;

import com.zhenbaoshijie.R;

/**
 * 带进度的上传按钮
 */
public class UploadPhotoView extends FrameLayout implements UploadManager.UploadView {

    private ImageView uploadedImage;
    private ProgressBar progressBar;
    private ImageView reUploadImage;
    private ImageView cancelImage;

    private UploadManager.UploadViewCallback callback;

    private UploadState state;

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The state is set before inflating, but DEFAULT is never applied to the children, so
        // their first visibility comes from the layout until setState is called.
        state = UploadState.DEFAULT;
        initViews();
    }

    public UploadPhotoView(Context context) {
        this(context, null);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 外界做为回调的时候
     */
    public void setOnViewUploadCallBack(UploadManager.UploadViewCallback callback) {
        this.callback = callback;
    }


    private void initViews() {
        final View view = inflate(getContext(), R.layout.view_upload_photo, this);
        uploadedImage = (ImageView) view.findViewById(R.id.uploaded_photo_iv);
        progressBar = (ProgressBar) view.findViewById(R.id.uploading_pb);
        reUploadImage = (ImageView) view.findViewById(R.id.reUpload_photo_iv);
        cancelImage = (ImageView) view.findViewById(R.id.cancel_upload_photo_iv);
        // The cancel button starts visible whatever the layout says.
        cancelImage.setVisibility(VISIBLE);
        reUploadImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReUpload();
                }
            }
        });

        cancelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public void setState(UploadState state) {
        this.state = state;
        // DEFAULT, UPLOAD_SUCCESS and DELETE all hide both the progress bar and the retry button;
        // only these two change here, never the image or the cancel button.
        switch (this.state) {
            case DEFAULT:
                progressBar.setVisibility(GONE);
                reUploadImage.setVisibility(GONE);
                break;
            case UPLOADING:
                progressBar.setVisibility(VISIBLE);
                reUploadImage.setVisibility(GONE);
                break;
            case UPLOAD_FAIL:
                progressBar.setVisibility(GONE);
                reUploadImage.setVisibility(VISIBLE);
                break;
            case UPLOAD_SUCCESS:
                progressBar.setVisibility(GONE);
                reUploadImage.setVisibility(GONE);
                break;
            case DELETE:
                progressBar.setVisibility(GONE);
                reUploadImage.setVisibility(GONE);
                break;
        }
    }

    public void setCancelVisible(boolean visible){
        cancelImage.setVisibility(visible?VISIBLE:GONE);
    }

    @Override
    public UploadState getState() {
        return this.state;
    }

    @Override
    public void setImage(String url) {
        // setImage and setUrl behave the same: each loads the given URL into the photo image.
        ImageLoader.with(getContext()).load(url).build().into(uploadedImage);
    }

    @Override
    public void setUrl(String url) {
        ImageLoader.with(getContext()).load(url).build().into(uploadedImage);
    }

    public void setImageVideo(String videoPath) {
        // Shows a 60 by 60 thumbnail from the video's micro-kind frame; when no frame can be read,
        // a null bitmap is set and the image is cleared.
        uploadedImage.setImageBitmap(createThumbnail(videoPath, 60, 60, MediaStore.Images.Thumbnails.MICRO_KIND));
    }

    /**
     * 生成视频缩略图
     *
     * @param width    缩略图的宽
     * @param height   缩略图的高
     * @param kind     分辨率，更小的分辨率
     */
    private Bitmap createThumbnail(String filePath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        // The platform returns null when it cannot extract a frame, and the method passes that
        // null straight back.
        if (bitmap == null) {
            return null;
        }
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        // extractThumbnail center-crops to the requested size, and the recycle option frees the
        // first bitmap once the cropped one exists.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
}
