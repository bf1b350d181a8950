/*
 * Shows a bottom sheet of users grouped under letter headers, with a side bar that scrolls to a
 * letter and a mute checkbox on each user. The sheet also acts as the view for
 * SilentUserPresenter. Toggling a checkbox sends the auction id, user id, checked state and row
 * position to the presenter and disables that box. The presenter then calls silentUserSuc or
 * silentUserFail, which re-enable the box and rebind the rows. setAuctionId must be called before
 * any toggle, otherwise 0 is sent. detach releases the presenter.
 */
package cn.priletia.auction.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LiveUserOfferAdapter;
import cn.priletia.auction.contact.SilentUserContact;
import cn.priletia.auction.customview.SideBarBlue;
import cn.priletia.auction.factory.bean.UserOfferEntity;
import cn.priletia.auction.presenter.SilentUserPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopLiveUserOffer extends BaseBottomSheetDialog implements DialogInterface.OnDismissListener, SilentUserContact.view {
    FrameLayout mIvCancel;
    RecyclerView mRecyclerUserOffer;
    private TextView mTvOfferCount;
    private LiveUserOfferAdapter mOfferAdapter;
    /**
     * Starts empty. notifyDataChange replaces it with the caller's list, which is the same list
     * given to the adapter, so adapter positions index it directly.
     */
    private List<UserOfferEntity> userList = new ArrayList<>();
    private SideBarBlue mSideBarBlue;
    private ProgressBar mProgressBar;
    private Context mContext;
    private View rootView;
    private long mAuctionId;
    /**
     * Holds the most recently toggled checkbox. Both callbacks re-enable whichever box this holds
     * when they run.
     */
    private CheckBox mCheckBox;

    private SilentUserPresenter mPresenter;

    public PopLiveUserOffer(@NonNull Context context) {
        super(context, R.style.dialog_round_corner_gray_transparent);
        this.mContext = context;
        mPresenter = new SilentUserPresenter(this);
        setOnDismissListener(this);
        initView();
    }

    @Override
    protected View getLayoutView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_live_user_offer_layout, null);
        return rootView;
    }

    private void initView() {
        mTvOfferCount = rootView.findViewById(R.id.tv_offer_count);
        mProgressBar = rootView.findViewById(R.id.sheet_progress_bar);
        mRecyclerUserOffer = rootView.findViewById(R.id.recycler_user_offer);
        mOfferAdapter = new LiveUserOfferAdapter(mContext, userList);
        mRecyclerUserOffer.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerUserOffer.setAdapter(mOfferAdapter);
        mSideBarBlue = rootView.findViewById(R.id.sidebar);
        mIvCancel = rootView.findViewById(R.id.iv_cancel);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSideBarBlue.setOnTouchingLetterChangedListener(new SideBarBlue.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up a header entity built from the touched letter through List.indexOf,
                // which compares with equals. When no header matches, the result is -1 and the
                // list does not scroll.
                int index = userList.indexOf(new UserOfferEntity(true, s));
                if (index != -1) {
                    mRecyclerUserOffer.smoothScrollToPosition(index);
                }
            }
        });
        mOfferAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserOfferEntity entity = (UserOfferEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_user_silent_btn:
                        mCheckBox = (CheckBox) view;
                        // The checked state after the toggle is sent as the wanted mute state. The
                        // position comes back in silentUserSuc to update the same entry.
                        mPresenter.silentUser(mAuctionId, entity.t.getId(), mCheckBox.isChecked(), position);
                        mCheckBox.setEnabled(false);
                        break;
                }
            }
        });
    }

    /**
     * Counts only the entries that are not headers. For example, headers A and B with three users
     * under them give a count of 3. The list is then kept for the side-bar lookup and for the mute
     * callbacks.
     */
    public void notifyDataChange(List<UserOfferEntity> userList) {
        int count = 0;
        for (int i = 0; i < userList.size(); i++) {
            if (!userList.get(i).isHeader) {
                count++;
            }
        }
        mTvOfferCount.setText(String.format(mContext.getString(R.string.live_user_list), count));
        this.userList = userList;
        mOfferAdapter.setNewData(userList);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }


    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void setAuctionId(long auctionId) {
        this.mAuctionId = auctionId;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    public void detach() {
        mPresenter.detach();
    }

    @Override
    public void silentUserSuc(int pos, boolean isMute) {
        // Updates the mute flag on the entry at the position that was sent with the request, then
        // rebinds the rows.
        userList.get(pos).t.setMute(isMute);
        mCheckBox.setEnabled(true);
        mOfferAdapter.notifyDataSetChanged();
    }

    @Override
    public void silentUserFail(String msg) {
        // Shows the presenter's message and rebinds the rows. The entry's mute flag is left
        // unchanged on this path.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        mCheckBox.setEnabled(true);
        mOfferAdapter.notifyDataSetChanged();
    }
}
