/*
 * Keeps one lazily created shared instance that sends content to WeChat and QQ. The WeChat path
 * builds a webpage message at once, downloads and shrinks the thumbnail on an IO thread, then
 * returns to the main thread to attach it and send the request through the WeChat API held by
 * OtherLogin. The QQ path hands its bundle to a Tencent client that registerQQ must create first.
 * Without that call, shareQQ does nothing.
 */
package cn.priletia.auction.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import cn.priletia.auction.OtherLogin;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;

public class ShareUtil {
    public static ShareUtil mInstance;

    /**
     * Stays null until registerQQ runs, and shareQQ checks it before use.
     */
    private Tencent mTencent;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static ShareUtil getInstance() {
        if (mInstance == null) {
            synchronized (ShareUtil.class) {
                if (mInstance == null) {
                    mInstance = new ShareUtil();
                }
            }
        }
        return mInstance;
    }

    public void registerQQ(Context context) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    /**
     *  分享微信。一般分享页面 或者 H5页面使用
     * @param title   分享的标题
     * @param imgUrl   分享的图片url
     * @param description  描述
     * @param shareUrl     分享的url
     * @param scene         发送场景
     */
    public void shareWeChat(String title, String imgUrl, String description, String shareUrl,
                                          final int scene) {
        // Final so the main-thread subscriber below can attach the thumbnail and send it later.
        // Title, description and URL are set now.
        final WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = shareUrl;
        msg.mediaObject = wxWebpageObject;
        msg.title = title;
        msg.description = description;
        Flowable.just(imgUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // A bad URL or a network failure throws here. The error reaches the
                        // Throwable consumer, and no share request is sent.
                        URL url = new URL(s);
                        Bitmap bitmap;
                        InputStream in = url.openStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        // Forces a 150x150 thumbnail, ignoring aspect ratio. If decodeStream
                        // returned null because the data could not be decoded, this call fails and
                        // the error path runs.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        // The original is recycled only when a new bitmap came back. If the source
                        // was already 150x150, the same object may be returned, and recycling it
                        // would destroy the thumbnail.
                        if (thumbBmp != bitmap) {
                            bitmap.recycle();
                        }
                        return thumbBmp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        msg.setThumbImage(bitmap);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Gives a unique transaction id such as "webpage1234" when the clock reads
                        // 1234 ms.
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = scene;
                        OtherLogin.getInstance().getWXApi().sendReq(req);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("gw", throwable.getMessage());
                    }
                });
    }

    /**
     * A null type yields the bare millisecond count.
     */
    private String buildTransaction(String type) {
        return type == null ?
                String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享QQ
     * @param param  分享参数
     * @param uiListener 分享回调
     */
    public void shareQQ(Activity activity, Bundle param, IUiListener uiListener) {
        // Without a prior registerQQ, the share is silently skipped and uiListener is never
        // called.
        if (mTencent != null) {
                mTencent.shareToQQ(activity, param, uiListener);
        }
    }
}
