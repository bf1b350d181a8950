/*
 * Shows the user's saved addresses in a list fetched from userService. Depending on the mode in
 * the launching intent, the user either manages the addresses or taps one to return it to the
 * caller. start opens EDIT mode and startForResult opens SELECT mode. initViews reads that mode
 * and creates the adapter, so it must run before loadAddressList. addressList is one list shared
 * with the adapter; every load, delete and default change mutates it and then hands it back
 * through setData. When the add or edit screen reports RESULT_OK, the whole list is fetched again.
 */
package cn.com.syderix.activitys.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.AddressActionListener;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.adapters.PersonalEditAddressAdapter;
import cn.com.syderix.views.widgets.ShowLoadErrorView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.AddressInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

public class PersonalEditAddressActivity extends TitledActivity implements AddressActionListener {
    /**
     * Key for the AddressMode extra; only start and startForResult set it.
     */
    private static final String EXTRA_TYPE = "intentType";
    /**
     * Key under which a SELECT-mode tap returns the chosen AddressInfo to the caller.
     */
    public static final String EXTRA_ADDRESS_INFO = "intentAddressInfo";
    /**
     * Used for both add and edit launches, so onActivityResult reloads after either one.
     */
    private static final int REQUEST_CODE_ADD = 1;

    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.show_load_error)
    ShowLoadErrorView mShowLoadErrorView;

    /**
     * The same instance is given to the adapter, so positions reported by the adapter index
     * straight into this list.
     */
    private List<AddressInfo> addressList;
    private PersonalEditAddressAdapter adapter;

    enum AddressMode {
        EDIT, SELECT
    }

    /**
     * Replaced in initViews by whatever the intent carries.
     */
    private AddressMode mode = AddressMode.EDIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit_address);
        // The binder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        initViews();
        loadAddressList();
    }

    private void initViews() {
        // An intent without the extra leaves mode null, and null never equals SELECT, so no item
        // listener is set below.
        mode = (AddressMode) getIntent().getSerializableExtra(EXTRA_TYPE);
        addressList = new ArrayList<>();
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalEditAddressAdapter(addressList, this);
        mRvAddress.setAdapter(adapter);
        if (AddressMode.SELECT == mode) {
            // In select mode a tapped address is returned to the caller
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes addressList directly because the adapter shows this same
                    // list.
                    AddressInfo info = addressList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ADDRESS_INFO, info);
                    // The result goes to the caller's onActivityResult once finish closes this
                    // screen.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
        mShowLoadErrorView.setReloadListener(new ShowLoadErrorView.ReloadListener() {
            @Override
            public void onReload() {
                loadAddressList();
            }
        });
        // The loading view stays up until onResponse hides it, or onErrorResponse swaps in the
        // fail view, whose reload button calls loadAddressList again.
        mShowLoadErrorView.showLoading();
    }

    private void loadAddressList() {
        // Clearing the list and pushing it to the adapter first means a reload shows an empty list
        // until the new page arrives.
        addressList.clear();
        adapter.setData(addressList);
        Services.userService.getMyAddressList(1, -1).enqueue(new ResponseCallback<>(new Listener<Response<Page<AddressInfo>>>() {
            @Override
            public void onResponse(Response<Page<AddressInfo>> response) {
                // A null page list leaves addressList empty but still hides the loading view.
                if (response.getData().getList() != null) {
                    addressList.addAll(response.getData().getList());
                    adapter.setData(addressList);
                }
                mShowLoadErrorView.hideAll();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                mShowLoadErrorView.showLoadFail();
            }
        }));
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_add_address)
    void addAddress() {
        PersonalEditAddressAddActivity.startForResult(this, REQUEST_CODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled add or edit leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_ADD:
                    loadAddressList();
                    break;
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalEditAddressActivity.class);
        intent.putExtra(EXTRA_TYPE, AddressMode.EDIT);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, PersonalEditAddressActivity.class);
        intent.putExtra(EXTRA_TYPE, AddressMode.SELECT);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void deleteAddress(int position) {
        // Only the local list and the adapter change in this method; no request is made here.
        addressList.remove(position);
        adapter.setData(addressList);
    }

    @Override
    public void setDefaultAddress(int position) {
        // For a position inside the list, that entry becomes "1" and every other entry "0". For
        // example, three entries and position 1 give 0, 1, 0.
        for (int i = 0; i < addressList.size(); i++) {
            if (i == position) {
                addressList.get(i).setIsDefault("1");
            } else {
                addressList.get(i).setIsDefault("0");
            }
        }
        adapter.setData(addressList);
    }

    @Override
    public void editAddress(AddressInfo info) {
        // Edits reuse REQUEST_CODE_ADD, so a saved edit also triggers the reload in
        // onActivityResult.
        PersonalEditAddressAddActivity.startForEdit(this, REQUEST_CODE_ADD, info);
    }
}
