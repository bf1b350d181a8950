/*
 * Collects a new delivery address and submits it through AddAddressPresenter, then returns the
 * saved bean to the calling screen. On start it parses the province/city/district tree from an
 * asset file on an IO thread and passes it to the shared Picker. The Picker later calls
 * onMyChooseArea with the chosen indices, which fill the region fields of addressData. The submit
 * button then fills the contact fields of the same object. The area-code label takes its value
 * from ChooseAreaActivity's result, and onDestroy unregisters from the Picker and disposes the
 * loading stream.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.AddAdressContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.picker.CityData;
import cn.priletia.auction.picker.Picker;
import cn.priletia.auction.presenter.AddAddressPresenter;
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

public class AddAddressActivity extends MvpActivity<AddAddressPresenter> implements AddAdressContact.view, Picker.ChooseArea {
    /**
     * Request code used both when the address list opens this screen and when this screen opens
     * ChooseAreaActivity.
     */
    public static final int ADD_ADDRESS_REQUEST_CODE = 1001;
    /**
     * Intent extra key under which the saved MemberAddressBean is returned; the address list also
     * uses it to pass a bean to the edit screen.
     */
    public static final String KEY_ADD_ADDRESS = "key_address";
    @BindView(R.id.user_address)
    TextView mUserAddress;
    @BindView(R.id.user_name_edit)
    ClearEditText mUserNameEdit;
    @BindView(R.id.user_connection_phone)
    ClearEditText mUserConnectionPhone;
    @BindView(R.id.user_address_detal)
    ClearEditText mUserAddressDetail;
    @BindView(R.id.user_area_code)
    TextView mUserAreaCode;
    /**
     * One bean gathers everything: region fields from the picker callback and contact fields at
     * submit. The same instance is returned on success.
     */
    private MemberAddressBean addressData = new MemberAddressBean();
    /**
     * Region tree in file order; the picker's positions index into it, so it must be filled before
     * a choice is made.
     */
    private List<CityData> cityList = new ArrayList<>();
    private String mChooseAreaCode;
    private Disposable mDisposable;

    @Override
    public void initView() {
        // Starts loading the region tree in the background first, so the load is already under way
        // while the rest of setup runs.
        parseCityData();
        ButterKnife.bind(this);
        mChooseAreaCode = getResourceString(R.string.default_area);
        setTitle("地址信息");
        // Registers this activity as the Picker singleton's choice listener; onDestroy clears it
        // so the singleton keeps no destroyed activity.
        Picker.getInstance().setChooseArea(this);
    }

    @Override
    public AddAddressPresenter initPresenter() {
        return new AddAddressPresenter(this);
    }

    /**
     * Returns the submitted bean, now holding both region and contact fields, to the activity that
     * started this one for a result.
     */
    @Override
    public void addAddressSuc() {
        Intent intent = new Intent();
        intent.putExtra(KEY_ADD_ADDRESS, addressData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void addAddressFail(String error) {
        showShortToastMsg(error);
    }

    @OnClick({R.id.user_area_code, R.id.user_address, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_area_code:
                hideInputMethod();
                // The chosen code comes back through onActivityResult.
                startActivityForResult(ChooseAreaActivity.class, ADD_ADDRESS_REQUEST_CODE);
                break;
            case R.id.user_address:
                hideInputMethod();
                Picker.getInstance().showPicker(this);
                break;
            case R.id.btn_commit:
                // Only name, region and detail address are required; the phone field is not
                // checked.
                if (checked()) {
                    presenter.addAddress(packageCommitAddressData());
                } else {
                    showShortToastMsg(getResources().getString(R.string.address_add_check));
                }

                break;
        }
    }

    /**
     * 封装数据，提交
     */
    private MemberAddressBean packageCommitAddressData() {
        // Replaces the "+" of the dialling code with a "00" prefix. Example: area code "+44" and
        // phone "12345" give receiver phone "0044-12345".
        StringBuilder phone = new StringBuilder();
        phone.append("00")
                .append(mUserAreaCode.getText().toString().replace("+", ""))
                .append("-");

        addressData.setReceiverName(mUserNameEdit.getText().toString().trim());
        addressData.setReceiverPhone(phone + mUserConnectionPhone.getText().toString().trim());
        addressData.setDetailAddress(mUserAddressDetail.getText().toString().trim());
        return addressData;
    }

    private void parseCityData() {
        cityList.clear();
        // Emits the empty cityList once, and the filter passes it only while it is empty. On the
        // IO thread, doOnNext fills it from the asset and passes it to the Picker before the
        // result reaches the main thread. Failures are only logged and leave the list empty, and
        // the subscription is kept so onDestroy can dispose it.
        mDisposable = Flowable.just(cityList)
                .filter(new Predicate<List<CityData>>() {
                    @Override
                    public boolean test(List<CityData> list) throws Exception {
                        return list.size() <= 0;
                    }
                }).subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .doOnNext(new Consumer<List<CityData>>() {
                    @Override
                    public void accept(List<CityData> list) throws Exception {
                        list.addAll(JSON.parseArray(FileUtils.readAssetsFile(AddAddressActivity.this, "city_level3.json"), CityData.class));
                        Picker.getInstance().initCityData(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Consumer<List<CityData>>() {
                    @Override
                    public void accept(List<CityData> list) throws Exception {
                        // list is normally cityList itself, which doOnNext has already filled.
                        if (list != cityList) {
                            cityList.addAll(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("gw", "数据解析有误");
                    }
                });
    }

    /**
     * Picker callback with the displayed label and three indices; ids are stored as strings by
     * concatenating them onto "". Example: indices (2, 5, 9) where province 2 has only 3 cities
     * set the province alone and leave city and district null.
     */
    @Override
    public void onMyChooseArea(String info, int firstPosition, int secondPosition, int thirdPosition) {
        mUserAddress.setText(info);
        // The positions index into cityList in parsed order. The province is always set. City and
        // district are cleared, then set only when the chosen index exists in their sublist.
        addressData.setCityCode(null);
        addressData.setCityName(null);
        addressData.setDistrictCode(null);
        addressData.setDistrictName(null);
        addressData.setProvinceCode("" + cityList.get(firstPosition).getId());
        addressData.setProvinceName(cityList.get(firstPosition).getName());
        if (cityList.get(firstPosition).getAddrList().size() > secondPosition) {
            addressData.setCityCode("" + cityList.get(firstPosition).getAddrList().get(secondPosition).getId());
            addressData.setCityName(cityList.get(firstPosition).getAddrList().get(secondPosition).getName());

            if (cityList.get(firstPosition).getAddrList().get(secondPosition).getAddrList().size() > thirdPosition) {
                addressData.setDistrictCode("" + cityList.get(firstPosition).getAddrList().get(secondPosition).getAddrList().get(thirdPosition).getId());
                addressData.setDistrictName("" + cityList.get(firstPosition).getAddrList().get(secondPosition).getAddrList().get(thirdPosition).getName());
            }
        }
    }

    /**
     * 检查必填项
     */
    private boolean checked() {
        // True only when name, region label and detail are non-empty after trimming, so a name of
        // only spaces fails.
        return !(TextUtils.isEmpty(mUserNameEdit.getText().toString().trim()) ||
                TextUtils.isEmpty(mUserAddress.getText().toString().trim()) ||
                TextUtils.isEmpty(mUserAddressDetail.getText().toString().trim()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no intent, such as a cancelled pick, leaves the label and mChooseAreaCode
        // unchanged; otherwise AreaOnResult receives the label view and its return value replaces
        // mChooseAreaCode.
        if (intent != null) {
            this.mChooseAreaCode = AreaOnResult.onActivityResult(mUserAreaCode, requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Picker.getInstance().setChooseArea(null);
        // Disposing stops a parse still running when the screen closes.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.add_address_activity;
    }
}
