/*
 * Feeds a RecyclerView from a list of praise records and shows one circular avatar per record.
 * Each row is inflated from adapter_good_praise_item, and ButterKnife binds its avatar view in the
 * holder's constructor. bindData then loads the record's user image into that view through
 * ImageLoader.
 */
package cn.com.syderix.views.adapters.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AgreeInfo;

/**
 * 功能：点赞列表
 */

public class AuctionGoodPraiseAdapter extends BaseRecyclerAdapter {

    public AuctionGoodPraiseAdapter(List data) {
        super(data);
    }

    @Override
    public AuctionGoodPraiseViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPraiseViewHolder(parent, viewType);
    }


    public AuctionGoodPraiseViewholder createPraiseViewHolder(ViewGroup root, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View layout = inflater.inflate(R.layout.adapter_good_praise_item, null);
        return new AuctionGoodPraiseViewholder(layout);
    }

    public class AuctionGoodPraiseViewholder extends BaseViewHolder {

        @BindView(R.id.iv_praise_head)
        CircleImageView mIvPraiseHead;

        private Context context;

        public AuctionGoodPraiseViewholder(View itemView) {
            super(itemView);
            // Fills mIvPraiseHead through the generated binding class, which throws if the
            // inflated layout has no iv_praise_head view.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }


        @Override
        public void bindData(Object object) {

            // Each list item must be an AgreeInfo; any other type throws ClassCastException here.
            AgreeInfo agreeInfo = (AgreeInfo) object;
           ImageLoader.with(context).loadAvatar(agreeInfo.getUserImage()).into(mIvPraiseHead);

        }
    }
}
