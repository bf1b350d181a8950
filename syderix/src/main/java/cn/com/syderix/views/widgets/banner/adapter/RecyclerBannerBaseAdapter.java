/*
 * Base adapter for the banner: it stores the context, the URL list and the click listener for
 * subclasses, and reports a huge item count when there are two or more images so scrolling seems
 * endless. toRealPosition folds any position back onto the list.
 */
package cn.com.syderix.views.widgets.banner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.views.widgets.banner.RecyclerViewBannerBase;

import java.util.List;

/**
 * RecyclerViewBanner 的 adapter 基类：两张以上时条目数取极大值来无限循环，position 对真实张数取模。
 */
public abstract class RecyclerBannerBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final List<String> urlList;
    protected final RecyclerViewBannerBase.OnItemClickListener onItemClickListener;

    public RecyclerBannerBaseAdapter(Context context, List<String> urlList,
                                     RecyclerViewBannerBase.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.urlList = urlList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With 0 or 1 URL the count is the real size and nothing loops; with 2 or more it is
        // Integer.MAX_VALUE.
        return urlList.size() < 2 ? urlList.size() : Integer.MAX_VALUE;
    }

    protected int toRealPosition(int position) {
        // A plain modulo, e.g. with 3 URLs position 7 maps to 1.
        return position % urlList.size();
    }
}
