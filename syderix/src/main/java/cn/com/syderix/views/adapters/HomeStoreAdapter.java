/*
 * Adapter for home-page store tiles. Each row is inflated from the store layout, and bind writes a
 * ShopInfo's store name and logo into it. Items of any other type are skipped, and the row's views
 * stay as they were.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.ImageLoader;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.ShopInfo;

public class HomeStoreAdapter extends BaseRecyclerAdapter {
    public HomeStoreAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHomeStoreViewHolder(parent, viewType);
    }

    public HomeStoreViewHoder createHomeStoreViewHolder(ViewGroup parent, int viewType) {
        // Two-argument inflate with a null root neither attaches the view nor applies the root's
        // XML layout params. The RecyclerView adds the row, and its layout manager gives the row
        // default params.
        View homeStoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_store_item, null);
        return new HomeStoreViewHoder(homeStoreView);
    }

    class HomeStoreViewHoder extends BaseViewHolder {
        @BindView(R.id.iv_store_bg)
        ImageView mIvStoreBg;
        @BindView(R.id.iv_is_v)
        ImageView mIvIsV;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        private Context context;

        private HomeStoreViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        @Override
        public void bind(Object data) {
            // A non-ShopInfo item is ignored here rather than causing a cast exception, and
            // nothing is cleared.
            if (data instanceof ShopInfo) {
                ShopInfo store = (ShopInfo) data;
                mTvStoreName.setText(store.getStoreName());
                // The logo goes through loadLogo rather than load and is placed in the background
                // image view.
                ImageLoader.with(context).loadLogo(store.getStoreLogo()).into(mIvStoreBg);
            }
        }
    }
}
