/*
 * Shows a form that creates a new address, or edits one passed in through startForEdit; a
 * successful save sets RESULT_OK and finishes. The province, city and district picker reads an
 * asset that is parsed on a background thread. The parsed data becomes three parallel nested lists
 * indexed [province], [province][city] and [province][city][district]. The selected* fields hold
 * the area from the prefilled address or the picker, and save copies them into the request.
 * afterTextChanged serves all four inputs and enables save only when none is empty. validateInput
 * then checks the phone number before any request is sent.
 */
package cn.com.syderix.activitys.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.AssetReader;
import cn.com.syderix.utils.KeyboardUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.data.JsonBean;
import cn.com.syderix.views.widgets.InputView;
import cn.com.syderix.views.widgets.threelevel.OptionsPickerView;

import com.google.gson.Gson;
import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;

import zenvavik.bean.AddressInfo;
import zenvavik.network.GsonHolder;
import zenvavik.service.Services;

import org.json.JSONArray;

public class PersonalEditAddressAddActivity extends TitledActivity implements TextWatcher {
    private static final String EXTRA_EDIT_ADDRESS_INFO = "intentEditAddressInfo";
    /**
     * Message codes sent by loadAreaData after parsing fails or finishes.
     */
    private static final int MSG_AREA_LOADED = 0x01;
    private static final int MSG_AREA_FAILED = 0x02;
    @BindView(R.id.et_input_receiver)
    InputView mReceiver;
    @BindView(R.id.et_input_phone)
    InputView mPhone;
    @BindView(R.id.tv_area)
    TextView mArea;
    @BindView(R.id.et_input_detailed)
    InputView mDetailed;
    @BindView(R.id.btn_save)
    Button mSave;

    /**
     * Level one of the picker data; cities.get(i) and districts.get(i) belong to provinces.get(i).
     * All three lists are empty until loadAreaData swaps in the parsed lists on the main thread.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    /**
     * Area names as plain strings, set by fillForm or the picker and read by save.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;
    /**
     * Null when the screen is started by startForResult; that null selects the add title and the
     * add request.
     */
    private AddressInfo editingAddress;

    /**
     * The no-argument Handler attaches to the looper of the thread that creates it. The field is
     * set while the activity is constructed on the main thread, so the Runnable posted from
     * loadAreaData runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AREA_LOADED:
                    break;
                case MSG_AREA_FAILED:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address_add);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // getParcelableExtra returns null when the intent has no such extra.
        editingAddress = (AddressInfo) getIntent().getParcelableExtra(EXTRA_EDIT_ADDRESS_INFO);
        // The form is filled before the text watchers are added, so these setText calls do not
        // reach afterTextChanged.
        fillForm();
        if (editingAddress == null) {
            setTitle(R.string.personal_add_address_title);
        } else {
            setTitle(R.string.personal_reset_address);
        }
        mReceiver.addTextWatcher(this);
        mPhone.addTextWatcher(this);
        mDetailed.addTextWatcher(this);
        mArea.addTextChangedListener(this);
        // Parsing runs off the main thread; if the picker opens before it ends, the picker
        // receives the empty lists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAreaData();
            }
        }).start();
    }

    private void fillForm() {
        if (editingAddress != null) {
            mReceiver.setText(editingAddress.getUserName());
            mPhone.setText(editingAddress.getPhone());
            // The three names are joined with spaces, e.g. "A B C", while the picker writes them
            // without a separator.
            mArea.setText(editingAddress.getProvince() + " " + editingAddress.getCity() + " " + editingAddress.getDistruct());
            mDetailed.setText(editingAddress.getUserAdress());
            selectedProvince = editingAddress.getProvince();
            selectedCity = editingAddress.getCity();
            selectedDistrict = editingAddress.getDistruct();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_area)
    void ShowPickerView() {
        // Closes the soft keyboard before the picker opens.
        KeyboardUtils.hideSoftInput(this);
        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = provinces.get(options1).getPickerViewText() + cities.get(options1).get(options2) + districts.get(options1).get(options2).get(options3);
                selectedProvince = provinces.get(options1).getPickerViewText();
                selectedCity = cities.get(options1).get(options2);
                selectedDistrict = districts.get(options1).get(options2).get(options3);
                mArea.setText(address);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20)
                .build();
        // Passes the lists held at this moment; a later swap by loadAreaData does not reach this
        // picker instance.
        pvOptions.setPicker(provinces, cities, districts);
        pvOptions.show();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_save)
    void save() {
        // Only the phone is validated here; the other fields can be blank only while the button is
        // disabled.
        if (validateInput()) {
            // Adds send a fresh AddressInfo. Edits write into editingAddress instead, so whatever
            // else it already carries goes with the request.
            final AddressInfo info = new AddressInfo();
            info.setPhone(mPhone.getText());
            info.setUserName(mReceiver.getText());
            info.setProvince(selectedProvince);
            info.setCity(selectedCity);
            info.setDistruct(selectedDistrict);
            info.setUserAdress(mDetailed.getText());
            if (editingAddress == null) {
                Services.userService.addAddress(info).enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        ToastUtils.show(R.string.personal_address_add_sucess);
                        // The result carries no data; the list screen only reloads on RESULT_OK.
                        setResult(RESULT_OK, null);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        // On failure the form stays open with its input, so saving can be retried.
                        ToastUtils.show(error.getMessage());
                    }
                }));
            } else {
                editingAddress.setPhone(mPhone.getText());
                editingAddress.setUserName(mReceiver.getText());
                editingAddress.setProvince(selectedProvince);
                editingAddress.setCity(selectedCity);
                editingAddress.setDistruct(selectedDistrict);
                editingAddress.setUserAdress(mDetailed.getText());
                Services.userService.editAddress(editingAddress).enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        ToastUtils.show(R.string.personal_address_edit_sucess);
                        Intent intent=new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        ToastUtils.show(error.getMessage());
                    }
                }));
            }
        }
    }

    /**
     * An empty phone and a badly formed phone each show their own message and return false.
     */
    private boolean validateInput() {
        String phone = mPhone.getText();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.personal_address_phone_cannot_be_null);
            return false;
        } else if (!phone.matches("[1][34578]\\d{9}")) {
            ToastUtils.show(R.string.personal_address_phone_not_verify);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by all four inputs. The edited text s only decides whether the other fields are read
     * at all; the check then looks at every field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Emptying any one field disables save at once, without reading the others.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            String receiver = mReceiver.getText();
            String phone = mPhone.getText();
            String detail = mDetailed.getText();
            // Only the area text is trimmed; the InputView texts are used as returned.
            String area = mArea.getText().toString().trim();
            if (!TextUtils.isEmpty(receiver) && !TextUtils.isEmpty(phone)
                    && !TextUtils.isEmpty(detail) && !TextUtils.isEmpty(area)) {
                mSave.setEnabled(true);
                return;
            }
            mSave.setEnabled(false);
        } else {
            mSave.setEnabled(false);
        }
    }

    /**
     * Runs on the background thread started in initViews; it builds local lists and publishes them
     * only at the end.
     */
    private void loadAreaData() {
        // 解析数据
        final ArrayList<JsonBean> option1Items = parseAreaJson(new AssetReader().readAsset(this, "province.json"));
        // A null result from a parse error, or an empty one, stops here and leaves the picker
        // lists empty.
        if (option1Items == null || option1Items.size() == 0) {
            handler.sendEmptyMessage(MSG_AREA_FAILED);
            return;
        }
        final ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> districtItems = new ArrayList<>();
        // For each province i, cityItems[i] holds its city names and districtItems[i][j] the
        // districts of city j, so all three lists share indexes.
        for (int i = 0; i < option1Items.size(); i++) {                    // 遍历省份
            ArrayList<String> option2Items = new ArrayList<>();
            ArrayList<ArrayList<String>> option3Items = new ArrayList<>();
            for (int j = 0; j < option1Items.get(i).getCityList().size(); j++) {        //遍历该省份的所有城市
                String cityName = option1Items.get(i).getCityList().get(j).getName();
                option2Items.add(cityName);
                ArrayList<String> option3Items_1 = new ArrayList<>();
                // A city with no districts still gets one entry, so the third picker column always
                // has something to select.
                if (option1Items.get(i).getCityList().get(j).getArea() == null
                        || option1Items.get(i).getCityList().get(j).getArea().size() == 0) {
                    option3Items_1.add("");                                     // 该城市无地区，添加空字符串
                } else {
                    for (int k = 0; k < option1Items.get(i).getCityList().get(j).getArea().size(); k++) {//该城市对应地区所有数据
                        option3Items_1.add(option1Items.get(i).getCityList().get(j).getArea().get(k));
                    }
                }
                option3Items.add(option3Items_1);
            }
            cityItems.add(option2Items);
            districtItems.add(option3Items);
        }
        // The swap is posted to the main-thread handler, so the fields the picker reads change
        // only on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                provinces = option1Items;
                cities = cityItems;
                districts = districtItems;
            }
        });
        handler.sendEmptyMessage(MSG_AREA_LOADED);
    }

    /**
     * On any exception, including a null Json, the partly filled list is dropped and null is
     * returned.
     */
    public ArrayList<JsonBean> parseAreaJson(String Json) {//Gson 解析
        ArrayList<JsonBean> list = new ArrayList<>();

        try {
            JSONArray data = new JSONArray(Json);//获取json中数据一级数组
            Gson gson = GsonHolder.getInstance().getGson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the resulting
                // exception also ends in a null result.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * Adds no extra, so editingAddress is null and the form opens in add mode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PersonalEditAddressAddActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * info travels as a Parcelable extra and is read back in initViews.
     */
    public static void startForEdit(Activity activity, int requestCode, AddressInfo info) {
        Intent intent = new Intent(activity, PersonalEditAddressAddActivity.class);
        intent.putExtra(EXTRA_EDIT_ADDRESS_INFO, info);
        activity.startActivityForResult(intent, requestCode);
    }
}
