/*
 * Shared base for the live-auction screens. It inflates the subclass layout, binds views, and
 * reads the auction id, auction type, store name and store image from the fragment arguments. It
 * also wires the bid panel, share, comment, close and goods-header actions. Bids go to the auction
 * service as an HTTP request, while chat messages (text, or the URI of an uploaded image) go out
 * through the live socket manager as "message" actions that carry the current user. The hosting
 * activity must be a LiveActivity that also implements LiveAuctionProvider, because onAttach and
 * several handlers cast it to both types; it supplies the current goods, payability, sale state
 * and remaining time. Subclasses supply the layout, their own view setup and the reactions to
 * socket events.
 */
package cn.com.syderix.fragments.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callbacks.LiveFragmentCallback;
import cn.com.syderix.interfaces.LiveAuctionProvider;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.ChooseImageActivity;
import cn.com.syderix.activitys.LiveActivity;
import cn.com.syderix.activitys.pay.DepositActivity;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.ImagePicker;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.KeyboardUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.data.RefreshAuctionEvent;
import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.managers.upload.UploadManager2;
import cn.com.syderix.managers.upload.callback.UploadBatchCallback;
import cn.com.syderix.socket.LiveSocketManager;
import cn.com.syderix.views.widgets.CircleImageView;
import cn.com.syderix.views.widgets.dialog.live.CommentDialog;
import cn.com.syderix.views.widgets.dialog.live.LiveShowAuctionGoodDialog;
import cn.com.syderix.views.widgets.dialog.live.ShowUserDialog;
import cn.com.syderix.views.widgets.live.BidView;
import cn.com.syderix.views.widgets.live.DealFinishView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import de.greenrobot.event.EventBus;

import share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.LiveBidInfo;
import zenvavik.bean.UploadResult;
import zenvavik.bean.UserDetailInfo;
import zenvavik.bean.websocket.WebsocketAuctionGoodInfo;
import zenvavik.bean.websocket.WebsocketDealInfo;
import zenvavik.bean.websocket.WebsocketInfo;
import zenvavik.bean.websocket.WebsocketMessageInfo;
import zenvavik.bean.websocket.WebsocketUserInfo;
import zenvavik.service.Services;

/**
 * 直播公共Fragment
 */

public abstract class LiveBaseFragment extends BaseFragment implements LiveFragmentCallback,
        ImagePicker.ImagePickerCallback {

    private static final String TAG = LiveBaseFragment.class.getSimpleName();

    /**
     * Argument keys read in onActivityCreated. Whoever creates a subclass instance must put these
     * into its arguments, because getArguments() is used there without a null check.
     */
    protected static final String ARG_AUCTION_ID = "argumentAuctionID";
    protected static final String ARG_STORE_NAME = "argumentStoreName";
    protected static final String ARG_STORE_IMG = "argumentStoreImg";
    protected static final String ARG_AUCTION_TYPE = "argumentAuctionType";

    protected static Handler handler = new Handler();
    protected static final long INTERVAL_MILLIS = 100L;

    /**
     * These views are filled by ButterKnife in onActivityCreated and are null before that and
     * after unbinding. That is why resetBidState and refreshShopAndGood check a view for null
     * first.
     */
    @BindView(R.id.virtual_status_bar)
    View mVirtualStatusBar;
    @BindView(R.id.bidview)
    BidView mBidView;
    @BindView(R.id.deal_finish_view)
    DealFinishView mDealFinishView;

    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_shop_name)
    TextView mShopName;
    @BindView(R.id.civ_shop_head)
    CircleImageView mShopHead;
    @BindView(R.id.tv_looks_count)
    TextView mLookCount;
    @BindView(R.id.tv_bid_count)
    TextView mBidCount;
    @BindView(R.id.iv_auction_good_head)
    ImageView mAuctionGoodHead;
    @BindView(R.id.tv_auction_good_name)
    TextView mAuctionGoodName;
    @BindView(R.id.iv_bid)
    ImageView mIvBid;

    /**
     * Both are set in onAttach from the same context object, seen through two different types.
     */
    protected Activity activity;
    protected LiveAuctionProvider auctionSource;

    /**
     * Dialogs are created lazily on first use and then reused for the life of the fragment.
     */
    protected CommentDialog commentDialog;
    protected LiveShowAuctionGoodDialog auctionGoodDialog;
    protected String auctionId;
    protected String auctionType;
    private ImagePicker photoPicker;
    private View rootView;
    private ShowUserDialog showUserDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept because views are bound later, in onActivityCreated, rather than here.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here, after onAttach has set activity, so the steps below can use both
        // activity and the bound views.
        ButterKnife.bind(this, rootView);

        StatusBarUtils.setVirtualBarHeight(activity.getResources(), mVirtualStatusBar);
        auctionId = getArguments().getString(ARG_AUCTION_ID);
        auctionType = getArguments().getString(ARG_AUCTION_TYPE);
        mShopName.setText(getArguments().getString(ARG_STORE_NAME));
        ImageLoader.with(activity).load(getArguments().getString(ARG_STORE_IMG)).into(mShopHead);
        // The current goods are looked up when the user confirms, not when the listener is set, so
        // a bid targets whatever is on sale at that moment. With no goods, or goods with an empty
        // id, a toast is shown and nothing is sent.
        mBidView.setBidListener(new BidView.BidListener() {
            @Override
            public void onBidConfirmed(double price) {
                WebsocketAuctionGoodInfo curr = ((LiveActivity) activity).getCurrentGoods();
                if (curr == null || TextUtils.isEmpty(curr.getId())) {
                    ToastUtils.showToast(R.string.live_no_auction_good);
                    return;
                }
                sendBid(price, curr.getId());
            }
        });

        initViews();
        // The picker gets this fragment as its callback; its results come back through
        // onActivityResult and then onImagesPicked.
        photoPicker = new ImagePicker(activity, this);
    }

    private void sendBid(double price, String goodId) {
        // Loading is shown before the request, and both the response path and the error path hide
        // it again.
        showLoading();
        Services.auctionService.liveBid(new LiveBidInfo(goodId, price, auctionId))
                .enqueue(new ResponseCallback<>(new Listener<Object>() {

                    @Override
                    public void onResponse(Object response) {
                        handleResponse((Response<Object>) response);
                    }

                    private void handleResponse(Response<Object> response) {
                        hideLoading();
                        // A 400 code is taken as a deposit shortfall: the data is read as the
                        // minimum deposit and the deposit screen opens. If the data is null or not
                        // a Double, the exception is caught and only logged. Any other code counts
                        // as success and hides the bid panel.
                        if (400 == response.getCode()) {
                            try {
                                double minDeposit = (double) response.getData();
                                DepositActivity.start4(activity, minDeposit, auctionId, auctionType, 0);
                            } catch (Exception e) {
                                Logger2.debug(TAG, "e = " + e.toString());
                            }
                        } else {
                            ToastUtils.showToast(R.string.live_bid_sucess);
                            mBidView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        hideLoading();
                        ToastUtils.showToast(error.getMessage());
                    }

                }));

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException at attach time if the host does not implement these
        // types.
        activity = (Activity) context;
        auctionSource = (LiveAuctionProvider) context;
    }

    @OnClick(R.id.iv_share)
    void share() {
        String title, content, img;
        WebsocketAuctionGoodInfo good = ((LiveActivity) getActivity()).getCurrentGoods();
        // With no current goods, the title and content fall back to the app name and the image to
        // an empty string. Otherwise the goods name, remark and image are shared, always with the
        // auction id.
        if (good == null) {
            title = getString(zenvavik.R.string.app_name);
            content = getString(zenvavik.R.string.app_name);
            img = "";
        } else {
            title = good.getName();
            content = good.getRemark();
            img = good.getImage();
        }
        DialogUtils.showShare(activity, new ShareContent(title, content, img, auctionId, ShareContent.ShareType.LIVE));
    }

    @OnClick(R.id.iv_bid)
    void showBidView() {
        // The keyboard is hidden first so the soft input does not cover the bid panel.
        KeyboardUtils.hide(activity);
        mBidView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_send_comment)
    void sendComment() {
        if (commentDialog == null) {
            // isAnchor() is read only when the dialog is first built, because the same dialog is
            // reused afterwards.
            commentDialog = new CommentDialog(activity, isAnchor());
            commentDialog.setOnSubmitListener(new CommentDialog.OnCommentSubmitListener() {

                @Override
                public void onSubmit(String contentType, String content) {
                    // Only "text" is checked for emptiness and sent at once. Any other content
                    // type starts the image flow instead: the camera for ImageTextFragment,
                    // single-image picking otherwise. The message is sent later, after the upload
                    // succeeds.
                    if ("text".equals(contentType)) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showToast(R.string.bid_message_can_not_be_null);
                        } else {
                            sendMessage(contentType, content);
                        }
                    } else {

                        if (LiveBaseFragment.this instanceof ImageTextFragment) {
                            photoPicker.takePhoto();
                        } else {
                            photoPicker.pickImages(ChooseImageActivity.SelectMode.SINGLE);
                        }

                    }
                }
            });
        }
        commentDialog.show();
    }

    /**
     * 发送消息
     */
    private void sendMessage(String contentType, String content) {
        // The socket envelope carries action "message", the sender name, level (as a string) and
        // id from the logged-in account. The account's user info is dereferenced without checks,
        // so a user must be logged in.
        WebsocketInfo<WebsocketMessageInfo> websocketInfo = new WebsocketInfo<>();
        websocketInfo.setAction("message");
        UserDetailInfo userDetailInfo =
                AccountManager.getInstance().getUserInfo().getUserDetailInfo();
        websocketInfo.setUser(new WebsocketUserInfo(userDetailInfo.getUserName(),
                String.valueOf(userDetailInfo.getLevel()),
                userDetailInfo.getId()));
        websocketInfo.setData(new WebsocketMessageInfo(contentType, content));
        Logger2.debug(TAG, websocketInfo.toString());
        LiveSocketManager.getInstance().send(websocketInfo);
    }

    public void updateLookCount(long count) {
        // The count is formatted by NumberFormatter and then placed into the lookers-count string
        // template.
        String num = NumberFormatter.format(count);
        mLookCount.setText(String.format(getString(R.string.live_lookers_count), num));
    }

    public void onDealFinished(WebsocketInfo info) {
        WebsocketUserInfo user = info.getUser();
        // The data must be a WebsocketDealInfo, or the cast throws. Without a user, the name and
        // avatar are passed as empty strings and the price is still shown.
        WebsocketDealInfo dealInfo = (WebsocketDealInfo) info.getData();
        double price = dealInfo.getPrice();
        String nickName = "";
        String header = "";
        if (user != null) {
            nickName = user.getName();
            header = user.getImage();
        }
        mDealFinishView.showFinish(header, nickName, price);
    }

    public void resetBidState() {
        // The null check makes this a no-op before binding or after the views are unbound.
        if (mBidView != null) {
            mBidView.setButtonsEnabled(false);
            setBidEnabled(false);
        }
    }

    /**
     * 绑定竞拍商品
     */
    public void bindAuctionGood(WebsocketAuctionGoodInfo goodInfo) {
        // A null or empty name shows as empty text. The bid view then receives the starting price,
        // the step and the current price, in that order.
        mAuctionGoodName.setText(TextUtils.isEmpty(goodInfo.getName()) ? "" : goodInfo.getName());
        ImageLoader.with(activity).loadCover(goodInfo.getImage()).into(mAuctionGoodHead);
        mBidView.setInitPrice(goodInfo.getInitPrice());
        mBidView.setPriceStep(goodInfo.getPriceStep());
        mBidView.setNowPrice(goodInfo.getCurrentPrice());
    }

    @OnClick(R.id.iv_auction_good_head)
    void showAuctionGood() {
        WebsocketAuctionGoodInfo goodInfo = auctionSource.getCurrentGoods();
        // Nothing happens when the host has no current goods.
        if (goodInfo != null) {
            if (auctionGoodDialog == null) {
                auctionGoodDialog = new LiveShowAuctionGoodDialog(activity);
            }
            auctionGoodDialog.bindAuctionGood(goodInfo);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing on each start lets the header catch up with goods that changed while the
        // fragment was stopped.
        refreshShopAndGood();
    }

    protected void refreshShopAndGood() {
        // The mAuctionGoodName check skips the refresh when views are not bound. When goods exist,
        // the store name and avatar from the arguments are replaced by the goods owner's name and
        // image.
        if (mAuctionGoodName != null) {
            WebsocketAuctionGoodInfo goodInfo = auctionSource.getCurrentGoods();
            if (goodInfo != null) {
                mShopName.setText(goodInfo.getUserName());
                ImageLoader.with(activity).load(goodInfo.getUserImage()).into(mShopHead);
                mAuctionGoodName.setText(goodInfo.getName());
                ImageLoader.with(activity).load(goodInfo.getImage()).into(mAuctionGoodHead);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onImagesPicked(List<String> paths, int requestCode) {
        // Only the first path is uploaded; a null or empty list is ignored.
        if (paths != null && paths.size() > 0) {
            uploadImage(paths.get(0));
        }
    }

    private void uploadImage(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        UploadManager2.upload(activity, paths, uploadCallback);
    }

    /**
     * On success, the first result's file URI is sent as an "image" message. On failure, a toast
     * is shown. A cancel does nothing.
     */
    private UploadBatchCallback<UploadResult> uploadCallback = new UploadBatchCallback<UploadResult>() {
        @Override
        public void onSuccess(List<String> list, List<UploadResult> list1) {
            sendMessage("image", list1.get(0).getFileUri());
        }

        @Override
        public void onFailure(List<String> list) {
            ToastUtils.showToast(getString(R.string.live_upload_pic_fail));
        }

        @Override
        public void onCancel(List<String> list) {

        }
    };


    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        // Started from the fragment rather than the activity, so the result returns to this
        // fragment's onActivityResult and reaches the picker.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bid buttons are re-synced with the host's payability on every resume.
        setBidEnabled(((LiveActivity) activity).isPayable());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again and the sale is over, bidding is disabled.
        // Otherwise onLookCountChanged receives the host's remaining time, and the bid buttons
        // follow payability.
        if (!hidden) {
            if (((LiveActivity) activity).isSaleOver()) {
                resetBidState();
            } else {
                onLookCountChanged(((LiveActivity) activity).getRemainingTime());
                setBidEnabled(((LiveActivity) activity).isPayable());
            }
        }
    }

    public void setBidEnabled(boolean enabled) {
        mBidView.setButtonsEnabled(enabled);
    }

    @OnClick(R.id.iv_close)
    void close() {
        // A null listener is passed for the cancel side. On confirm, RefreshAuctionEvent is posted
        // before the activity finishes, so subscribers can refresh their auction data.
        DialogUtils.showConfirm(activity,
                getString(R.string.tip), getString(R.string.bid_sure_exit),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new RefreshAuctionEvent());
                        activity.finish();
                    }
                });
    }

    @Override
    public void showUser(WebsocketUserInfo userInfo) {
        // A single user dialog is reused and rebound with each user that is shown.
        if (showUserDialog == null) {
            showUserDialog = new ShowUserDialog(activity);
        }
        showUserDialog.bindUserInfo(userInfo);
    }

    /**
     * Socket-event hooks that each subclass implements; the shown code does not call them itself.
     */
    public abstract void onUserAction(WebsocketInfo info, int online);

    public abstract void onWebsocketMessage(WebsocketInfo info);

    public abstract void onMessagesLoaded(List<WebsocketInfo> messages, int page);

    public abstract boolean isAnchor();

    public abstract void onLookCountChanged(long remaining);

}
