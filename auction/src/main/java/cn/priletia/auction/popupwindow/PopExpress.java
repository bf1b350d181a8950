/*
 * Bottom-sheet list of express couriers from which the user picks one. The layout is inflated
 * through the base-class hook, and the RecyclerView and its adapter are set up once in the
 * constructor. Each show call swaps in a new list, dims the host activity and opens the sheet.
 * Tapping a row passes the item at that position to the OnChooseExpressListener, and dismissing
 * restores the activity window alpha.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.ExpressViewHolder;
import cn.priletia.auction.factory.bean.ExpressItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PopExpress extends BaseBottomSheetDialog implements DialogInterface.OnDismissListener {


    private Context mContext;
    private List<ExpressItemBean> expressList;
    private ExpressAdapter mAdapter;
    private RecyclerView mRecyclerExpressList;
    /**
     * Assigned by getLayoutView during the base constructor. It has no initializer, so that value
     * survives into initView.
     */
    private View mRootView;

    private OnChooseExpressListener onChooseExpressListener;

    public PopExpress(@NonNull Context context) {
        // The context must be an Activity, because show and onDismiss cast it.
        super(context, R.style.dialog_round_center_transparent);
        mContext=context;
        setOnDismissListener(this);
        initView();
    }


    @Override
    protected View getLayoutView(Context context) {

        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_express_layout, null);
        return mRootView;
    }

    private void initView() {
        // The adapter starts with whatever expressList holds at this point, which is null before
        // the first show. show later replaces its data.
        mAdapter = new ExpressAdapter(expressList);
        mRecyclerExpressList = (RecyclerView) mRootView.findViewById(R.id.recycler_express_list);
        mRecyclerExpressList.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerExpressList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the list stored by the latest show, so the position matches the rows
                // the adapter is displaying.
                onChooseExpressListener.onChoose(expressList.get(position));
            }
        });
    }

    /**
     * Sets the data and dims the window before calling super.show(), so the sheet opens with the
     * new rows.
     */
    public void show(List<ExpressItemBean> expressList) {
        this.expressList=expressList;
        mAdapter.setNewData(expressList);
        lightBackground((Activity) mContext);
        super.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
        showNormal((Activity) mContext);
    }


    /**
     * Each row shows only the item's name, in tv_express_name.
     */
    private class ExpressAdapter extends BaseQuickAdapter<ExpressItemBean, ExpressViewHolder>{

        public ExpressAdapter(@Nullable List<ExpressItemBean> data) {
            super(R.layout.item_express_layout, data);
        }

        @Override
        protected void convert(ExpressViewHolder helper, ExpressItemBean item) {
            helper.setText(R.id.tv_express_name,item.getName());
        }
    }

    public interface OnChooseExpressListener{
        void onChoose(ExpressItemBean expressItem);
    }

    public OnChooseExpressListener getOnChooseExpressListener() {
        return onChooseExpressListener;
    }

    public void setOnChooseExpressListener(OnChooseExpressListener onChooseExpressListener) {
        this.onChooseExpressListener = onChooseExpressListener;
    }
}
