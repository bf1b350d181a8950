/*
 * Runs the form for creating or editing an auction. The intent's type extra picks the layout:
 * empty or "2" shows a start-time row, and any other value shows an end-time row. An optional
 * AuctionInfo extra pre-fills the form and switches submission to the edit call. Goods collect in
 * goodsList from the pre-fill, from an EventBus event and from a selection screen's result, and
 * the shared adapter is refreshed after each change. The background image is picked, uploaded, and
 * its returned URI kept in imageUrl. Save skips validation while submit requires validateInput,
 * and both build one request that, on success, posts RefreshAuctionEvent and closes the screen.
 */
package cn.com.syderix.activitys.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.ActivityNavigator;
import cn.com.syderix.utils.ImagePicker;
import cn.com.syderix.utils.KeyboardUtils;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.data.RefreshAuctionEvent;
import cn.com.syderix.data.RefreshMyAuctionGoodEvent;
import cn.com.syderix.managers.upload.callback.UploadBatchCallback;
import cn.com.syderix.managers.upload.UploadManager2;
import cn.com.syderix.views.adapters.MyAuctionGoodAdapter;
import cn.com.syderix.views.widgets.AddPhotoView;
import cn.com.syderix.views.widgets.InputView;
import cn.com.syderix.views.widgets.NoScrollLinearLayoutManager;
import cn.com.syderix.views.widgets.NoScrollRecyclerView;
import cn.com.syderix.views.widgets.NormalItemView;
import cn.com.syderix.views.widgets.dialog.DateYMDHMDialog;
import cn.com.syderix.views.widgets.threelevel.OptionsPickerView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zenvavik.bean.ApplyAuctionInfo;
import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;
import zenvavik.bean.UploadResult;
import zenvavik.service.Services;

/**
 * des ：申请拍卖
 */
public class AddAuctionActivity extends TitledActivity implements ImagePicker.ImagePickerCallback {

    /**
     * Intent key for the auction type string read in initViews; start sets it for both create and
     * edit launches.
     */
    private static final String EXTRA_AUCTION_TYPE = "intentAuctionType";
    /**
     * Intent key for the AuctionInfo parcelable; when it is present, loadAuctionInfo fills the
     * form and submission edits instead of applying.
     */
    private static final String EXTRA_AUCTION_INFO = "intentAuctionInfo";
    @BindView(R.id.iv_auction_bg)
    ImageView mAuctionBg;
    @BindView(R.id.tv_auction_bg)
    TextView mAuctionBgText;
    @BindView(R.id.input_name)
    InputView mName;
    @BindView(R.id.input_key)
    InputView mKey;
    @BindView(R.id.et_dis)
    EditText mAuctionDis;
    @BindView(R.id.niv_start_time)
    NormalItemView mStartTime;
    @BindView(R.id.niv_end_time)
    NormalItemView mEndTime;
    @BindView(R.id.niv_estimate_price)
    NormalItemView mEstimatePrice;
    @BindView(R.id.niv_margin_money)
    NormalItemView mMarginMoney;
    @BindView(R.id.rv_auction_good_list)
    NoScrollRecyclerView mRvAuctionGoodList;
    @BindView(R.id.iv_add)
    AddPhotoView mAddPhotoView;
    @BindView(R.id.btn_submit)
    Button mSubmit;
    private static final int AUCTION_TYPE_TIMING = 1;
    /**
     * Request code for the goods selection screen; onActivityResult matches it to append the
     * selected goods.
     */
    private static final int REQUEST_CODE_SELECT_GOODS = 2;
    /**
     * Built with this activity as both host and callback, so picked images return through
     * onImagesSelected and its launch goes through startPickerActivity.
     */
    private ImagePicker photoPicker;
    /**
     * The one list shared with goodAdapter; every add is followed by setData with this same list,
     * and submitAuction reads the goods ids from it.
     */
    private List<AuctionGoodInfo> goodsList;
    private MyAuctionGoodAdapter goodAdapter;
    private DateYMDHMDialog startTimeDialog;
    private DateYMDHMDialog endTimeDialog;
    /**
     * 预估金额
     */
    private List<String> estimateAmounts;
    /**
     * Built lazily on the first tap and reused afterwards, so the string array is only read once.
     */
    private OptionsPickerView estimatePicker;
    /**
     * A non-empty value makes submitAuction call editAuction and send this id; otherwise it calls
     * applyAuction.
     */
    private String auctionId;//拍卖编号，如果更新进来，就是有值的
    /**
     * Holds the server URI from a finished upload, or the existing image in edit mode;
     * validateInput rejects an empty value, but drafts send whatever it holds, including null.
     */
    private String imageUrl;
    /**
     * Raw type from the intent; null or empty is treated like "2" in initViews and validateInput,
     * and submitAuction sends "1" only for "1".
     */
    private String auctionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initViews touches them, and initViews must run before
        // loadAuctionInfo because it creates goodsList and goodAdapter that the pre-fill writes
        // into.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_auction);
        unbinder = ButterKnife.bind(this);
        initViews();
        loadAuctionInfo();
    }

    private void initViews() {
        auctionType = getIntent().getStringExtra(EXTRA_AUCTION_TYPE);
        // An empty type or "2" takes the live branch with only the start time shown; any other
        // value, such as "1", takes the timing branch with only the end time shown.
        if (TextUtils.isEmpty(auctionType) || "2".equals(auctionType)) {
            // 现场拍卖
            setTitle(R.string.apply_auction_real_title);
            mStartTime.setVisibility(View.VISIBLE);
            mEndTime.setVisibility(View.GONE);
            mMarginMoney.setVisibility(View.VISIBLE);
            mEstimatePrice.setVisibility(View.VISIBLE);
            mSubmit.setText(R.string.apply_auction_submit);
        } else {
            setTitle(R.string.apply_auction_timing_title);
            mStartTime.setVisibility(View.GONE);
            mEndTime.setVisibility(View.VISIBLE);
            mMarginMoney.setVisibility(View.VISIBLE);
            mEstimatePrice.setVisibility(View.VISIBLE);
            mSubmit.setText(R.string.apply_auction_start);
        }
        photoPicker = new ImagePicker(this, this);
        goodsList = new ArrayList<>();
        // The adapter is given goodsList itself, so later changes to the list plus setData refresh
        // the displayed goods.
        goodAdapter = new MyAuctionGoodAdapter(goodsList, false, true);
        goodAdapter.setCardColorRes(R.color.bg_color);
        // When the adapter reports its list empty, the add view is shown again so a good can be
        // added.
        goodAdapter.setEmptyListener(new MyAuctionGoodAdapter.EmptyListener() {
            @Override
            public void onEmpty() {
                mAddPhotoView.setVisibility(View.VISIBLE);
            }
        });
        mRvAuctionGoodList.setAdapter(goodAdapter);
        mRvAuctionGoodList.setLayoutManager(new NoScrollLinearLayoutManager(this));
        mEstimatePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEstimatePicker();
            }
        });

        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartTimeDialog();
            }
        });

        // The margin row takes no input of its own; its text comes only from updateMarginMoney or
        // the pre-fill.
        mMarginMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndTimeDialog();
            }
        });

        // Needed for onRefreshMyAuctionGoodEvent to receive goods; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 如果传递进来了值，就是更新
     */
    private void loadAuctionInfo() {
        // Edit mode: each field and the goods list are filled from the passed auction, and the
        // hint over the background is hidden because an image already exists.
        AuctionInfo auctionInfo = getIntent().getParcelableExtra(EXTRA_AUCTION_INFO);
        if (auctionInfo != null) {
            auctionId = auctionInfo.getId();
            ImageLoader.with(this).load(auctionInfo.getImage()).into(mAuctionBg);
            // Keeps the existing image so validateInput passes and the same image is resent unless
            // a new one is uploaded.
            imageUrl = auctionInfo.getImage();
            mAuctionBgText.setVisibility(View.GONE);
            mName.setText(auctionInfo.getSalesName());
            mKey.setText(auctionInfo.getKeyWords());
            mAuctionDis.setText(auctionInfo.getRemark());
            mStartTime.setText(auctionInfo.getStartTime());
            mEndTime.setText(auctionInfo.getEndTime());
            mEstimatePrice.setText(auctionInfo.getEstimateAmt());
            // The deposit is turned into text here and parsed back with Double.parseDouble in
            // submitAuction.
            mMarginMoney.setText(String.valueOf(auctionInfo.getDeposit()));
            goodsList.addAll(auctionInfo.getGoodsList());
            goodAdapter.setData(goodsList);
        }
    }

    /**
     * 添加竞拍物品
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshMyAuctionGoodEvent(RefreshMyAuctionGoodEvent event) {
        // Appends the event's good without checking for one already in the list, so the same good
        // sent twice appears twice.
        if (event != null) {
            AuctionGoodInfo good = event.getAuctionGoodInfo();
            goodsList.add(good);
            goodAdapter.setData(goodsList);
        }
    }

    /**
     * 预估金额
     */
    private void showEstimatePicker() {
        KeyboardUtils.hideKeyboard(this);
        // Arrays.asList gives a fixed-size list whose order must match the cases in
        // updateMarginMoney.
        if (estimateAmounts == null) {
            estimateAmounts = Arrays.asList(getResources().getStringArray(R.array.estimateAmt));
        }
        if (estimatePicker == null) {
            // The chosen index options1 picks the estimate text and is also passed to
            // updateMarginMoney, so the two are always set together.
            estimatePicker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    mEstimatePrice.setText(String.valueOf(estimateAmounts.get(options1)));
                    updateMarginMoney(options1);
                }
            }).setTitleText("").setTitleColor(0xFF000000
            ).setContentTextColor(0xFF000000
            ).setContentTextSize(20).build();
            estimatePicker.setPicker(estimateAmounts);
        }
        estimatePicker.show();
    }

    /**
     * 更新保证金
     */
    private void updateMarginMoney(int position) {
        // Maps the chosen estimate index to a deposit: index 1 gives 5000, 2 gives 10000, 3 gives
        // 20000, 4 gives 100000, and index 0 or any other index leaves 0, so picking index 2
        // writes "10000" into the margin row.
        int margineMoney = 0;
        switch (position) {
            case 1:
                margineMoney = 5000;
                break;
            case 2:
                margineMoney = 10000;
                break;
            case 3:
                margineMoney = 20000;
                break;
            case 4:
                margineMoney = 100000;
                break;
            default:
                break;
        }
        mMarginMoney.setText(String.valueOf(margineMoney));
    }

    @OnClick(R.id.iv_add)
    void addAuctionGood() {
        // Two choices: position 0 opens the screen that creates a new good, and position 1 opens
        // the selection screen for existing goods.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.add_good_title));
        list.add(getString(R.string.apply_auction_select_good));
        DialogUtils.showListDialog(this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    ActivityNavigator.start(AddAuctionActivity.this, AddAuctionGoodActivity.class);
                } else if (position == 1) {
                    // Joins the ids of goods already in the list, each followed by a comma, so ids
                    // a and b give "a,b,", and an empty list gives "".
                    StringBuilder ids = new StringBuilder();
                    if (goodsList != null && goodsList.size() > 0) {
                        for (AuctionGoodInfo goodInfo : goodsList) {
                            ids.append(goodInfo.getId()).append(",");
                        }

                    }
                    // Its result comes back through onActivityResult under
                    // REQUEST_CODE_SELECT_GOODS.
                    SelectAuctionGoodActivity.start(AddAuctionActivity.this, REQUEST_CODE_SELECT_GOODS, auctionType, ids.toString());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result appends the selected goods, which come back under the
        // "intentSelectDatas" key.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_GOODS:
                    ArrayList<AuctionGoodInfo> goods = data.getParcelableArrayListExtra("intentSelectDatas");
                    goodsList.addAll(goods);
                    goodAdapter.setData(goodsList);
            }
        }

        // Every result, whatever its code or outcome, is also passed to photoPicker, which handles
        // the requests it started itself.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加背景
     */
    @OnClick(R.id.ll_auction_bg)
    void addBg() {
        photoPicker.showPicker();
    }

    /**
     * 保存拍卖信息
     */
    @OnClick(R.id.btn_save)
    void save() {
        submitAuction(true);
    }

    /**
     * 立即拍卖
     */
    @OnClick(R.id.btn_submit)
    void submit() {
        submitAuction(false);
    }

    /**
     * A draft (drafts true) skips validateInput, so it may be sent with empty fields; a submission
     * is sent only when every check passes.
     */
    private void submitAuction(boolean drafts) {
        if (drafts || validateInput()) {
            showLoading();
            ApplyAuctionInfo applyAuctionInfo = new ApplyAuctionInfo();
            // The deposit is set only when the margin row has text, so a draft without a chosen
            // estimate sends no deposit.
            if (!TextUtils.isEmpty(mMarginMoney.getText())) {
                applyAuctionInfo.setDeposit(Double.parseDouble(mMarginMoney.getText()));
            }
            applyAuctionInfo.setRemark(mAuctionDis.getText().toString().trim());
            applyAuctionInfo.setEstimateAmt(mEstimatePrice.getText());
            // Goods ids are set only when the list has goods; otherwise the request carries none.
            if (goodsList != null && goodsList.size() > 0) {
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    ids.add(goodsList.get(i).getId());
                }
                applyAuctionInfo.setGoodsIds(ids);
            }
            applyAuctionInfo.setImage(imageUrl);
            applyAuctionInfo.setKeyWords(mKey.getText());
            applyAuctionInfo.setSalesName(mName.getText());
            // Converts the shown time into the request format; text that DISPLAY_FORMAT cannot
            // parse, such as the hidden, blank end time in live mode, leaves the time unset and is
            // only printed.
            try {
                applyAuctionInfo.setStartTime(TimeFormatter.REQUEST_FORMAT.format(TimeFormatter.DISPLAY_FORMAT.parse(mStartTime.getText())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                applyAuctionInfo.setEndTime(TimeFormatter.REQUEST_FORMAT.format(TimeFormatter.DISPLAY_FORMAT.parse(mEndTime.getText())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only "1" is sent as "1"; null, empty, "2" or any other type is sent as "2".
            applyAuctionInfo.setType("1".equals(auctionType) ? "1" : "2");
            // An existing id means the auction is being edited, so the id goes into the request
            // and editAuction is called instead of applyAuction.
            if (!TextUtils.isEmpty(auctionId)) {
                applyAuctionInfo.setId(auctionId);
                // On success the loading view is hidden, other screens are told to refresh through
                // RefreshAuctionEvent, and this one closes; on error the message is shown and the
                // form stays open for another try.
                Services.auctionService.editAuction(applyAuctionInfo, drafts).enqueue(new ResponseCallback<>(new Listener<Response<AuctionInfo>>() {
                    @Override
                    public void onResponse(Response<AuctionInfo> response) {
                        hideLoading();
                        EventBus.getDefault().post(new RefreshAuctionEvent());
                        finish();
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        hideLoading();
                        ToastUtils.show(error.getMessage());
                    }
                }));
            } else {
                // Same success and error handling as the edit call, but through applyAuction for a
                // new auction.
                Services.auctionService.applyAuction(applyAuctionInfo, drafts).enqueue(new ResponseCallback<>(new Listener<Response<AuctionInfo>>() {
                    @Override
                    public void onResponse(Response<AuctionInfo> response) {
                        hideLoading();
                        EventBus.getDefault().post(new RefreshAuctionEvent());
                        finish();
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        hideLoading();
                        ToastUtils.show(error.getMessage());
                    }
                }));
            }
        }
    }

    /**
     * 验证数据合法性
     */
    private boolean validateInput() {
        // Checks run in a fixed order and the first failure shows its own message, so only one
        // message appears per attempt; the start time is required only in live mode (empty type or
        // "2"), the end time only when the type is "1", and at least one good is always required.
        boolean isOk = false;
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show(R.string.my_auction_bg_can_not_null);
        } else if (TextUtils.isEmpty(mName.getText())) {
            ToastUtils.show(R.string.my_auction_name_can_not_null);
        } else if (TextUtils.isEmpty(mKey.getText())) {
            ToastUtils.show(R.string.my_auction_keywords_can_not_null);
        } else if (TextUtils.isEmpty(mAuctionDis.getText().toString().trim())) {
            ToastUtils.show(R.string.my_auction_dis_can_not_null);
        } else if ((TextUtils.isEmpty(auctionType) || "2".equals(auctionType)) && TextUtils.isEmpty(mStartTime.getText())) {
            ToastUtils.show(R.string.my_auction_start_time_can_not_null);
        } else if (TextUtils.isEmpty(mEstimatePrice.getText())) {
            ToastUtils.show(R.string.my_auction_estimatePrice_can_not_null);
        } else if (TextUtils.isEmpty(mMarginMoney.getText())) {
            ToastUtils.show(R.string.my_auction_margin_price_can_not_null);
        } else if (!TextUtils.isEmpty(auctionType) && "1".equals(auctionType) && TextUtils.isEmpty(mEndTime.getText())) {
            ToastUtils.show(R.string.my_auction_end_time_can_not_null);
        } else if (goodsList == null || goodsList.size() < 1) {
            ToastUtils.show(R.string.my_auction_goods_not_enough);
        } else {
            isOk = true;
        }

        return isOk;
    }

    /**
     * 上传图片
     */
    private void uploadBgImage(final String filePath, int requestCode) {
        // Uploads a one-file batch; on success the local file is shown as the preview while the
        // server URI goes into imageUrl, and until then imageUrl keeps its earlier value.
        List<String> list = new ArrayList<>();
        list.add(filePath);
        UploadManager2.upload(this, list, new UploadBatchCallback<UploadResult>() {
            @Override
            public void onSuccess(List<String> filePaths, List<UploadResult> list) {
                ImageLoader.with(AddAuctionActivity.this).load(filePaths.get(0)).into(mAuctionBg);
                mAuctionBgText.setVisibility(View.GONE);
                imageUrl = list.get(0).getFileUri();
            }

            @Override
            public void onCancel(List<String> filePaths) {

            }

            @Override
            public void onFailure(List<String> filePaths) {
                // On failure imageUrl is left unchanged, so the previous image, if any, is still
                // the one sent.
                ToastUtils.show("上传照片失败");
            }
        });
    }

    @Override
    public void onImagesSelected(List<String> paths, int requestCode) {
        // Only the first picked path is uploaded; a null or empty selection does nothing.
        if (paths != null && paths.size() > 0) {
            uploadBgImage(paths.get(0), requestCode);
        }
    }

    @Override
    public void startPickerActivity(Intent intent, int requestCode) {
        // Starting the picker's activity from here makes its result arrive in onActivityResult,
        // which passes it back to photoPicker.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置开始时间
     */
    private void showStartTimeDialog() {
        // The dialog and its listener are built once and reused; a time now or in the past shows a
        // message and leaves the dialog open, and only a future time is written to the row and
        // closes it.
        KeyboardUtils.hideKeyboard(this);
        if (startTimeDialog == null) {
            startTimeDialog = new DateYMDHMDialog(this);
            startTimeDialog.setOnDateTimeSetListener(new DateYMDHMDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
                    StringBuffer sbStr = new StringBuffer();
                    // The text is built as year-month-day hour:minute with padZero on every part
                    // after the year; it must stay in the form DISPLAY_FORMAT parses, since that
                    // parse both checks it here and converts it in submitAuction.
                    sbStr.append(year).append("-").append(NumberFormatter.padZero(month)).append("-").append(NumberFormatter.padZero(day)).append(" ")
                            .append(NumberFormatter.padZero(hour)).append(":").append(NumberFormatter.padZero(minute));
                    String startTime = sbStr.toString();
                    try {
                        long delt = TimeFormatter.DISPLAY_FORMAT.parse(startTime).getTime() - System.currentTimeMillis();
                        if (delt <= 0) {
                            ToastUtils.show(getString(R.string.my_auction_can_not_set_ago_time));
                        } else {
                            mStartTime.setText(startTime);
                            startTimeDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        startTimeDialog.show();
    }

    /**
     * 设置结束时间
     */
    private void showEndTimeDialog() {
        // Works like showStartTimeDialog for the end row: a time at or before now is refused, and
        // the end time is never compared with the start time.
        KeyboardUtils.hideKeyboard(this);
        if (endTimeDialog == null) {
            endTimeDialog = new DateYMDHMDialog(this);
            endTimeDialog.setOnDateTimeSetListener(new DateYMDHMDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
                    StringBuffer sbStr = new StringBuffer();
                    sbStr.append(year).append("-").append(NumberFormatter.padZero(month)).append("-").append(NumberFormatter.padZero(day)).append(" ")
                            .append(NumberFormatter.padZero(hour)).append(":").append(NumberFormatter.padZero(minute));
                    String endTime = sbStr.toString();
                    try {
                        long delt = TimeFormatter.DISPLAY_FORMAT.parse(endTime).getTime() - System.currentTimeMillis();
                        if (delt <= 0) {
                            ToastUtils.show(getString(R.string.my_auction_can_not_set_ago_time));
                        } else {
                            mEndTime.setText(endTime);
                            endTimeDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        endTimeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in initViews so the bus stops delivering goods to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param type 1为定时，2为现场
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, AddAuctionActivity.class);
        intent.putExtra(EXTRA_AUCTION_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Passes the auction on to startForEdit, so this overload always opens in edit mode.
     */
    public static void start(Context context, String type, AuctionInfo auctionInfo) {
        startForEdit(context, type, auctionInfo);
    }

    /**
     * 更新拍卖信息
     */
    public static void startForEdit(Context context, String type, AuctionInfo auctionInfo) {
        Intent intent = new Intent(context, AddAuctionActivity.class);
        intent.putExtra(EXTRA_AUCTION_TYPE, type);
        intent.putExtra(EXTRA_AUCTION_INFO, auctionInfo);
        context.startActivity(intent);
    }
}
