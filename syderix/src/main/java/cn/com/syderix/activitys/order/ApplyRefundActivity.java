/*
 * Shows a refund request form for one order and lets the user attach up to five photos, each of
 * which starts uploading as soon as it is picked. start puts the order id, customer name and phone
 * into the Intent. onCreate binds the views, then initData reads those extras and connects an
 * ImagePicker and an ImageGridAdapter that share the uploadBeans list. The picker opens its
 * chooser through launchIntent and gets the result through onActivityResult. It then passes the
 * picked paths to onImagesSelected, which starts one upload per path and appends it to the shared
 * list so the grid can show each upload's progress.
 */
package cn.com.syderix.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.activitys.ChooseImageActivity;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.ImagePicker;
import cn.com.syderix.managers.upload.UploadBean;
import cn.com.syderix.managers.upload.UploadManager;
import cn.com.syderix.managers.upload.UploadState;
import cn.com.syderix.managers.upload.callback.UploadCallback;
import cn.com.syderix.views.adapters.ImageGridAdapter;
import cn.com.syderix.views.widgets.NestGridView;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.UploadResult;

public class ApplyRefundActivity extends TitledActivity implements ImagePicker.ImagePickerCallback {
    /**
     * These keys must match between start, which writes the extras, and initData, which reads
     * them; a missing extra comes back from getStringExtra as null.
     */
    private static final String ORDER_ID_EXTRA = "intentOrderID";
    private static final String NAME_EXTRA = "intentName";
    private static final String PHONE_EXTRA = "intentPhone";
    /**
     * Photo limit handed to the grid adapter.
     */
    private static final int MAX_PHOTO_COUNT = 5;

    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_reason) EditText mReason;
    @BindView(R.id.ngv_photos) NestGridView mGridView;
    @BindView(R.id.btn_submit) Button mSubmit;

    private ImagePicker imagePicker;
    private ImageGridAdapter photoAdapter;

    private ArrayList<UploadBean> uploadBeans;
    private String orderId;
    private String customerName;
    private String phone;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        // Binding has to happen before initData, because initData writes into the bound text views
        // and sets the grid's adapter.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID_EXTRA);
        customerName = intent.getStringExtra(NAME_EXTRA);
        phone = intent.getStringExtra(PHONE_EXTRA);

        mTvName.setText(customerName);
        mTvPhone.setText(phone);

        // The adapter gets this same list instance, so beans added later in onImagesSelected
        // appear in the grid once notifyDataSetChanged is called.
        uploadBeans = new ArrayList<>();
        imagePicker = new ImagePicker(this, this);
        imagePicker.setSelectMode(ChooseImageActivity.SelectMode.MULTIPLE);
        photoAdapter = new ImageGridAdapter(uploadBeans, mGridView, imagePicker, MAX_PHOTO_COUNT,
            R.string.refund_add_photo);
        mGridView.setAdapter(photoAdapter);
    }

    @OnClick(R.id.btn_submit) void submit() {

    }

    /**
     * 图片选择完成，上传
     *
     * @param selectedImages 选择的图片
     * @param requestCode 请求码
     */
    @Override
    public void onImagesSelected(List<String> selectedImages, int requestCode) {
        for (int i = 0; i < selectedImages.size(); i++) {
            // Declared final so the anonymous callback below can capture it; each callback updates
            // only the bean it was created with.
            final UploadBean uploadBean = new UploadBean(selectedImages.get(i));

            UploadCallback<UploadResult> uploadCallback = new UploadCallback<UploadResult>() {
                @Override public void onUploadStateChanged(final UploadState state, final UploadResult result) {
                    // runOnUiThread moves the update onto the main thread, whatever thread
                    // UploadManager calls back on, because notifying the adapter redraws views.
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            uploadBean.setState(state);
                            uploadBean.setResult(result);
                            photoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };

            UploadManager.upload(uploadBean, uploadCallback);

            // The bean is appended and the grid refreshed once per path, so picking two images
            // adds two cells that then change as their uploads report state.
            uploadBeans.add(uploadBean);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results reach the picker and the superclass; a cancelled chooser is
        // ignored here.
        if (resultCode == RESULT_OK) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ImagePicker calls this to open its chooser, so the chosen images come back through
     * onActivityResult above.
     */
    @Override public void launchIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Entry point for opening the form; the extra keys used here are the ones initData reads.
     */
    public static void start(Context context, String orderId, String customerName, String phone) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra(ORDER_ID_EXTRA, orderId);
        intent.putExtra(NAME_EXTRA, customerName);
        intent.putExtra(PHONE_EXTRA, phone);

        context.startActivity(intent);
    }
}
