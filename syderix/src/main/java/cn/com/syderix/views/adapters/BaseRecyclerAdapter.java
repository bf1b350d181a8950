/*
 * Base RecyclerView adapter that binds the item at each position through BaseViewHolder.bindData.
 * When a listener is set, it wires a row click that reports the row's current adapter position.
 * Subclasses supply onCreateViewHolder. The list is held by reference, so replacements should go
 * through setData to keep the aliases and the display in step.
 */
package cn.com.syderix.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 列表 Adapter 的基类：持有数据列表，把每项交给 BaseViewHolder.bindData，
 * 设置了 OnItemClickListener 时整行可点。
 * 子类的写法不一：字段名 data / dataList / list 指向同一个列表，ViewHolder 重写 bindData 或 bind 均可。
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * data, dataList and list are assigned together in the constructor and setData. Only data
     * drives counting and binding, so all three must change together.
     */
    protected List data;
    protected List dataList;
    protected List list;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(List data) {
        this.data = data;
        this.dataList = data;
        this.list = data;
    }

    /**
     * 换成新的列表并刷新
     */
    public void setData(List data) {
        this.data = data;
        this.dataList = data;
        this.list = data;
        notifyDataSetChanged();
    }

    public void updateData(List data) {
        setData(data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Holders that are not a BaseViewHolder get no data bound but can still receive the click
        // handler.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData(data.get(position));
        }
        // The listener is checked at bind time, so rows bound before setOnItemClickListener stay
        // unclickable until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time reports where the row is now;
                    // NO_POSITION, as during a removal, is ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /** 把一项数据显示到这一行 */
        public void bindData(Object data) {
            // By default this routes to bind, which does nothing, so a subclass may override
            // either method.
            bind(data);
        }

        public void bind(Object data) {
        }
    }
}
