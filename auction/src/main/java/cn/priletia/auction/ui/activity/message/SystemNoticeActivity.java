/*
 * Shows a paged list of push notices with pull-to-refresh, load-more paging and an edit mode for
 * deleting selected notices. initView binds the views, registers with EventBus and asks the
 * presenter for page 1. The presenter answers through loadJPushListSuc, loadUserError or
 * deleteSuc. The fields page, isRefresh and isLoading carry request state from the request methods
 * to those callbacks. Edit mode is tracked by whether bottomView is visible, which also decides
 * whether swipe refresh is enabled, and sticky JPUSH-type EventBus messages are inserted at the
 * top of the list on the main thread.
 */
package cn.priletia.auction.ui.activity.message;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.SystemMessageAdapter;
import cn.priletia.auction.contact.MessageContact;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.factory.bean.Rowsinfo;
import cn.priletia.auction.factory.bean.ZBMessage;
import cn.priletia.auction.nim.ZBMessageTyepe;
import cn.priletia.auction.presenter.MessagePresenter;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemNoticeActivity extends MvpActivity<MessagePresenter> implements MessageContact.view, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.system_message_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_title_right)
    TextView mEditeTv;
    @BindView(R.id.tv_cancel)
    TextView mCancelTv;
    @BindView(R.id.layout_edit_message)
    View bottomView;
    @BindView(R.id.tv_delete)
    TextView deleteTv;
    @BindView(R.id.iv_back)
    ImageView mBackImg;

    SystemMessageAdapter mAdapter;

    /**
     * Backing list handed to the adapter in initView; a refresh clears it and each loaded page is
     * appended to it.
     */
    List<JPushBaseInfoBean> mList;

    /**
     * Page number last requested: starts at 1, is reset to 1 by a refresh, goes up by one on
     * load-more and goes back down when a load-more fails.
     */
    private int page = 1;
    /**
     * Total count reported by the last successful load, compared with the list size to decide
     * whether more pages remain.
     */
    private int totalNum = 0;
    private Handler mHandler = new Handler();
    /**
     * Set by onLoadMoreRequested so that loadUserError knows a failure belongs to a load-more and
     * must roll back page.
     */
    private boolean isLoading = false;
    /**
     * Set by onRefresh so that the next successful load replaces the list instead of appending to
     * it.
     */
    private boolean isRefresh = false;

    @Override
    public MessagePresenter initPresenter() {
        return new MessagePresenter(this, null);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        mTitle.setText(getResources().getString(R.string.system_message_title));
        mEditeTv.setText(getResources().getString(R.string.edite));
        mEditeTv.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemMessageAdapter(mList, this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Registration comes after the adapter is attached because a sticky ZBMessage that was
        // already posted is delivered during register, and acceptMqMessage uses mAdapter.
        EventBus.getDefault().register(this);

        presenter.getJPushMessageList(page);
    }

    @Override
    public int setLayout() {
        return R.layout.system_notice_activity;
    }

    /**
     * 取消删除的相操作
     */
    private void cancelDelete() {
        mCancelTv.setVisibility(View.GONE);
        mBackImg.setVisibility(View.VISIBLE);
        mEditeTv.setText(getResources().getString(R.string.edit));
        mAdapter.setEdite(false);
        bottomView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void loadJPushListSuc(Rowsinfo<List<JPushBaseInfoBean>> msgList) {
        // Example, if each page returned 10 rows of a total of 25: after pages 1 and 2 the list
        // holds 20 < 25, so load-more stays open; page 3 brings it to 25 and loadMoreEnd stops
        // further requests.
        totalNum = msgList.getTotal();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The list is cleared only once the response arrives, so the old rows stay visible while a
        // refresh is in flight.
        if (isRefresh) {
            mList.clear();
            isRefresh = false;
        }
        mList.addAll(msgList.getRows());
        if (mList.size() < totalNum) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadUserError(String error) {
        showShortToastMsg(error);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isRefresh = false;
        // Only a failed load-more undoes the page increment, so the retry asks for the same page;
        // e.g. a failure on page 3 drops page back to 2, and the next onLoadMoreRequested raises
        // it to 3 again.
        if (isLoading) {
            if (page > 1) {
                --page;
            }
            isLoading = false;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteSuc() {
        mEditeTv.setText(getResources().getString(R.string.edit));
        bottomView.setVisibility(View.GONE);
        mBackImg.setVisibility(View.VISIBLE);
        mCancelTv.setVisibility(View.GONE);
        mAdapter.deleteItem();
        mSwipeRefreshLayout.setEnabled(true);
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        // While edit mode's bottom bar is showing, no request is sent, so the list being selected
        // from is not replaced.
        if (bottomView.getVisibility() == View.VISIBLE) {
            return;
        }
        page = 1;
        // Turns load-more back on after an earlier loadMoreEnd, but only when the adapter holds
        // fewer rows than the last known total.
        if (mAdapter != null && mAdapter.getData().size() < totalNum) {
            mAdapter.setEnableLoadMore(true);
        }
        //下拉刷新只加载当前页数
        presenter.getJPushMessageList(page);
    }

    @Override
    public void onLoadMoreRequested() {
        isLoading = true;
        ++page;
        presenter.getJPushMessageList(page);
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_delete, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                cancelDelete();
                //关闭编辑 意味这开启刷新功能
                switchRefresh();
                break;
            case R.id.tv_title_right:
                // The title-right view has two roles, chosen by its text: while it reads the edite
                // string, a tap enters edit mode and relabels it as select-all; after that, each
                // tap selects every item.
                if (mEditeTv.getText().toString().equals(getResources().getString(R.string.edite))) {
                    bottomView.setVisibility(View.VISIBLE);
                    mCancelTv.setVisibility(View.VISIBLE);
                    mBackImg.setVisibility(View.GONE);
                    mAdapter.setEdite(true);
                    mEditeTv.setText(getResources().getString(R.string.select_all));
                    mSwipeRefreshLayout.setEnabled(false);// 关闭刷新
                } else {
                    mAdapter.seletcAll();
                }
                //开启编辑 意味这关闭刷新功能
                switchRefresh();
                break;
            case R.id.tv_delete:
                // The selected ids come back as one string; an empty one means nothing is
                // selected, so a toast is shown instead of the confirmation dialog.
                final String idList = mAdapter.getSelectedId();
                if (TextUtils.isEmpty(idList)) {
                    showShortToastMsg("您未选中 任何消息");
                } else {
                    DialogUtil.showDialogTwoButton(this, "删除消息", "确认删除已选中得消息？", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Log.i("OnClickListener", idList);
                            // The result arrives through deleteSuc, which leaves edit mode and has
                            // the adapter remove the deleted items.
                            presenter.deleteMessages(idList);
                        }
                    });

                }

                break;
        }
    }

    /**
     * Derives the swipe-refresh state from bottomView visibility, so pull-to-refresh is disabled
     * exactly while the edit bar is shown.
     */
    private void switchRefresh() {
        if (bottomView.getVisibility() == View.VISIBLE) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void acceptMqMessage(ZBMessage zbmessage) {
        // Only JPUSH messages are handled. The payload is cast to JPushBaseInfoBean and placed at
        // index 0, so the newest notice appears first.
        if (zbmessage.getType() == ZBMessageTyepe.JPUSH) {
            mAdapter.getData().add(0, (JPushBaseInfoBean) zbmessage.getMessage());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
