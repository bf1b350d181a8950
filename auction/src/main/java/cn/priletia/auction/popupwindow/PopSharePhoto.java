/*
 * Shows a bottom sheet with four share targets and sends the picture given to show either to
 * WeChat as an image message or to QQ through ShareUtil. show must run before a tap, because it
 * sets the activity, uri and path that every share method reads. A tap on any target starts that
 * share and then dismisses the sheet. QQ reports back through the host activity's result, which
 * shareOnActivityResult hands to the Tencent SDK with this object as listener, and only onError
 * gives the user feedback.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.priletia.auction.OtherLogin;
import cn.priletia.auction.R;
import cn.priletia.auction.share.ShareUtil;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 分享图片弹框
 * Shares a picture saved on the device (the promotion card) to WeChat friends / moments or QQ /
 * QZone, with the same sheet as PopShare. The host Activity forwards its onActivityResult to
 * shareOnActivityResult for the QQ result.
 */
public class PopSharePhoto extends BaseBottomSheetDialog implements View.OnClickListener, IUiListener {

    /**
     * Package that is granted read access to a content uri before a WeChat share.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** QQShare.SHARE_TO_QQ_TYPE_IMAGE */
    private static final int QQ_TYPE_IMAGE = 5;
    /** request code of the QQ share result */
    private static final int QQ_REQUEST_SHARE = 10103;
    /** WeChat takes a thumbnail of at most 32 KB; 150 px on the long side keeps it well below. */
    private static final int THUMB_SIZE = 150;

    /**
     * Set inside getLayoutView and read by the constructor body after super returns; having no
     * field initializer keeps that value from being reset once super returns.
     */
    private View mRootView;
    private Activity mActivity;
    private Uri mUri;
    private String mPath;

    public PopSharePhoto(@NonNull Context context) {
        super(context);
        // Any other context leaves mActivity null until show supplies one.
        if (context instanceof Activity) mActivity = (Activity) context;
        mRootView.findViewById(R.id.tv_chat).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_chat_zoom).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_qq).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_qq_zoom).setOnClickListener(this);
    }

    @Override
    protected View getLayoutView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        return mRootView;
    }

    /**
     * uri is the picture as other apps may read it (a FileProvider uri from Android 7 on), path the
     * same file on disk.
     */
    public void show(Activity activity, Uri uri, String path) {
        mActivity = activity;
        mUri = uri;
        mPath = path;
        super.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chat:
                shareWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_chat_zoom:
                shareWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.tv_qq:
                shareQQ(false);
                break;
            case R.id.tv_qq_zoom:
                shareQQ(true);
                break;
        }
        // Runs after every click, including an id outside the four cases.
        dismiss();
    }

    private void shareWeChat(int scene) {
        if (!OtherLogin.getInstance().getWXApi().isWXAppInstalled()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.login_install_wx), Toast.LENGTH_SHORT).show();
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        // The uri is used only when it has the content scheme, and only after the read grant; a
        // file uri or a null uri falls back to the disk path.
        if (mUri != null && ContentResolver.SCHEME_CONTENT.equals(mUri.getScheme())) {
            // WeChat reads a FileProvider file only through a uri it has been granted.
            mActivity.grantUriPermission(WECHAT_PACKAGE, mUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageObject.setImagePath(mUri.toString());
        } else {
            imageObject.setImagePath(mPath);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The thumbnail always comes from the disk path, even when the image itself goes by uri; a
        // null result simply sends no thumbnail.
        Bitmap thumb = decodeThumb(mPath);
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-based transaction string tells one request apart from the next.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        OtherLogin.getInstance().getWXApi().sendReq(req);
    }

    private void shareQQ(boolean zone) {
        Bundle bundle = new Bundle();
        // The type and local path are always set; cflag is added only for the zone button.
        bundle.putInt("req_type", QQ_TYPE_IMAGE);
        bundle.putString("imageLocalUrl", mPath);
        if (zone) {
            bundle.putInt("cflag", 1);
        }
        ShareUtil.getInstance().shareQQ(mActivity, bundle, this);
    }

    /**
     * The picture scaled down to THUMB_SIZE on its long side, or null if it cannot be read.
     */
    private static Bitmap decodeThumb(String path) {
        if (path == null) return null;
        // A bounds-only decode reads the size without loading pixels; a missing or unreadable file
        // leaves the sizes at zero or below and yields null.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size is the long side divided by THUMB_SIZE; a 1080 x 1920 picture gives 1920
        // / 150 = 12, and any picture under 300 px gives 1.
        options.inSampleSize = Math.max(1, Math.max(bounds.outWidth, bounds.outHeight) / THUMB_SIZE);
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) return null;
        // The exact scale finishes the job: a sampled 135 x 240 bitmap gives 150 / 240 = 0.625 and
        // an 84 x 150 thumbnail, while a bitmap already at or under 150 px is returned unscaled.
        float scale = THUMB_SIZE / (float) Math.max(sampled.getWidth(), sampled.getHeight());
        if (scale >= 1f) return sampled;
        Bitmap thumb = Bitmap.createScaledBitmap(sampled, Math.max(1, Math.round(sampled.getWidth() * scale)),
                Math.max(1, Math.round(sampled.getHeight() * scale)), true);
        // createScaledBitmap may hand back the same object when the size already matches, so the
        // source is recycled only when a new bitmap was made.
        if (thumb != sampled) sampled.recycle();
        return thumb;
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
        if (mActivity != null) {
            Toast.makeText(mActivity, uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Results with any other request code are ignored, so the host can forward all its results
     * here.
     */
    public void shareOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == QQ_REQUEST_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }
}
