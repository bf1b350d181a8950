/*
 * Static helpers around the live-URL request. checkDeposit turns the reply into a yes or no for
 * the caller; requestLiveUrl sends the user into the live room as anchor or viewer, or to the
 * deposit screen; enterAuction opens an item of a timed auction. Both entry paths post
 * FinishDepositActivityEvent before the next screen starts. The class holds no state, and each
 * call makes its own request and reports through a callback or by starting an activity.
 */
package cn.com.syderix.managers;

import android.content.Context;
import android.text.TextUtils;

import cn.com.syderix.activitys.BaseFragmentActivity;
import cn.com.syderix.activitys.LiveActivity;
import cn.com.syderix.activitys.TimingActivity;
import cn.com.syderix.activitys.pay.DepositActivity;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.data.FinishDepositActivityEvent;
import cn.com.syderix.utils.ToastUtils;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import de.greenrobot.event.EventBus;

import dorrenex.http.retrofit.AutoLoginCall;

import zenvavik.account.AccountManager;
import zenvavik.network.BusinessConstants;
import zenvavik.service.GetLiveUrlInfo;
import zenvavik.service.Services;

/**
 * 进入拍卖间：保证金检查、获取直播地址进入直播间、进入限时拍
 */
public class AuctionNavigator {

    public interface AuctionCheckListener {
        void onChecked(boolean result);
    }

    /**
     * 回调当前用户在该专场的保证金是否已足够（白名单用户视为足够）；未登录或请求失败回调 false
     */
    public static void checkDeposit(String auctionId, final AuctionCheckListener listener) {
        // No request is made in this case, so the listener is called synchronously here but
        // asynchronously on the network path.
        if (TextUtils.isEmpty(auctionId) || !AccountManager.getInstance().isLoggedIn()) {
            listener.onChecked(false);
            return;
        }
        Services.auctionService.getLiveUrl(auctionId).enqueue(new ResponseCallback<>(new Listener<Response<GetLiveUrlInfo>>() {
            @Override
            public void onResponse(Response<GetLiveUrlInfo> response) {
                GetLiveUrlInfo info = response.getData();
                // The response code is not checked here, unlike in requestLiveUrl; only the data
                // decides, and missing data counts as false.
                listener.onChecked(info != null && (info.isDepositCover() || info.isWhiteUser()));
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                listener.onChecked(false);
            }
        }));
    }

    /**
     * Same check as checkDeposit under another name.
     */
    public static void checkAuction(String auctionId, AuctionCheckListener listener) {
        checkDeposit(auctionId, listener);
    }

    /**
     * Same check as checkDeposit under another name.
     */
    public static void checkJoined(String auctionId, AuctionCheckListener listener) {
        checkDeposit(auctionId, listener);
    }

    /**
     * 获取直播地址后进入直播间：主播（pushStream）用推流地址，其他人用拉流地址。
     *
     * @param join        参拍：保证金不足时先去交保证金
     * @param showLoading 请求期间显示 loading
     */
    public static AutoLoginCall<Response<GetLiveUrlInfo>> requestLiveUrl(final BaseFragmentActivity activity,
            final String auctionId, final String auctionType, final String storeName, final String storeImg,
            final boolean join, final boolean showLoading) {
        // The loading dialog is dismissed in both callbacks, but only when it was shown.
        if (showLoading) {
            activity.showLoading();
        }
        AutoLoginCall<Response<GetLiveUrlInfo>> call = Services.auctionService.getLiveUrl(auctionId);
        call.enqueue(new ResponseCallback<>(new Listener<Response<GetLiveUrlInfo>>() {
            @Override
            public void onResponse(Response<GetLiveUrlInfo> response) {
                if (showLoading) {
                    activity.dismissLoading();
                }
                GetLiveUrlInfo info = response.getData();
                // A non-OK code or empty data shows the server message, and the user goes nowhere.
                if (response.getCode() != BusinessConstants.ERROR_CODE_OK || info == null) {
                    ToastUtils.show(response.getMessage());
                    return;
                }
                // The anchor check comes first, so an anchor enters with the push URL even when
                // join is set and the deposit is not covered.
                if (info.isPushStream()) {
                    enterLive(activity, auctionId, auctionType, true, info.getPushStreamUrl(), info, storeName, storeImg);
                } else if (join && !info.isDepositCover() && !info.isWhiteUser()) {
                    DepositActivity.start(activity, info.getSalesroomDeposit(), auctionId, auctionType, 0);
                } else {
                    // 视频播放用 MediaPlayer，优先 m3u8 地址
                    String url = TextUtils.isEmpty(info.getPullM3U8StreamUrl()) ? info.getPullStreamUrl() : info.getPullM3U8StreamUrl();
                    enterLive(activity, auctionId, auctionType, false, url, info, storeName, storeImg);
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                if (showLoading) {
                    activity.dismissLoading();
                }
                ToastUtils.show(error.getMessage());
            }
        }));
        // Returned already enqueued, so the caller can cancel it when the screen goes away.
        return call;
    }

    private static void enterLive(Context context, String auctionId, String auctionType, boolean anchor, String url,
                                  GetLiveUrlInfo info, String storeName, String storeImg) {
        // 交完保证金进入时关闭保证金页
        EventBus.getDefault().post(new FinishDepositActivityEvent());
        // The anchor flag and the chosen URL decide whether LiveActivity pushes or plays the
        // stream.
        LiveActivity.start(context, auctionId, auctionType, anchor, url, info.getUserNameType(), storeName, storeImg);
    }

    /**
     * 进入限时拍竞拍间；没有拍品时（保证金是在竞拍间或专场页交的）只关掉保证金页，回到原来的页面
     */
    public static void enterAuction(Context context, String auctionId, String auctionGoodId) {
        // Posted even when no item id is given, which is the case where the method only closes the
        // deposit screen.
        EventBus.getDefault().post(new FinishDepositActivityEvent());
        if (!TextUtils.isEmpty(auctionGoodId)) {
            TimingActivity.launch(context, auctionId, auctionGoodId);
        }
    }

    /**
     * 限时拍专场里点击拍品
     */
    public static void openAuctionGood(Context context, String auctionId, String auctionGoodId) {
        // Same as enterAuction under another name.
        enterAuction(context, auctionId, auctionGoodId);
    }
}
