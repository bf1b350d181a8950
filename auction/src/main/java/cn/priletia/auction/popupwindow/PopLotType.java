/*
 * Shows a popup window, 240dp high, that lists lot types. update appends categories to the backing
 * list and refreshes the adapter. Tapping a row reports that type to OnChooseLotTypeClickListener
 * and dismisses the popup. On dismiss, showNormal is called with the context when it is an
 * Activity.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LotTypeAdapter;
import cn.priletia.auction.factory.bean.LotTypeBean;
import cn.priletia.auction.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PopLotType extends BasePopupWindow implements PopupWindow.OnDismissListener {
    RecyclerView mRecyclerLotType;
    private List<LotTypeBean> mLotTypeList = new ArrayList<>();
    private LotTypeAdapter mAdapter;
    private OnChooseLotTypeClickListener onChooseLotTypeClickListener;
    private View mRootView;
    private Context mContext;

    public PopLotType(@NonNull Context context) {
        super(context);
        this.mContext = context;
        setOnDismissListener(this);
        // The root view comes from the base class, built from the layout returned by setLayout.
        mRootView = getRootView();
        setHeight(Utils.dp2px(240f));
        initView();
    }

    private void initView() {
        mRecyclerLotType =  mRootView.findViewById(R.id.recycler_lot_type);
        mAdapter = new LotTypeAdapter(mLotTypeList);
        mRecyclerLotType.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerLotType.setAdapter(mAdapter);
        // The listener is called without a null check, so setOnChooseLotTypeClickListener must be
        // called before any row can be tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onChooseLotTypeClickListener.onChooseLotType(mLotTypeList.get(position));
            dismiss();
        });
    }

    @Override
    public int setLayout() {
        return R.layout.pop_lot_type_layout;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same categories lists them twice.
     * A null argument is ignored.
     */
    public void update(List<LotTypeBean> lotCategory) {
        if (lotCategory != null) {
            mLotTypeList.addAll(lotCategory);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDismiss() {
        if (mContext instanceof Activity)
            showNormal((Activity) mContext);
        dismiss();
    }

    public interface OnChooseLotTypeClickListener {
        void onChooseLotType(LotTypeBean bean);
    }

    public OnChooseLotTypeClickListener getOnChooseLotTypeClickListener() {
        return onChooseLotTypeClickListener;
    }

    public void setOnChooseLotTypeClickListener(OnChooseLotTypeClickListener onChooseLotTypeClickListener) {
        this.onChooseLotTypeClickListener = onChooseLotTypeClickListener;
    }
}
