/*
 * Collects a payee name, bank, account number, province and city, sub-branch and amount, then
 * sends a balance withdrawal request. Province and city choices come from a JSON asset parsed on a
 * worker thread and swapped into the picker's lists through a Handler on the UI thread. The submit
 * button is enabled only while the required inputs are filled, and submit checks the amount
 * against the usable balance cached in AccountManager2 before calling the service. On every
 * resume, a user whose ID check value is not "1" is shown a certification dialog that either
 * leaves the screen or opens the certification screen.
 */
package cn.com.syderix.activitys.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.activitys.personal.PersonalCertificateActivity;
import cn.com.syderix.utils.AssetReader;
import cn.com.syderix.utils.KeyboardUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.data.JsonBean;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.views.widgets.InputView;
import cn.com.syderix.views.widgets.dialog.CertificateDialog;
import cn.com.syderix.views.widgets.threelevel.OptionsPickerView;

import com.google.gson.Gson;
import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;

import zenvavik.account.AccountManager;
import zenvavik.bean.BalanceDrawInfo;
import zenvavik.network.GsonHolder;
import zenvavik.network.MyAccount;
import zenvavik.service.Services;

import org.json.JSONArray;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * The activity is itself the TextWatcher attached to all six inputs, so any edit in any of them
 * re-runs the button check in afterTextChanged.
 */
public class MyWithdrawActivity extends TitledActivity implements TextWatcher {

    @BindView(R.id.init_collect_name)   InputView mInitCollectName;
    @BindView(R.id.init_bank)   InputView mInitBank;
    @BindView(R.id.init_bank_num)   InputView mInitBankNum;
    @BindView(R.id.tv_area)    TextView mTvArea;
    @BindView(R.id.init_sub_bank)InputView mInitSubBank;
    @BindView(R.id.et_withdraw_money)   EditText mWithdrawMoney;
    @BindView(R.id.btn_submit) Button mSubmit;
    private CertificateDialog certificateDialog;
    /**
     * provinces and cityNames are parallel lists: cityNames.get(i) holds the city names of
     * provinces.get(i). Until loadCity finishes, both stay the empty lists set here.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    private static final int MSG_LOAD_SUCCESS = 1;
    private static final int MSG_LOAD_EMPTY = 2;

    /**
     * Name under which the withdrawal call is handed to addCall in the base class.
     */
    private static final String CALL_NAME_BALANCE = "callNameBalance";

    /**
     * 接收城市数据的加载结果
     */
    private Handler handler = new Handler() {
        // Both load codes arrive here and take no action; the parsed lists reach the activity
        // through the Runnable that loadCity posts.
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    break;
                case MSG_LOAD_EMPTY:
                    break;
            }
        }
    };
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_withdraw);
        // Binding must come before initViews, which attaches watchers to the bound views.
        ButterKnife.bind(this);

        initViews();
    }



    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, so after returning from the certification screen the check is
        // repeated; a null ID value also fails the equals and shows the dialog.
        if (!"1".equals(AccountManager.getInstance().getUserInfo().getUserDetailInfo().getIdPass())) {
            showCertificateDialog();
        }
    }

    private void showCertificateDialog() {
        // The dialog and its listener are created once and reused, so repeated resumes only call
        // show again.
        if (certificateDialog == null) {
            certificateDialog = new CertificateDialog(MyWithdrawActivity.this);
            certificateDialog.setOnActionListener(new CertificateDialog.OnActionListener() {
                // Cancelling closes the dialog and leaves this screen, so an uncertified user
                // cannot stay on the form.
                @Override public void onCancel() {
                    dismissCertificateDialog();
                    finish();
                }

                // The certification screen is started and the dialog closed; this activity stays
                // underneath and re-checks in onResume.
                @Override public void onCertify() {
                    PersonalCertificateActivity.start(MyWithdrawActivity.this);
                    dismissCertificateDialog();
                }
            });
        }
        certificateDialog.show();
    }

    private void dismissCertificateDialog() {
        if (certificateDialog != null) {
            certificateDialog.dismiss();
        }
    }

    private void initViews() {
        mInitCollectName.addTextWatcher(this);
        mInitBank.addTextWatcher(this);
        mInitBankNum.addTextWatcher(this);
        mTvArea.addTextChangedListener(this);
        mInitSubBank.addTextWatcher(this);
        mWithdrawMoney.addTextChangedListener(this);
        // Reading and parsing the asset happens off the UI thread; its results come back through
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadCity();
            }
        }).start();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // The area is checked first; only with an area chosen does the amount get parsed.
        if(TextUtils.isEmpty(mTvArea.getText().toString().trim())){
            ToastUtils.show(R.string.withdraw_balance_please_select_city);
        }else{
            double temp;
            try {
                // Empty or non-numeric text, such as "" or "12a", throws NumberFormatException
                // here and stops submit after a toast.
                temp =Double.parseDouble(mWithdrawMoney.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确的金额");
                return;
            }
            // The limit is the usable balance last cached through setMyAccount; for example, input
            // 100.5 against a cached 80 shows the not-enough toast and sends nothing.
            if(temp > AccountManager2.getInstance().getUsableBalance()){
                ToastUtils.show(R.string.withdraw_balance_not_enough);
            }else{

                BalanceDrawInfo balanceDrawInfo = new BalanceDrawInfo();
                balanceDrawInfo.setAccountName(mInitCollectName.getText()); //开户名
                balanceDrawInfo.setAccount(mInitBankNum.getText());       //账户
                // Joins bank, area and sub-branch with hyphens, for example bank "B", area "PC"
                // and sub-branch "S" give "B-PC-S".
                balanceDrawInfo.setDepositBank(mInitBank.getText()+"-"+mTvArea.getText().toString().trim()+"-"+mInitSubBank.getText());//开户行
                balanceDrawInfo.setAmt(temp);
                AutoLoginCall<Response<MyAccount>> balanceDraw = Services.myAccountService.balanceDraw(balanceDrawInfo);
                balanceDraw.enqueue(new ResponseCallback<Response<MyAccount>>(new Listener(){
                    @Override
                    public void onResponse(Object response) {
                        onBalanceDrawResult((Response<MyAccount>) response);
                    }

                    public void onBalanceDrawResult(Response<MyAccount>  response ) {
                        final MyAccount myAccount = response.getData();
                        // The account returned by the server replaces the cached one, so the next
                        // balance check uses the updated usable balance.
                        AccountManager2.getInstance().setMyAccount(myAccount);
                        ToastUtils.show(R.string.wallet_withdraw_checking);
                        finish();
                    }
                    @Override
                    public void onErrorResponse(InvocationError error) {
                        ToastUtils.show(error.getMessage());
                    }
                }));
                // The call is registered with the base class under a fixed name after it has been
                // enqueued.
                addCall(CALL_NAME_BALANCE, balanceDraw);
            }
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
        // The button is disabled first and re-enabled only if all five checked fields are
        // non-empty; the sub-branch field is not among them, so it may be empty.
        mSubmit.setEnabled(false);
        if(!TextUtils.isEmpty(mInitCollectName.getText())&&!TextUtils.isEmpty(mInitBank.getText())&&!TextUtils.isEmpty(mInitBankNum.getText())){
            if(!TextUtils.isEmpty(mTvArea.getText().toString().trim())&&!TextUtils.isEmpty(mWithdrawMoney.getText().toString().trim())){
                mSubmit.setEnabled(true);
            }
        }
    }


    @OnClick(R.id.tv_area)
    void ShowPickerView() {
        KeyboardUtils.hide(MyWithdrawActivity.this);
        // options1 selects the province and option2 a city inside that province; options3 is not
        // read, because only two levels are set on the picker.
        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinces.get(options1).getPickerViewText()
                        + cityNames.get(options1).get(option2);
                // The area text is the province name followed directly by the city name, so
                // province "P" and city "C" give "PC". Setting it also triggers afterTextChanged.
                mTvArea.setText(tx);
            }
        })
                .setTitleText("开户省市选择")//标题
                .setTitleColor(Color.BLACK)
                .setTextColor(Color.BLACK)
                .setTextSize(20)

                .build();
        // Passes the lists as they are when the picker opens, so opening it before loading
        // finishes gives it the empty initial lists.
        pvOptions.setPicker(provinces, cityNames);//二级选择器
        pvOptions.show();
    }
    /**
     * Runs on the worker thread started in initViews, so it only builds new lists and leaves the
     * activity's fields to the posted Runnable.
     */
    private void loadCity() {
        AssetReader assetReader = new AssetReader();
        String address;
        address = assetReader.read(MyWithdrawActivity.this, "province.json");
        final ArrayList<JsonBean> provinceEntities = parseProvinces(address);

        // parseProvinces returns null on any parse error, which is handled here the same as an
        // asset with no provinces.
        if(provinceEntities == null || provinceEntities.size() == 0){
            handler.sendEmptyMessage(MSG_LOAD_EMPTY);
            return;
        }
        final ArrayList<ArrayList<String>> cityEntities = new ArrayList<>();

        /*
         * 添加城市数据
         */
        for (int i=0;i<provinceEntities.size();i++){
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> area_Area = new ArrayList<>();//该省的所有地区列表（第三极）

            // cityList collects the names of the cities of province i in order, keeping index j
            // aligned with the picker's second column.
            for (int j=0;j<provinceEntities.get(i).getCityList().size();j++){
                cityList.add(provinceEntities.get(i).getCityList().get(j).getName());
                ArrayList<String> AreaList = new ArrayList<>();
                // A city with a null or empty area list gets one empty-string entry.
                if (provinceEntities.get(i).getCityList().get(j).getArea() == null
                        ||provinceEntities.get(i).getCityList().get(j).getArea().size() == 0) {

                    AreaList.add("");
                }else{

                    for (int k=0;k<provinceEntities.get(i).getCityList().get(j).getArea().size();k++) {
                        String AreaName = provinceEntities.get(i).getCityList().get(j).getArea().get(k);
                        AreaList.add(AreaName);
                    }

                }
                area_Area.add(AreaList);
            }
            // Adding exactly one list per province keeps cityEntities index-aligned with
            // provinceEntities.
            cityEntities.add(cityList);
        }

        // The fields are replaced inside a Runnable run on the handler's thread, which is the
        // thread that created the activity and handles its clicks.
        handler.post(new Runnable() {
            @Override
            public void run() {
                provinces = provinceEntities;
                cityNames = cityEntities;
            }
        });
        // The message is queued after the posted Runnable on the same handler, so it is handled
        // after the lists have been swapped in.
        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
    /**
     * Each element of the top-level JSON array is turned back into a string and mapped to a
     * JsonBean with the shared Gson instance.
     */
    public ArrayList<JsonBean> parseProvinces(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = GsonHolder.getInstance().getGson();
            for (int i=0;i<data.length();i++){
                JsonBean entity = gson.fromJson(data.getJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null or malformed input string, makes the whole result null
            // instead of a partial list.
            detail = null;
        }
        return detail;
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to a window that is being
        // destroyed.
        dismissCertificateDialog();
    }
}
