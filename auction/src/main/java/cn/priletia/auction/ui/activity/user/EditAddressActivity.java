/*
 * Lets the user edit a saved delivery address: the address passed in the intent fills the form,
 * the region picker and the area-code screen update it, and the commit button sends it to the
 * presenter. At start a background task parses the bundled three-level city data into cityList and
 * into the Picker singleton. onMyChooseArea later indexes into that list, so the list must be
 * loaded before the user picks a region. One addressData object is filled from the intent, changed
 * by the picker and by packageCommitAddressData, then returned to the caller on success, and
 * onDestroy detaches the picker callback and disposes both subscriptions.
 */
package cn.priletia.auction.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.EditAdressContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.picker.CityData;
import cn.priletia.auction.picker.Picker;
import cn.priletia.auction.presenter.EditAddressPresenter;
import cn.priletia.auction.ui.activity.user.area.AreaOnResult;
import cn.priletia.auction.utils.FileUtils;

import com.alibaba.fastjson.JSON;
import com.quamelia.core.mvp.MvpActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址编辑页面，修改页面
 */
public class EditAddressActivity extends MvpActivity<EditAddressPresenter> implements EditAdressContact.view , Picker.ChooseArea {
    /**
     * Intent extra key used both to receive the address to edit and to return the saved address in
     * the result.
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
     * Starts from R.string.default_area and is replaced by each area-code result; the submitted
     * phone prefix is read from the mUserAreaCode text instead.
     */
    private String mChooseAreaCode;
    /**
     * Filled on the main thread once parseCityData finishes; stays empty if parsing fails.
     */
    private List<CityData> cityList = new ArrayList<>();
    private Disposable mDisposable, mAddressDisposable;
    /**
     * Single mutable address shared by showUI, onMyChooseArea, packageCommitAddressData and
     * editAddressSuc.
     */
    private MemberAddressBean addressData;
    public static final int EDIT_ADDRESS_REQUEST_CODE = 1002;

    @Override
    public EditAddressPresenter initPresenter() {
        return new EditAddressPresenter(this);
    }

    @Override
    public void initView() {
        parseCityData();
        // Binding must come before initEvent, because that chain has no scheduler and runs on this
        // thread during the call, and showUI writes into the bound views.
        ButterKnife.bind(this);
        mChooseAreaCode = getResourceString(R.string.default_area);
        // Registers this activity as the singleton picker's selection callback; onDestroy clears
        // it again.
        Picker.getInstance().setChooseArea(this);
        setTitle("地址信息");
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Reads the address from the intent into addressData and, for a non-null result, fills the
        // form through showUI; an error in the chain is only logged and the form stays empty.
        mAddressDisposable = Flowable.just(getIntent())
                .map(new Function<Intent, MemberAddressBean>() {
                    @Override
                    public MemberAddressBean apply(@NonNull Intent data) throws Exception {
                        addressData = (MemberAddressBean) data.getSerializableExtra(KEY_ADD_ADDRESS);
                        return addressData;
                    }
                }).filter(new Predicate<MemberAddressBean>() {
                    @Override
                    public boolean test(@NonNull MemberAddressBean memberAddressBean) throws Exception {
                        return memberAddressBean != null;
                    }
                }).subscribe(new Consumer<MemberAddressBean>() {
                    @Override
                    public void accept(@NonNull MemberAddressBean memberAddressBean) throws Exception {
                        showUI();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.d("gw", "数据解析有误:" + throwable.getMessage());
                    }
                });

    }

    /**
     * 展示UI
     */
    private void showUI() {
        mUserNameEdit.setText(addressData.getReceiverName().toString());
        // Phone is stored as "<prefix>-<number>": "0086-13800000000" shows "+86" in the area field
        // and "13800000000" in the phone field, while a number without a dash or with nothing
        // after it leaves both fields unchanged.
        if (addressData.getReceiverPhone().contains("-")) {
            String[] s = addressData.getReceiverPhone().split("-");
            if (s.length > 1) {
                // Only a leading "00" is stripped, so "0044" becomes "+44" while a later "00" is
                // kept.
                mUserAreaCode.setText("+" + s[0].replaceFirst("^00", ""));
                mUserConnectionPhone.setText(s[1].toString());
            }
        }
        mUserAddress.setText(addressData.getProvinceName() + "-" + addressData.getCityName() + "-" + addressData.getDistrictName());
        mUserAddressDetail.setText(addressData.getDetailAddress());
    }

    @Override
    public void editAddressSuc() {
        // Hands the same addressData that was submitted back to the caller under KEY_ADD_ADDRESS
        // with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(KEY_ADD_ADDRESS, addressData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void editAddressFail(String msg) {
        showShortToastMsg(msg);
    }

    @OnClick({R.id.user_area_code, R.id.user_address, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_address://地址拾取
                Picker.getInstance().showPicker(this);
                break;
            case R.id.user_area_code://选择区号
                // The chosen area comes back through onActivityResult under request code 1001.
                startActivityForResult(ChooseAreaActivity.class, 1001);
                break;
            case R.id.btn_commit://保存地址
                //检查数据
                if (!checked()) {
                    // The form is copied into addressData only after this check passes, so a
                    // rejected submit leaves the bean untouched.
                    showShortToastMsg(getResources().getString(R.string.address_add_check));
                    return;
                }

                // The presenter reports back through editAddressSuc or editAddressFail.
                presenter.editAddress(packageCommitAddressData());
                break;
        }
    }

    /**
     * 封装提交地址数据
     */
    private MemberAddressBean packageCommitAddressData() {
        // Rebuilds the stored phone format, the inverse of showUI's split: area text "+86" and
        // number "13800000000" give "0086-13800000000". Name, phone and detail are written into
        // addressData itself; the region fields were already set by onMyChooseArea.
        StringBuilder phoneNumber = new StringBuilder();
        phoneNumber.append("00").append(mUserAreaCode.getText().toString().replace("+", ""))
                .append("-");
        addressData.setReceiverName(mUserNameEdit.getText().toString().trim());
        addressData.setReceiverPhone(phoneNumber + mUserConnectionPhone.getText().toString().trim());
        addressData.setDetailAddress(mUserAddressDetail.getText().toString().trim());
        return addressData;
    }

    /**
     * 解析城市数据
     */
    private void parseCityData() {
        // The filter passes the list only while it is empty, so data already loaded is not parsed
        // again. subscribeOn moves the asset read and JSON parse to the io scheduler, and the
        // parsed list is appended to cityList on the main thread.
        mDisposable = Flowable.just(cityList)
                .filter(new Predicate<List<CityData>>() {
                    @Override
                    public boolean test(@NonNull List<CityData> cityData) throws Exception {
                        return cityData.size() <= 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<List<CityData>, List<CityData>>() {
                    @Override
                    public List<CityData> apply(@NonNull List<CityData> cityData) throws Exception {
                        //进行数据初始化，地址三级联动
                        List<CityData> parsed = JSON.parseArray(FileUtils.readAssetsFile(EditAddressActivity.this, "city_level3.json")
                                , CityData.class);
                        // The picker and cityList receive the same parsed entries, and
                        // onMyChooseArea relies on the picker's indexes matching this ordering.
                        Picker.getInstance().initCityData(parsed);
                        return parsed;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CityData>>() {
                    @Override
                    public void accept(@NonNull List<CityData> cityData) throws Exception {
                        cityList.addAll(cityData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure cityList stays empty.
                        Log.d("gw", "数据解析有误");
                    }
                });
    }

    @Override
    public void onMyChooseArea(String address, int proviceIndex, int cityIndex, int regionIndex) {
        // Precondition: cityList is loaded, since the province index from the picker is used on it
        // directly.
        mUserAddress.setText(address);

        // Appending "" turns the numeric id into the string code the bean stores.
        addressData.setProvinceCode(cityList.get(proviceIndex).getId() + "");
        addressData.setProvinceName(cityList.get(proviceIndex).getName());

        // The city is set only if the index exists under the chosen province, and the district
        // only if it exists under that city. Otherwise they stay cleared.
        addressData.setCityCode(null);
        addressData.setCityName(null);
        addressData.setDistrictCode(null);
        addressData.setDistrictName(null);
        // If the chosen province has 3 cities and cityIndex is 3, this check fails and both city
        // and district stay null.
        if (cityList.get(proviceIndex).getAddrList().size() > cityIndex) {
            addressData.setCityCode(cityList.get(proviceIndex).getAddrList().get(cityIndex).getId() + "");
            addressData.setCityName(cityList.get(proviceIndex).getAddrList().get(cityIndex).getName());

            if (cityList.get(proviceIndex).getAddrList().get(cityIndex).getAddrList().size() > regionIndex) {
                addressData.setDistrictCode(cityList.get(proviceIndex).getAddrList().get(cityIndex).getAddrList().get(regionIndex).getId() + "");
                addressData.setDistrictName(cityList.get(proviceIndex).getAddrList().get(cityIndex).getAddrList().get(regionIndex).getName() + "");
            }
        }
    }

    /**
     * 检测是否填写
     */
    private boolean checked() {
        // Returns false if the name, the picked address text or the detail is blank after
        // trimming.
        String name = mUserNameEdit.getText().toString().trim();
        String address = mUserAddress.getText().toString().trim();
        String addressDetail = mUserAddressDetail.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address) || TextUtils.isEmpty(addressDetail)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result carries no data; returning here keeps the current area code
        // and label.
        if (data == null) return;
        // AreaOnResult receives the area label view and the result, and its return value becomes
        // the chosen code.
        mChooseAreaCode = AreaOnResult.onActivityResult(mUserAreaCode, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton picker's reference so it no longer calls back into this destroyed
        // activity.
        Picker.getInstance().setChooseArea(null);
        // Disposing stops a parse still running on the io thread from appending to cityList after
        // destruction.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mAddressDisposable != null) {
            mAddressDisposable.dispose();
            mAddressDisposable = null;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.edit_address_activity;
    }
}
