/*
 * Banner adapter for a list of image URLs. Each holder is a full-size, centre-cropped ImageView
 * created in code. onBindViewHolder maps the possibly huge adapter position to a real index, loads
 * that URL through ImageLoader, and sets a click listener that reports the real index.
 */
package cn.com.syderix.views.widgets.banner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.views.widgets.banner.RecyclerViewBannerBase;

import java.util.List;

/**
 * 图片地址列表的轮播 adapter：每张一个铺满的 ImageView，点击回调真实位置。
 */
public class RecyclerBannerAdapter extends RecyclerBannerBaseAdapter {

    public RecyclerBannerAdapter(Context context, List<String> urlList,
                                 RecyclerViewBannerBase.OnItemClickListener onItemClickListener) {
        super(context, urlList, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The empty anonymous subclass is there because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 5 URLs, position 1073741827 maps to index 2. The value is final so the click
        // listener below can capture it.
        final int realPosition = toRealPosition(position);
        ImageLoader.with(context).load(urlList.get(realPosition)).into((ImageView) holder.itemView);
        // The listener is replaced on every bind, so a recycled view reports the index it is
        // showing now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(realPosition);
                }
            }
        });
    }
}
