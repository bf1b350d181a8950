/*
 * Activity for a form that adds a new auction good or edits an existing one, collecting name,
 * description, prices, type and photos. onCreate binds the views, initViews reads the optional
 * good id and wires the pickers and photo grid, and loadAuctionGood fetches the existing good in
 * edit mode so showAuctionGood can fill the form. Photos enter the shared uploadBeans list in two
 * ways: loaded images are marked as already uploaded, and picked images start an upload whose
 * state is written back on the UI thread. submit runs validateInput, builds an AddAuctionGoodInfo
 * from the fields and the upload result paths, then calls the add or the edit service. On success
 * it posts a RefreshMyAuctionGoodEvent and finishes.
 */
package cn.com.syderix.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.ChooseImageActivity;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.ImagePicker;
import cn.com.syderix.utils.KeyboardUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.data.RefreshMyAuctionGoodEvent;
import cn.com.syderix.managers.upload.UploadBean;
import cn.com.syderix.managers.upload.UploadManager;
import cn.com.syderix.managers.upload.UploadState;
import cn.com.syderix.managers.upload.callback.UploadCallback;
import cn.com.syderix.views.adapters.ImageGridAdapter;
import cn.com.syderix.views.widgets.InputView;
import cn.com.syderix.views.widgets.NestGridView;
import cn.com.syderix.views.widgets.NormalItemView;
import cn.com.syderix.views.widgets.threelevel.OptionsPickerView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zenvavik.bean.AddAuctionGoodInfo;
import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.ImageInfo;
import zenvavik.bean.UploadResult;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * Form for adding a new auction good or, when started with a good id, loading and editing an
 * existing one.
 */
public class AddAuctionGoodActivity extends TitledActivity implements ImagePicker.ImagePickerCallback {

    /**
     * Intent key for the good id. start writes it and initViews reads it, and its presence picks
     * edit mode over add mode.
     */
    public static final String EXTRA_AUCTION_GOOD_ID = "intentAuctionGoodID";

    /**
     * validateInput needs at least this many photos. The grid adapter is given MAX_PHOTOS as its
     * limit.
     */
    private static final int MIN_PHOTO_COUNT = 1;

    /**
     * Upper bound on photos, handed to ImageGridAdapter when it is built in initViews.
     */
    private static final int MAX_PHOTOS = 15;

    @BindView(R.id.et_name)
    EditText mName;

    @BindView(R.id.et_dis)
    EditText mDis;

    @BindView(R.id.init_price)
    InputView mInitPrice;

    @BindView(R.id.niv_market_price)
    NormalItemView mMarketPrice;

    @BindView(R.id.niv_add_price_region)
    NormalItemView mPriceStep;

    @BindView(R.id.niv_auction_time)
    NormalItemView mAuctionTime;

    @BindView(R.id.niv_good_type)
    NormalItemView mGoodType;

    @BindView(R.id.cb_protocol)
    CheckBox mProtocol;

    @BindView(R.id.ngv_photos)
    NestGridView mGridView;
    /**
     * Built over uploadBeans, so every change to that list in this class is followed by
     * notifyDataSetChanged to redraw the grid.
     */
    private ImageGridAdapter photoAdapter;

    @BindView(R.id.btn_submit)
    Button mSubmit;

    /**
     * One bean per photo, in grid order. submit sends the result paths in this same order, so the
     * first bean's path is the first image in the request.
     */
    private ArrayList<UploadBean> uploadBeans;
    /**
     * Created with this activity as its callback, so picked images come back through
     * onImagesSelected and launch requests through startPickerIntent.
     */
    private ImagePicker imagePicker;
    private OptionsPickerView marketPricePicker;
    private List<String> marketPriceOptions;
    private List<String> goodTypeOptions;
    private List<String> priceStepOptions;
    private List<String> auctionTimeOptions;
    private OptionsPickerView goodTypePicker;
    private OptionsPickerView priceStepPicker;
    private OptionsPickerView auctionTimePicker;
    /**
     * Null or empty means add mode. It is read once in initViews and checked again in
     * loadAuctionGood and submit.
     */
    private String auctionGoodId;
    /**
     * Starts at 0 and is changed only by the good type picker callback. submit sends the shown
     * label text, not this index.
     */
    private int selectedGoodType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields cannot be found.
        setContentView(R.layout.activity_add_auction_good);

        unbinder = ButterKnife.bind(this);
        initViews();

        // Runs after initViews because it depends on auctionGoodId, photoAdapter and uploadBeans,
        // which initViews sets up.
        loadAuctionGood();
    }

    private void initViews() {

        auctionGoodId = getIntent().getStringExtra(EXTRA_AUCTION_GOOD_ID);

        uploadBeans = new ArrayList<>();
        // The first argument serves as context and the second as the callback that receives
        // results.
        imagePicker = new ImagePicker(this, this);
        imagePicker.setSelectMode(ChooseImageActivity.SelectMode.MULTIPLE);
        photoAdapter = new ImageGridAdapter(uploadBeans, mGridView, imagePicker, MAX_PHOTOS);
        mGridView.setAdapter(photoAdapter);

        mMarketPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMarketPricePicker();
            }
        });

        mGoodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodTypePicker();
            }
        });

        mPriceStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceStepPicker();
            }
        });

        mAuctionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuctionTimePicker();
            }
        });

        // An empty or missing id means a new good, so the button label follows the mode.
        if (TextUtils.isEmpty(auctionGoodId)) {
            //新增
            mSubmit.setText(R.string.add_good_sure_add);
        } else {
            //编辑
            mSubmit.setText(R.string.add_good_sure_edit);
        }
    }

    /**
     * Does nothing in add mode. In edit mode the form stays empty until the response arrives, and
     * on error only a toast is shown, leaving the fields blank.
     */
    private void loadAuctionGood() {
        if (!TextUtils.isEmpty(auctionGoodId)) {
            Services.auctionService.getAuctionGood(auctionGoodId).enqueue(new ResponseCallback<>(new Listener<Response<AuctionGoodInfo>>() {
                @Override
                public void onResponse(Response<AuctionGoodInfo> response) {
                    showAuctionGood(response.getData());
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    ToastUtils.showToast(error.getMessage());
                }
            }));
        }
    }

    /**
     * A null body is ignored, so the form keeps whatever it already shows.
     */
    private void showAuctionGood(AuctionGoodInfo auctionGoodInfo) {
        if (auctionGoodInfo != null) {
            mName.setText(auctionGoodInfo.getName());
            mDis.setText(auctionGoodInfo.getRemark());
            // These numbers are turned into text with String.valueOf, and submit reads them back
            // with Double.parseDouble. For example, if getMarketPrice returns 1500.0, the field
            // shows "1500.0" and submit parses it back to 1500.0.
            mInitPrice.setText(String.valueOf(auctionGoodInfo.getInitPrice()));
            mMarketPrice.setText(String.valueOf(auctionGoodInfo.getMarketPrice()));
            mPriceStep.setText(String.valueOf(auctionGoodInfo.getPriceStep()));

            // Shared with showGoodTypePicker.
            if (goodTypeOptions == null) {
                goodTypeOptions = Arrays.asList(getResources().getStringArray(R.array.auction_type));
            }
            // The stored type is the label that submit sends; it is shown as it is, so an edit
            // sends it back unchanged. An empty type shows the first one.
            String goodsType = auctionGoodInfo.getGoodsType();
            mGoodType.setText(TextUtils.isEmpty(goodsType) ? goodTypeOptions.get(0) : goodsType);

            // Loaded images are added as already uploaded, with only the result path set. This
            // lets validateInput accept them and lets submit read their path the same way as for
            // new uploads.
            List<ImageInfo> imageInfos = auctionGoodInfo.getImageList();
            // Beans are appended after any photos already in the list, so images picked before the
            // response arrives come first.
            for (int i = 0; i < imageInfos.size(); i++) {
                // There is no local file for a remote image, so the local path is left empty and
                // only the result path is used.
                UploadBean bean = new UploadBean("");
                bean.setState(UploadState.UPLOAD_SUCCESS);
                UploadResult result = new UploadResult();
                result.setFileUri(imageInfos.get(i).getPath());
                bean.setResult(result);
                uploadBeans.add(bean);
            }
            // One redraw after the whole loop instead of one per image.
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Options and picker are built on first use and reused on later taps. Hiding the keyboard
     * first keeps it from covering the picker.
     */
    private void showMarketPricePicker() {
        KeyboardUtils.hideKeyboard(this);
        if (marketPriceOptions == null) {
            marketPriceOptions = Arrays.asList(getResources().getStringArray(R.array.market_price));
        }

        if (marketPricePicker == null) {
            marketPricePicker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index in the only column. With options "100", "500" and
                    // "1000", picking index 1 shows "500", which submit later parses as 500.0.
                    mMarketPrice.setText(String.valueOf(marketPriceOptions.get(options1)));
                }
            }).setTitleText("")
                    .setTitleColor(Color.BLACK)
                    .setContentTextColor(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            marketPricePicker.setPicker(marketPriceOptions);
        }

        marketPricePicker.show();
    }

    private void showPriceStepPicker() {
        KeyboardUtils.hideKeyboard(this);
        if (priceStepOptions == null) {
            priceStepOptions = Arrays.asList(getResources().getStringArray(R.array.price_step));
        }

        if (priceStepPicker == null) {
            priceStepPicker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The chosen text is what submit parses as the price step, so every price_step
                    // entry must be numeric.
                    mPriceStep.setText(String.valueOf(priceStepOptions.get(options1)));
                }
            }).setTitleText("")
                    .setTitleColor(Color.BLACK)
                    .setContentTextColor(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            priceStepPicker.setPicker(priceStepOptions);
        }

        priceStepPicker.show();
    }

    private void showAuctionTimePicker() {
        KeyboardUtils.hideKeyboard(this);
        if (auctionTimeOptions == null) {
            auctionTimeOptions = Arrays.asList(getResources().getStringArray(R.array.auction_time));
        }

        if (auctionTimePicker == null) {
            auctionTimePicker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Only the shown text changes. The index is not stored anywhere.
                    mAuctionTime.setText(String.valueOf(auctionTimeOptions.get(options1)));
                }
            }).setTitleText("")
                    .setTitleColor(Color.BLACK)
                    .setContentTextColor(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            auctionTimePicker.setPicker(auctionTimeOptions);
        }

        auctionTimePicker.show();
    }

    /**
     * Besides setting the shown text, the picked index is kept in selectedGoodType.
     */
    private void showGoodTypePicker() {
        KeyboardUtils.hideKeyboard(this);
        if (goodTypeOptions == null) {
            goodTypeOptions = Arrays.asList(getResources().getStringArray(R.array.auction_type));
        }

        if (goodTypePicker == null) {
            goodTypePicker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The index is stored before the text is set, so both always refer to the same
                    // pick.
                    selectedGoodType = options1;
                    mGoodType.setText(String.valueOf(goodTypeOptions.get(options1)));
                }
            }).setTitleText("")
                    .setTitleColor(Color.BLACK)
                    .setContentTextColor(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            goodTypePicker.setPicker(goodTypeOptions);
        }

        goodTypePicker.show();
    }

    /**
     * Runs only when validateInput passes. Add or edit is chosen by whether a good id came in the
     * intent.
     */
    @OnClick(R.id.btn_submit)
    void submit() {
        if (validateInput()) {
            List<String> paths = new ArrayList<>();
            // Every bean has passed the failure and all-uploaded checks, so each path is read from
            // its upload result.
            for (int i = 0; i < uploadBeans.size(); i++) {
                // getResult cannot be null here, because validateInput has already accepted every
                // bean as uploaded.
                paths.add(uploadBeans.get(i).getResult().getFileUri());
            }
            AddAuctionGoodInfo info = new AddAuctionGoodInfo();

            info.setName(mName.getText().toString().trim());
            info.setImageList(paths);
            info.setRemark(mDis.getText().toString().trim());
            // Starting price is optional and is sent as 0 when empty.
            info.setInitPrice(TextUtils.isEmpty(mInitPrice.getText()) ? 0d : Double.parseDouble(mInitPrice.getText()));
            // Market price and price step are required by validateInput. They hold picker entries
            // or values from the loaded good, so they must be numeric strings for parsing.
            info.setMarketPrice(Double.parseDouble(mMarketPrice.getText()));
            info.setPriceStep(Double.parseDouble(mPriceStep.getText()));
            // The label itself is sent. This matches showAuctionGood, which shows the stored label
            // as it is.
            info.setGoodsType(mGoodType.getText());
            if (TextUtils.isEmpty(auctionGoodId)) {
                //新增
                AutoLoginCall uploadCall = Services.auctionService.uploadAuctionGood(info);

                uploadCall.enqueue(new ResponseCallback<>(new Listener<Response<AuctionGoodInfo>>() {
                    @Override
                    public void onResponse(Response<AuctionGoodInfo> response) {
                        // Adding sends the created good with the refresh event. Editing sends
                        // null.
                        EventBus.getDefault().post(new RefreshMyAuctionGoodEvent(response.getData()));
                        // finish runs only on success. On error the activity stays open with the
                        // form filled, so the user can submit again.
                        finish();
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        ToastUtils.showToast(error.getMessage());
                    }
                }));
                // Only the add call is registered under this name. The edit call below is not
                // passed to addCall.
                addCall("uploadAuctionCall", uploadCall);
            } else {
                //编辑
                info.setId(auctionGoodId);
                // The response body is not used. Editing only needs to know that the call
                // succeeded.
                Services.auctionService.editGoods(info).enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        EventBus.getDefault().post(new RefreshMyAuctionGoodEvent(null));
                        finish();
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        ToastUtils.showToast(error.getMessage());
                    }
                }));
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast is shown. Failed
     * uploads are reported before uploads still in progress.
     */
    private boolean validateInput() {
        // Stays false unless every branch above the final else is passed.
        boolean isOK = false;

        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            ToastUtils.showToast(R.string.add_good_name_can_not_null);
        } else if (TextUtils.isEmpty(mDis.getText().toString().trim())) {
            ToastUtils.showToast(R.string.add_good_dis_can_not_null);
        } else if (uploadBeans == null || uploadBeans.size() < MIN_PHOTO_COUNT) {
            ToastUtils.showToast(R.string.add_good_photos_can_not_null);
        } else if (UploadManager.hasFailed(uploadBeans)) {
            // This check comes before the all-uploaded check, so a failed photo is reported even
            // while others are still uploading.
            ToastUtils.showToast(R.string.add_good_some_photo_update_fail);
        } else if (!UploadManager.isAllUploaded(uploadBeans)) {
            ToastUtils.showToast(R.string.add_good_photos_not_uploaded);
        } else if (TextUtils.isEmpty(mMarketPrice.getText())) {
            ToastUtils.showToast(R.string.add_good_market_price_can_not_null);
        } else if (TextUtils.isEmpty(mPriceStep.getText())) {
            ToastUtils.showToast(R.string.add_good_price_step_can_not_null);
        } else if (TextUtils.isEmpty(mGoodType.getText())) {
            ToastUtils.showToast(R.string.add_good_auction_type_can_not_null);
        } else {
            isOK = true;
        }
        return isOK;
    }


    /**
     * Passing a null or empty id opens the form for a new good.
     */
    public static void start(Context context
            , String auctionGoodID) {
        // Builds the intent from the given context, so any Context that can start activities can
        // open the form.
        Intent intent = new Intent(context, AddAuctionGoodActivity.class);
        // A null id is stored as a null extra, and getStringExtra then returns null, so the form
        // opens in add mode.
        intent.putExtra(AddAuctionGoodActivity.EXTRA_AUCTION_GOOD_ID, auctionGoodID);
        context.startActivity(intent);
    }

    @Override
    public void onImagesSelected(List<String> imagePaths, int requestCode) {
        // Each bean is added and shown at once while its upload runs. The callback later fills in
        // its state and result.
        for (int i = 0; i < imagePaths.size(); i++) {
            // The bean keeps the local path of the picked image until its upload result arrives.
            final UploadBean bean = new UploadBean(imagePaths.get(i));
            // Each image gets its own upload and callback. The callback captures its own final
            // bean, so results never land on another photo.
            UploadManager.upload(bean, new UploadCallback<UploadResult>() {
                @Override
                public void onStateChanged(final UploadState status, final UploadResult result) {
                    // Upload callbacks may arrive off the main thread
                    AddAuctionGoodActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // State and result are written together, so validateInput and submit
                            // see a success state only along with its result.
                            bean.setState(status);
                            bean.setResult(result);
                            photoAdapter.notifyDataSetChanged();
                        }
                    });

                }
            });
            // The bean is added right after its upload starts, so it counts toward validateInput
            // at once and blocks submit until its state reports success.
            uploadBeans.add(bean);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picker results reach the image picker and the superclass; cancelled
        // results are dropped.
        if (resultCode == RESULT_OK) {
            // Successful results go to imagePicker, which hands the chosen images back through
            // onImagesSelected.
            imagePicker.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startPickerIntent(Intent intent, int requestCode) {
        // ImagePicker asks the activity to start the intent, so the result returns to this
        // activity's onActivityResult and not somewhere else.
        startActivityForResult(intent, requestCode);
    }
}
