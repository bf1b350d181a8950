/*
 * Shows who liked an item: up to maxHeadCount avatars in a horizontal RecyclerView, a "more" icon
 * when there are more likers, a total count and a like button. setData rebuilds all of these from
 * its arguments. A click on the like button goes to praise, which checks login, an earlier like
 * and a missing item id before sending an agree request. On success, praise puts the current user
 * at the front of the list and calls setData again with liked set to true.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.adapters.auction.AuctionGoodPraiseAdapter;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.AgreeInfo;
import zenvavik.service.Services;

public class PraiseCountView extends LinearLayout {

    @BindView(R.id.rv_head)
    RecyclerView mRvHead;
    @BindView(R.id.iv_head_more)
    ImageView mHeadMore;
    @BindView(R.id.tv_praise_count)
    TextView mTvPraiseCount;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    private String infoId;
    private List<AgreeInfo> praises;
    private boolean liked;
    /**
     * Maximum number of avatars shown; it also decides when the "more" icon appears.
     */
    private int maxHeadCount = 3;

    public PraiseCountView(Context context) {
        super(context);
        initViews(context);
    }

    public PraiseCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PraiseCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = inflate(context, R.layout.view_praise_count, this);
        ButterKnife.bind(this, view);
        // Added once here; setData replaces the adapter but adds no further decorations.
        mRvHead.addItemDecoration(new SpaceItemDecoration(8));
    }

    public void setData(String infoId, List<AgreeInfo> praises, boolean liked) {
        this.liked = liked;
        this.infoId = infoId;
        // With 5 likers the icon is visible; with 3 or with a null list it is gone.
        if (praises == null || praises.size() <= maxHeadCount) {
            mHeadMore.setVisibility(GONE);
        } else {
            mHeadMore.setVisibility(VISIBLE);
        }
        // Keeps the caller's own list object, so a successful praise adds to that same list.
        if (praises == null) {
            this.praises = new ArrayList<>();
        } else {
            this.praises = praises;
        }
        // The adapter gets a separate list holding at most maxHeadCount entries, taken from the
        // front.
        List<AgreeInfo> viewPraise = new ArrayList<>();
        if (this.praises.size() <= maxHeadCount) {
            viewPraise.addAll(this.praises);
        } else {
            // subList is only a view of the list, so its entries are copied out before the adapter
            // receives them.
            viewPraise.addAll(this.praises.subList(0, maxHeadCount));
        }
        mIvPraise.setImageResource(this.liked ? R.mipmap.icon_ssp_detail_like_ed : R.mipmap.icon_ssp_detail_like);
        // Each setData call installs a new adapter and a new layout manager.
        AuctionGoodPraiseAdapter adapter = new AuctionGoodPraiseAdapter(viewPraise);
        mRvHead.setAdapter(adapter);
        mRvHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // The count is the full list size, not the number of avatars shown.
        mTvPraiseCount.setText(String.format(getContext().getString(R.string.auction_praise_count), this.praises.size()));
    }

    @OnClick(R.id.iv_praise)
    void praise() {
        // The checks run in this order: a logged-out user gets the login dialog before the like
        // state or the id is looked at.
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(getContext());
        } else if (liked) {
            ToastUtils.show(R.string.praise_has_done);
        } else if (TextUtils.isEmpty(infoId)) {
            ToastUtils.show(R.string.praise_can_not);
        } else {
            // Sends an AgreeInfo built from infoId; the view changes only in the callbacks.
            Services.systemService.agree(new AgreeInfo(infoId))
                    .enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {

                        @Override
                        public void onResponse(Response<Object> response) {
                            // Set first, so a later click reports that the like was already made.
                            liked = true;
                            ToastUtils.show(R.string.praise_sucess);
                            AgreeInfo agreeInfo = new AgreeInfo();
                            agreeInfo.setUserId(AccountManager.getInstance().getUserId());
                            agreeInfo.setUserImage(
                                    AccountManager.getInstance().getUserInfo().getUserDetailInfo().getImage());
                            // Inserting at index 0 shows the new liker first; with 3 earlier
                            // likers, setData now counts 4 and shows the "more" icon.
                            praises.add(0, agreeInfo);
                            setData(infoId, praises, true);
                        }

                        @Override
                        public void onErrorResponse(InvocationError error) {
                            // On failure the like state and the list are left unchanged.
                            ToastUtils.show(R.string.praise_fail);
                        }
                    }));
        }
    }
}
