/*
 * Shows the member's receiving addresses in a list and lets the user pick one to hand back to the
 * caller, set a default, edit, delete or add entries. initView binds the views, asks the presenter
 * for the list, reads any preselected address from the launching intent and wires the adapter. The
 * presenter answers through getAddressListSuc, which refills the shared mDataList that the adapter
 * displays. Default changes, deletions and every return from the add or edit screens reload the
 * list. The bottom button finishes with RESULT_OK and the selected bean under KEY_RECEIVE.
 */
package cn.priletia.auction.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.OrderAddressManagerAdapter;
import cn.priletia.auction.contact.OrderAddressManageContact;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.presenter.OrderAddressManagePresenter;
import cn.priletia.auction.ui.activity.user.EditAddressActivity;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单地址管理
 */
public class OrderAddressManageActivity extends MvpActivity<OrderAddressManagePresenter>
        implements OrderAddressManageContact.view, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Callers use this value as the request code when launching this screen, and
     * OrderDetailActivity matches it in onActivityResult to apply the returned address.
     */
    public static final int ORDER_ADDRESS_RESULT_CODE = 1000;
    /**
     * Extra key used in both directions: the incoming bean marks which address starts selected,
     * and the outgoing result carries the chosen bean.
     */
    public static final String KEY_RECEIVE = "receiver";

    @BindView(R.id.address_list_view)
    RecyclerView mAddressListView;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;

    @BindString(R.string.delete_address_title)
    String mDeleteTitle;
    @BindString(R.string.delete_address_content)
    String mDeleteContent;

    private OrderAddressManagerAdapter mAdapter;
    /**
     * The adapter is built on this same list object, so getAddressListSuc changes its contents in
     * place instead of replacing the reference.
     */
    private List<MemberAddressBean> mDataList = new ArrayList<>();

    /**
     * Address to keep marked as selected; it is set from the intent, from a row tap, or from the
     * selection scan before returning.
     */
    private MemberAddressBean mChooseAddress;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.getAddressList(true);
        setTitle("地址管理", "添加", v -> {
            startActivityForResult(OrderAcceptAddressActivity.class, 1001);
        });
        initEvent();
        initAdapter();

        // Returns only when some row is flagged selected; with no selection the tap does nothing
        // and the screen stays open.
        mTvBtn.setOnClickListener(v -> {
            mChooseAddress = getSelectAddress();
            if (mChooseAddress != null && mChooseAddress.isSelect()) {
                Intent intent = new Intent();
                intent.putExtra(KEY_RECEIVE, mChooseAddress);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initEvent() {
        if (getIntent() != null) {
            mChooseAddress = (MemberAddressBean) getIntent().getSerializableExtra(KEY_RECEIVE);
        }
    }

    private void initAdapter() {
        mAdapter = new OrderAddressManagerAdapter(this, mDataList);
        mAddressListView.setLayoutManager(new LinearLayoutManager(this));
        mAddressListView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // On a row tap, the presenter first receives the whole data list, then the tapped bean is
        // flagged and the whole list is redrawn so the change shows.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            presenter.reSetChooseAddress(adapter.getData());
            mChooseAddress = (MemberAddressBean) adapter.getData().get(position);
            mChooseAddress.setSelect(true);
            mAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void getAddressListSuc(List<MemberAddressBean> result) {
        mDataList.clear();
        mDataList.addAll(result);

        // Restores the selection after each reload. contains and indexOf rely on
        // MemberAddressBean's equals, and addAll put the same references into mDataList, so
        // flagging the bean in result also flags the displayed one. Example: if the intent's bean
        // equals the second of three returned beans, that second entry is flagged.
        if (mChooseAddress != null && result.contains(mChooseAddress)) {
            result.get(result.indexOf(mChooseAddress)).setSelect(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void commitDefaultAddressSuc(String msg) {
        //因为设置默认地址之后，要刷新列表
        presenter.getAddressList(false);
    }

    @Override
    public void deteleSuc() {
        //当条目被删除的时候，设置成功后刷新列表
        presenter.getAddressList(false);
    }

    @Override
    public void onFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public OrderAddressManagePresenter initPresenter() {
        return new OrderAddressManagePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every returned activity, whatever the request or result code, so a cancelled
        // add or edit also refetches the list.
        super.onActivityResult(requestCode, resultCode, data);
        //当添加地址，编辑地址成功后，刷新地址列表
        presenter.getAddressList(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.layout_choose__default:
                //点击进行默认的切换
                presenter.commitDefaultAddress(((MemberAddressBean) adapter.getData().get(position)).getId());
                break;
            case R.id.address_edit_tv:
                //进入到编辑页面
                Intent intent = new Intent(this, EditAddressActivity.class);
                // The whole bean is passed to the edit screen, and request code 1002 brings
                // control back to onActivityResult.
                intent.putExtra("key_address", (Serializable) adapter.getData().get(position));
                //等待收货地址被编辑成功之后，刷新界面
                startActivityForResult(intent, 1002);
                break;
            case R.id.address_edit_delete:
                //删除订单收货地址信息
                DialogUtil.showDialog(this, mDeleteTitle, mDeleteContent, (dialog, which) -> {
                    //点击被删除
                    presenter.deteleAddress(((MemberAddressBean) adapter.getData().get(position)).getId());
                });
                break;
        }
    }

    /**
     * Linear scan that returns the first bean flagged selected, or null when the list is empty or
     * no bean is flagged.
     */
    private MemberAddressBean getSelectAddress() {
        if (mDataList == null || mDataList.size() <= 0) {
            return null;
        }

        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isSelect()) {
                return mDataList.get(i);
            }
        }
        return null;
    }

    @Override
    protected void reload() {
        presenter.getAddressList(true);
    }

    @Override
    public int setLayout() {
        return R.layout.order_address_manage_activity;
    }
}
