/*
 * Lets the user enter a delivery address (receiver name, phone with area code, region and street
 * detail) and submits it through the presenter, finishing with RESULT_OK on success. initView
 * starts loading the region tree from an asset JSON on an IO thread into cityList and the shared
 * Picker singleton, and registers this activity as the picker's callback. The picker reports the
 * chosen region as three indices, which onMyChooseArea resolves against cityList into province,
 * city and district values in addressData. On commit, checked validates the required fields and
 * packageCommitAddressData fills the rest of addressData before sending. onDestroy detaches the
 * picker callback and disposes the loading subscription.
 */
package cn.priletia.auction.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.OrderAcceptAdressContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.picker.CityData;
import cn.priletia.auction.picker.Picker;
import cn.priletia.auction.presenter.OrderAccepteAddressPresenter;
import cn.priletia.auction.ui.activity.user.ChooseAreaActivity;
import cn.priletia.auction.ui.activity.user.area.AreaOnResult;
import cn.priletia.auction.utils.FileUtils;

import com.alibaba.fastjson.JSON;
import com.quamelia.core.mvp.MvpActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderAcceptAddressActivity extends MvpActivity<OrderAccepteAddressPresenter> implements OrderAcceptAdressContact.view, Picker.ChooseArea {
    public static final String KEY_ADD_ADDRESS = "key_address";

    @BindView(R.id.user_name_edit)
    ClearEditText mUserNameEdit;
    @BindView(R.id.user_connection_phone)
    ClearEditText mUserConnectionPhone;
    @BindView(R.id.user_address)
    TextView mUserAddress;
    @BindView(R.id.user_address_detal)
    ClearEditText mUserAddressDetail;
    @BindView(R.id.user_area_code)
    TextView mUserAreaCode;
    private String mChooseAreaCode;
    /**
     * A single bean is reused across picks and submits: onMyChooseArea sets its region fields and
     * packageCommitAddressData sets the rest.
     */
    private MemberAddressBean addressData = new MemberAddressBean();
    /**
     * Province entries, each with a nested city list that in turn holds district lists; indexed by
     * the picker's p1, p2 and p3.
     */
    private List<CityData> cityList = new ArrayList<>();
    private Disposable mDisposable;
    /**
     * 0x03E9 is 1001; it is passed as the request code when ChooseAreaActivity is started.
     */
    public static final int ADD_ADDRESS_REQUEST_CODE = 0x03E9;//添加地址返回码

    @Override
    public void initView() {
        // Loading starts before the views are bound because it touches only the assets, cityList
        // and the Picker.
        parseCityData();
        ButterKnife.bind(this);
        mChooseAreaCode = getResourceString(R.string.default_area);
        setTitle("收货地址");
        Picker.getInstance().setChooseArea(this);
    }

    @Override
    public OrderAccepteAddressPresenter initPresenter() {
        return new OrderAccepteAddressPresenter(this);
    }

    @Override
    public int setLayout() {
        return R.layout.order_accepte_address_activity;
    }

    @Override
    public void addAddressSuc() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addAddressFail(String error) {
        showShortToastMsg(error);
    }

    @OnClick({R.id.btn_commit, R.id.user_address, R.id.user_area_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (!checked()) {
                    showShortToastMsg(getResources().getString(R.string.address_add_check));
                    return;
                }
                presenter.addAddress(packageCommitAddressData());
                break;
            case R.id.user_address:
                hideInputMethod();
                Picker.getInstance().showPicker(this);
                break;
            case R.id.user_area_code:
                hideInputMethod();
                // The chosen area code comes back through onActivityResult with this request code.
                startActivityForResult(ChooseAreaActivity.class, ADD_ADDRESS_REQUEST_CODE);
                break;
        }
    }

    private MemberAddressBean packageCommitAddressData() {
        // The phone is stored as "00", then the area code text without its plus sign, then "-",
        // then the number; e.g. "+852" and "12345678" give "00852-12345678".
        StringBuilder sb = new StringBuilder();
        sb.append("00");
        sb.append(mUserAreaCode.getText().toString().replace("+", ""));
        sb.append("-");

        addressData.setReceiverName(mUserNameEdit.getText().toString().trim());
        addressData.setReceiverPhone(sb + mUserConnectionPhone.getText().toString().trim());
        addressData.setDetailAddress(mUserAddressDetail.getText().toString().trim());
        return addressData;
    }

    private void parseCityData() {
        cityList.clear();

        // The filter passes only when cityList is empty, which the clear above guarantees here, so
        // the asset is read and parsed on this call.
        mDisposable = Flowable.just(cityList).filter(new Predicate<List<CityData>>() {
            @Override
            public boolean test(List<CityData> cityData) throws Exception {
                return cityData.size() <= 0;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<List<CityData>>() {
                    @Override
                    public void accept(List<CityData> data) throws Exception {
                        data.addAll(JSON.parseArray(FileUtils.readAssetsFile(OrderAcceptAddressActivity.this, "city_level3.json"), CityData.class));
                        //工具获取数据
                        Picker.getInstance().initCityData(data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CityData>>() {
                    @Override
                    public void accept(List<CityData> data) throws Exception {
                        // data is normally cityList itself, which doOnNext has already filled.
                        if (data != cityList) {
                            cityList.addAll(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("gw", "数据解析有误");
                    }
                });
    }

    @Override
    public void onMyChooseArea(String chooseArea, int p1, int p2, int p3) {
        mUserAddress.setText(chooseArea);
        addressData.setCityCode(null);
        addressData.setCityName(null);
        addressData.setDistrictCode(null);
        addressData.setDistrictName(null);
        addressData.setProvinceCode(cityList.get(p1).getId()+"");
        addressData.setProvinceName(cityList.get(p1).getName());
        if (cityList.get(p1).getAddrList().size() > p2) {
            addressData.setCityCode(cityList.get(p1).getAddrList().get(p2).getId()+"");
            addressData.setCityName(cityList.get(p1).getAddrList().get(p2).getName());
            if (cityList.get(p1).getAddrList().get(p2).getAddrList().size() > p3) {
                addressData.setDistrictCode(cityList.get(p1).getAddrList().get(p2).getAddrList().get(p3).getId()+"");
                addressData.setDistrictName(cityList.get(p1).getAddrList().get(p2).getAddrList().get(p3).getName()+"");
            }
        }
    }

    /**
     * Only the name, the picked region text and the detail must be non-blank after trimming; the
     * phone and area code are not checked.
     */
    private boolean checked() {
        return !TextUtils.isEmpty(mUserNameEdit.getText().toString().trim()) &&
                !TextUtils.isEmpty(mUserAddress.getText().toString().trim()) &&
                !TextUtils.isEmpty(mUserAddressDetail.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves both mChooseAreaCode and the area code view unchanged.
        if (null != data) {
            mChooseAreaCode = AreaOnResult.onActivityResult(mUserAreaCode, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Picker is a singleton, so the callback is cleared to keep it from holding this finished
        // activity.
        Picker.getInstance().setChooseArea(null);
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
