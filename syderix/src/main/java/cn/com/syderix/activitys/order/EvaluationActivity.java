/*
 * Shows an evaluation screen with a rating bar, a text field and a photo grid that holds up to
 * five photos, each uploaded as soon as it is picked. onCreate binds the views, then initData
 * connects an ImagePicker and an ImageGridAdapter that share the uploadBeans list. The picker
 * opens its chooser through launchIntent and gets the result through onActivityResult. It then
 * passes the picked paths to onImagesSelected, which starts one upload per path and refreshes the
 * grid whenever an upload reports a new state. start opens the screen for a result.
 */
package cn.com.syderix.activitys.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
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

/**
 * 评价
 */
public class EvaluationActivity extends TitledActivity implements ImagePicker.ImagePickerCallback {
    /**
     * Photo limit handed to the grid adapter; the grid's add-photo label reuses the refund string
     * resource.
     */
    private static final int MAX_PHOTO_COUNT = 5;

    @BindView(R.id.iv_image) ImageView mPhoto;
    @BindView(R.id.tv_name) TextView mName;
    @BindView(R.id.tv_order_time) TextView mOrderTime;
    @BindView(R.id.tv_order_money) TextView mOrderMoney;
    @BindView(R.id.rating_bar) RatingBar mRatingBar;
    @BindView(R.id.tv_evaluation) EditText mInputEvaluation;
    @BindView(R.id.ngv_photos) NestGridView mGridView;
    @BindView(R.id.btn_send) Button mSend;

    private ArrayList<UploadBean> uploadBeans;

    private ImagePicker imagePicker;
    private ImageGridAdapter photoAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Binding has to happen before initData, because initData sets the adapter on the bound
        // grid.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Shared with the adapter, so beans appended in onImagesSelected show up after
        // notifyDataSetChanged.
        uploadBeans = new ArrayList<>();
        imagePicker = new ImagePicker(this, this);
        imagePicker.setSelectMode(ChooseImageActivity.SelectMode.MULTIPLE);
        photoAdapter = new ImageGridAdapter(uploadBeans, mGridView, imagePicker, MAX_PHOTO_COUNT,
            R.string.refund_add_photo);
        mGridView.setAdapter(photoAdapter);
    }

    @OnClick(R.id.btn_send) void send() {
        mRatingBar.getRating();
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
            // Declared final so the callback can capture it; each callback updates only its own
            // bean.
            final UploadBean uploadBean = new UploadBean(selectedImages.get(i));

            UploadCallback<UploadResult> uploadCallback = new UploadCallback<UploadResult>() {
                @Override public void onUploadStateChanged(final UploadState state, final UploadResult result) {
                    // The update is posted to the main thread, whatever thread the upload manager
                    // calls back on, because notifying the adapter redraws views.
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

            // One bean is appended and the grid refreshed per picked path, so picking three images
            // adds three cells.
            uploadBeans.add(uploadBean);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are passed on to the picker and the superclass.
        if (resultCode == RESULT_OK) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ImagePicker calls this to open its chooser, so its result comes back through
     * onActivityResult above.
     */
    @Override public void launchIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * startActivityForResult hands requestCode back to the calling activity's onActivityResult
     * when this screen closes.
     */
    public static void start(Activity context, int requestCode, String orderId) {
        Intent intent = new Intent(context, EvaluationActivity.class);

        context.startActivityForResult(intent, requestCode);
    }
}
