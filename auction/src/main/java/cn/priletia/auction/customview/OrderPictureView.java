/*
 * Shows a horizontal row of order images and opens ShowPictureActivity for the one tapped. The
 * constructor wires the layout manager and adapter to the bound RecyclerView. updateImageList
 * changes the contents of imageList in place and asks the adapter to redraw.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.OrderReturnImageAdapter;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.ui.activity.common.ShowPictureActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的图片列表
 */
public class OrderPictureView extends BaseInflaterView {

    /**
     * Given to the adapter and read by the click handler. It is cleared and refilled, never
     * replaced.
     */
    private List<String> imageList = new ArrayList<>();
    private Context mContext;

    @BindView(R.id.recycler_picture)
    RecyclerView mRecyclerPicture;

    private OrderReturnImageAdapter mAdapter;

    public OrderPictureView(Context context,View parent) {
        super(context, parent);
        mContext = context;
        mAdapter = new OrderReturnImageAdapter(mContext,imageList);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPicture.setLayoutManager(manager);

        mRecyclerPicture.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ShowPictureActivity.class);
                // The position indexes imageList, so the list must match what the adapter shows.
                // The image path goes under the extra key "url".
                intent.putExtra("url",imageList.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void intUI(Context mContext) {

    }

    @Override
    public int setLayout() {
        return R.layout.order_return_picture_view;
    }

    /**
     * images must not be null, because addAll would throw NullPointerException. An empty list
     * clears the row.
     */
    public void updateImageList(List<String> images) {
        imageList.clear();
        imageList.addAll(images);
        mAdapter.notifyDataSetChanged();
    }
}
