/*
 * Lists the member's saved addresses and lets the user add, edit or delete one, or make it the
 * default. Every change goes through AddressManagePresenter. Each success, and each return from
 * another screen, calls getAddressList, whose success replaces the contents of mDataList shown by
 * the adapter. Row buttons reach onItemChildClick, which reads the bean at the clicked position
 * from the adapter's data.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.AddressManagerAdapter;
import cn.priletia.auction.contact.AddressManageContact;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.presenter.AddressManagePresenter;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends MvpActivity<AddressManagePresenter> implements AddressManageContact.view, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.address_list_view)
    RecyclerView mAddressListView;
    /**
     * Shared with the adapter and refilled in place rather than replaced, so the adapter keeps
     * seeing the same list.
     */
    private List<MemberAddressBean> mDataList = new ArrayList<>();
    private AddressManagerAdapter mAdapter;
    private MemberAddressBean mAddressData;
    @BindString(R.string.delete_address_title)
    String mDeleteTitle;
    @BindString(R.string.delete_address_content)
    String mDeleteContent;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Calls made here and from onActivityResult pass true, while refreshes after a default
        // change or a delete pass false.
        presenter.getAddressList(true);
        setTitle("地址管理", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen's result arrives in onActivityResult, which reloads the list.
                startActivityForResult(AddAddressActivity.class, AddAddressActivity.ADD_ADDRESS_REQUEST_CODE);
            }
        });
        initAdapter();
    }

    /**
     * 初始化列表，包括点击事件
     */
    private void initAdapter() {
        mAdapter = new AddressManagerAdapter(mDataList);
        mAddressListView.setLayoutManager(new LinearLayoutManager(this));
        mAddressListView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void getAddressListSuc(List<MemberAddressBean> data) {
        // Clearing and refilling the same list keeps the adapter's reference valid, and an empty
        // result leaves an empty list on screen.
        mDataList.clear();
        mDataList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAddressListFail(String error) {
        showShortToastMsg(error);
    }


    @Override
    public void commitDefaultAddressSuc(String error) {
        presenter.getAddressList(false);//改默认之后刷新列表
    }

    @Override
    public void commitDefaultAddressFail(String error) {
        showShortToastMsg(error);
    }

    @Override
    public void deteleSuc() {
        // 删除地址后重新拿数据
        presenter.getAddressList(false);
    }

    @Override
    public void deteleFail(String error) {
        showShortToastMsg(error);
    }

    @Override
    public AddressManagePresenter initPresenter() {
        return new AddressManagePresenter(this);
    }

    /**
     * Reloads for any request and result code, including a cancelled add or edit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        presenter.getAddressList(true);//添加和编辑后刷新列表
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.address_edit_delete:
                // The bean is read when the user confirms, using the position captured at click
                // time.
                DialogUtil.showDialog(this,mDeleteTitle, mDeleteContent, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deteleAddress(((MemberAddressBean) adapter.getData().get(position)).getId());
                    }
                });
                break;
            case R.id.address_edit_tv:
                Intent intent = new Intent(this, EditAddressActivity.class);
                // The bean is passed as Serializable under the add screen's key; 1002 is the
                // request code for editing.
                intent.putExtra(AddAddressActivity.KEY_ADD_ADDRESS, (Serializable) adapter.getData().get(position));
                startActivityForResult(intent, 1002);
                break;
            case R.id.layout_choose__default:
                // No confirmation here: the change is sent at once and a success reloads the list.
                presenter.commitDefaultAddress(((MemberAddressBean) adapter.getData().get(position)).getId());
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.address_manage_activity;
    }
}
