/*
 * Shows a share sheet with four targets, two through WeChat and two through QQ, all sharing the
 * title, description, link and image passed to show. show stores these values before displaying
 * the sheet. onClick builds the share request from them, hands it to ShareUtil and then dismisses.
 * The class is also the QQ IUiListener, so the host activity has to pass its activity results to
 * ShareOnActivityResult for QQ outcomes to arrive here.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.priletia.auction.OtherLogin;
import cn.priletia.auction.R;
import cn.priletia.auction.share.ShareUtil;
import cn.priletia.auction.utils.ALiPicturePathUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 分享弹框
 */
public class PopShare extends BaseBottomSheetDialog implements View.OnClickListener, IUiListener {

    private View mRootView;
    private String mTitle;
    private String mDesc;
    private String mHttpUrl;
    private String mImagUrl;
    private Activity activity;

    public PopShare(@NonNull Context context) {
        super(context);
        // initView reads mRootView, which only getLayoutView assigns, so it relies on the super
        // constructor having already called getLayoutView.
        initView();
        // Stays null for a non-Activity context; the toasts and QQ shares use this field.
        if (context instanceof Activity) activity = (Activity) context;
    }

    private void initView() {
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

    public void show(String title, String desc, String httpUrl, String imgUrl) {
        mTitle = title;
        mDesc = desc;
        mHttpUrl = httpUrl;
        mImagUrl = imgUrl;
        super.show();
    }

    @Override
    public void onClick(View view) {

        // The bundle is used only by the QQ branches. The image path goes through
        // ALiPicturePathUtil both here and in the WeChat calls.
        Bundle bundle = new Bundle();
        bundle.putString("title", mTitle);
        bundle.putString("summary", mDesc);
        bundle.putString("targetUrl", mHttpUrl);
        bundle.putString("imageUrl", ALiPicturePathUtil.getSharePicPath(mImagUrl));

        switch (view.getId()) {
            case R.id.tv_chat:
                // WeChat shares require the WeChat app; if it is missing, a toast shows and the
                // sheet still closes. The last argument, 0 here and 1 below, is the only
                // difference between the two WeChat buttons.
                if (OtherLogin.getInstance().getWXApi().isWXAppInstalled()) {
                    ShareUtil.getInstance().shareWeChat(mTitle, ALiPicturePathUtil.getSharePicPath(mImagUrl), mDesc, mHttpUrl, 0);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.login_install_wx), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_chat_zoom:
                if (OtherLogin.getInstance().getWXApi().isWXAppInstalled()) {
                    ShareUtil.getInstance().shareWeChat(mTitle, ALiPicturePathUtil.getSharePicPath(mImagUrl), mDesc, mHttpUrl, 1);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.login_install_wx), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_qq:
                ShareUtil.getInstance().shareQQ(activity, bundle, this);
                break;
            case R.id.tv_qq_zoom:
                // The second QQ button differs from the first only by this cflag value of 1.
                bundle.putInt("cflag", 1);
                ShareUtil.getInstance().shareQQ(activity, bundle, this);
                break;
        }
        dismiss();

    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {
        // Only errors are shown to the user; onComplete and onCancel do nothing.
        Toast.makeText(activity, uiError.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {

    }

    public void ShareOnActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the QQ share result
        if (requestCode == 10103) {
            // Tencent.onActivityResultData routes the result to this listener's onComplete,
            // onError or onCancel.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

}
