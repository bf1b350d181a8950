/*
 * Message list screen that combines a header view for customer-chat and push messages with a
 * SessionListFragment for chat sessions. onCreate binds views, registers with EventBus, creates a
 * MessagePresenter and asks it for unread data, loads the header's chat data and places the
 * session fragment in message_content. The title bar switches between a normal and an edit state
 * held in mTitleStatus; switchTitleStatus redraws the bar and passes the state to the fragment.
 * Sticky EventBus events and swipe-to-refresh reload header data, presenter results arrive in
 * loadJPushUnReadSuc, and onDestroy releases the header, presenter and EventBus registration.
 */
package cn.priletia.auction.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.MessageContact;
import cn.priletia.auction.customview.SystemCustomerMsgView;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.factory.bean.Rowsinfo;
import cn.priletia.auction.factory.bean.ZBMessage;
import cn.priletia.auction.nim.ZBMessageTyepe;
import cn.priletia.auction.popupwindow.PopMessageEdit;
import cn.priletia.auction.presenter.MessagePresenter;
import cn.priletia.auction.ui.fragment.SessionListFragment;

import com.quamelia.core.util.LoadingDialog;
import com.meiqia.meiqiasdk.util.MQTimeUtils;
import com.netease.nim.uikit.common.activity.UI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends UI
        implements MessageContact.numView, MessageContact.view, PopMessageEdit.OnMessageEditListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values stored in mTitleStatus and forwarded to the session fragment by switchTitleStatus.
     */
    public static int STATUS_NORMAL = 0;
    public static int STATUS_EDIT = 1;
    @BindView(R.id.iv_back)ImageView mIvBack;
    @BindView(R.id.tv_cancel)TextView mTvCancel;
    @BindView(R.id.tv_title)TextView mTvTitle;
    @BindView(R.id.tv_title_right)TextView mTvTitleRight;
    @BindView(R.id.swipe_layout)SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.system_message_layout)SystemCustomerMsgView mHeaderView;
    @BindView(R.id.message_content)FrameLayout mMessageContent;


    private int mTitleStatus;
    private SessionListFragment mSessionListFragment;
    private MessagePresenter mPreserter;



    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);

        ButterKnife.bind(this);
        // Registering after ButterKnife.bind matters: a pending sticky ZBMessage can be delivered
        // at once, and acceptZBMessage uses mHeaderView.
        EventBus.getDefault().register(this);

        mSwipeLayout.setOnRefreshListener(this);
        mTitleStatus = STATUS_NORMAL;
        mPreserter = initPresenter();
        mTvTitle.setText("消息列表");
        // Replaces the listener set by ButterKnife.bind; both paths just finish the activity.
        mIvBack.setOnClickListener(view -> finish());
        // The result comes back through loadJPushUnReadSuc, which also stops the refresh spinner.
        mPreserter.getUnReadNum();

        MQTimeUtils.init(this);
        mHeaderView.loadMeChatMessage();
        mHeaderView.loadMeChatUnRead();

        loadNIMMessage();
    }
    public MessagePresenter initPresenter() {
        return new MessagePresenter(this, this);
    }

    private void loadNIMMessage() {
        mSessionListFragment = new SessionListFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.message_content, mSessionListFragment);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of it being lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_title_right}) public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Leaving edit mode also clears every selection in the session list.
            case R.id.tv_cancel:
                mTitleStatus = STATUS_NORMAL;
                switchTitleStatus();
                if (mSessionListFragment != null)
                {
                    mSessionListFragment.selectAll(false);
                }else {
                    Log.e("mSessionListFragment","sessionFragment 界面异常");
                }

                break;
            case R.id.tv_title_right:
                // First tap enters edit mode, later taps select all sessions
                if (mTitleStatus == STATUS_NORMAL)
                {
                    mTitleStatus = STATUS_EDIT;
                } else {

                    if (mSessionListFragment != null)
                    {
                        mSessionListFragment.selectAll(true);
                    }else {
                        Log.e("mSessionListFragment","sessionFragment 界面异常");
                    }
                }

                // Runs on every tap; in edit mode a later tap just reapplies the same labels after
                // selecting all.
                switchTitleStatus();
                break;
        }
    }


    private void switchTitleStatus() {
        if (mTitleStatus == STATUS_NORMAL)
        {
            mTvCancel.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
            mTvTitleRight.setText("编辑");

        }else {
            mTvCancel.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            mTvTitleRight.setText("全选");

        }

        // Relies on loadNIMMessage having created the fragment in onCreate.
        mSessionListFragment.updateStatus(mTitleStatus);
    }


    /**
     * Sticky events are kept by EventBus, so one posted before this screen opened is still
     * delivered on registration; MQ events reload the chat preview and unread count, JPUSH events
     * add one system message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void acceptZBMessage(ZBMessage message) {
        Log.i("MQChat", "onEvent:" + message.getType().toString());
        if(message.getType()== ZBMessageTyepe.MQ){
            mHeaderView.loadMeChatMessage();
            mHeaderView.loadMeChatUnRead();
        }else if(message.getType()==ZBMessageTyepe.JPUSH){
            // For JPUSH events the payload must be a JPushBaseInfoBean, otherwise the cast throws.
            JPushBaseInfoBean infoBean = (JPushBaseInfoBean) message.getMessage();
            mHeaderView.showSystemMsg(infoBean,SystemCustomerMsgView.ADD_ONE_MSG);
        }
    }

    @Override public void onDelete() {


    }

    @Override public void onMarkReaded() {

    }

    @Override public void loadJPushListSuc(Rowsinfo<List<JPushBaseInfoBean>> data) {

    }

    /**
     * The null checks cover results that arrive when the views are unset.
     */
    @Override public void loadJPushUnReadSuc(Rowsinfo<List<JPushBaseInfoBean>> data) {
        if(mSwipeLayout!=null)
            mSwipeLayout.setRefreshing(false);
        if(mHeaderView!=null)
            mHeaderView.updateJpushMessageView(data);
    }

    @Override public void deleteSuc() {

    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the header view without filtering by request code.
        mHeaderView.onActivityResult(requestCode,resultCode,data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mHeaderView.logOutMeChat();
        mHeaderView.onRemoveHandler();
        mPreserter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onPause() {
        super.onPause();
        // Header handler callbacks are removed on pause as well as on destroy.
        mHeaderView.onRemoveHandler();
    }

    @Override public void onRefresh() {
        // Pull-to-refresh only re-requests unread push data; the spinner is stopped in
        // loadJPushUnReadSuc.
        mPreserter.getUnReadNum();
    }

    @Override public void showLoading() {

    }

    @Override public void showContent() {

    }

    @Override public void showError() {

    }

    @Override public void showEmpty() {

    }

    @Override public void showNetWork() {

    }

    @Override public void loadUserError(String s) {

    }

    /**
     * Returns null; this screen shows no loading dialog of its own.
     */
    @Override public LoadingDialog.CustomDialog showLoadingDialog() {
        return null;
    }

    @Override public LoadingDialog.CustomDialog showLoadingDialog(String content) {
        return null;
    }

    @Override public void dismissLoadingDialog() {

    }




}
