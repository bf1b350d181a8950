/*
 * Feeds auction evaluation rows to a RecyclerView. The list goes to the base adapter, and
 * onCreateViewHolder inflates the evaluation row layout. Each new holder then has ButterKnife fill
 * its seven view fields from that row. The view fields are package-visible so the binding class in
 * this package can assign them directly.
 */
package cn.com.syderix.views.adapters.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.views.adapters.BaseRecyclerAdapter;

import com.zhenbaoshijie.R;

import java.util.List;

/**
 * 拍卖订单评价适配器
 */
public class AuctionEvaluationAdapter extends BaseRecyclerAdapter {

    public AuctionEvaluationAdapter(List mList) {
        super(mList);
    }

    @Override
    public AuctionEvaluationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent without attaching lets the row take the parent's layout parameters, while
        // RecyclerView adds the view to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_auction_evaluation, parent, false);
        return new AuctionEvaluationViewHolder(view);
    }

    class AuctionEvaluationViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_user_name)
        TextView mUserName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_evaluation_content)
        TextView mEvaluationContent;
        @BindView(R.id.iv_auction_image)
        ImageView mAuctionImage;
        @BindView(R.id.tv_auction_name)
        TextView mAuctionName;
        @BindView(R.id.tv_auction_deal_time)
        TextView mAuctionDealTime;


        AuctionEvaluationViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);

        }

        @Override
        public void bindData(Object item) {

        }
    }
}
