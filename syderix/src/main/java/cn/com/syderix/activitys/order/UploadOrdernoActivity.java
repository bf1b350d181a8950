/*
 * Lets the user enter a tracking number and logistics company for an order, optionally attach one
 * image or video, and submit them. A picked file comes back through onActivityResult into
 * onImageSelected. That method shows the file in mIvVideo, hides the upload area and starts
 * uploadImage, which stores the returned server URI in mUploadedImageUri. submit checks both text
 * fields and sends the order id, company, URI and number with the buyer-or-seller value. On
 * success it hands the tracking data back to the caller in the result intent. The UploadPhotoView
 * callbacks retry or cancel the current upload task.
 */
package cn.com.syderix.activitys.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.CameraActivity;
import cn.com.syderix.activitys.PhotoSelectActivity;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.ImagePickerHelper;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.managers.upload.UploadState;
import cn.com.syderix.managers.upload.callback.UploadBatchCallback;
import cn.com.syderix.managers.upload.callback.UploadListener;
import cn.com.syderix.managers.upload.UploadManager.UploadViewCallback;
import cn.com.syderix.managers.upload.UploadManager2;
import cn.com.syderix.managers.upload.UploadTask;
import cn.com.syderix.views.widgets.UploadPhotoView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.OrderInfo;
import zenvavik.bean.UploadResult;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

public class UploadOrdernoActivity extends TitledActivity
        implements ImagePickerHelper.ImagePickerCallback {
    private static final String EXTRA_ORDER_ID = "intentOrderId";
    private static final String EXTRA_BUYER_OR_SELLER = "intentBuyerOrSeller";
    /**
     * Result extras the caller reads after RESULT_OK; they hold the trimmed values that were
     * actually submitted.
     */
    public static final String EXTRA_TRACK_NO = "intentTrackNo";
    public static final String EXTRA_TRACK_COMP = "intentTrackComp";
    /**
     * Request codes given to CameraActivity and PhotoSelectActivity. Only REQUEST_CODE_VIDEO is
     * checked when results arrive; the camera result is matched by its result code instead.
     */
    public static final int REQUEST_CODE_CAMERA = 1296;
    public static final int REQUEST_CODE_VIDEO = 1312;
    @BindView(R.id.et_input_order_no)
    EditText mInputOrderno;
    @BindView(R.id.et_input_logistics_company)
    EditText mInputLogisticsCompany;
    @BindView(R.id.iv_video)
    UploadPhotoView mIvVideo;
    @BindView(R.id.ll_upload)
    LinearLayout mUploadView;
    private ImagePickerHelper mImagePicker;
    /**
     * Server URI of the uploaded file. It is null until a file is picked, empty right after a new
     * pick or a cancel, and submit sends it as it stands.
     */
    private String mUploadedImageUri;
    private UploadTask mUploadTask;
    /**
     * Local path of the last picked file, which onRetry uploads again.
     */
    private String mLocalImagePath;
    private String mTrackingNo;
    private String mOrderId;
    //判断订单是买家还是卖家的
    private String mBuyerOrSeller = "seller";
    private boolean mUploadSucceeded = false;

    /**
     * The caller's onActivityResult gets RESULT_OK with EXTRA_TRACK_NO and EXTRA_TRACK_COMP only
     * after a successful submit.
     */
    public static void start(Activity activity, String orderId, String buyerOrSeller, int requestCode) {
        Intent intent = new Intent(activity, UploadOrdernoActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_BUYER_OR_SELLER, buyerOrSeller);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_orderno);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        mImagePicker = new ImagePickerHelper(this, this);
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Replaces the "seller" default. When the caller passed no such extra,
        // Intent.getStringExtra yields null, and that value is what submit sends.
        mBuyerOrSeller = getIntent().getStringExtra(EXTRA_BUYER_OR_SELLER);
        mIvVideo.setOnViewUploadCallBack(new UploadViewCallback() {
            @Override
            public void onRetry() {
                // Retry uploads mLocalImagePath again, the file picked last.
                uploadImage();
            }

            @Override
            public void onCancel() {
                // Clearing both paths stops submit from sending the earlier URI. Showing the
                // upload area again lets the user pick another file.
                if (null != mUploadTask) mUploadTask.cancel(true);
                mLocalImagePath = "";
                mUploadedImageUri = "";
                mUploadView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onImageSelected(String path) {
        mLocalImagePath = path;
        // The URI and success flag are reset before the upload starts, so a URI from an earlier
        // file is not submitted while the new one is still uploading.
        mUploadedImageUri = "";
        mUploadSucceeded = false;
        mIvVideo.setImageVideo(mLocalImagePath);
        mUploadView.setVisibility(View.GONE);
        uploadImage();
    }

    /**
     * Puts the view into the uploading state, then cancels any task still held in mUploadTask
     * before replacing it, so the field refers to the task for the latest file.
     */
    private void uploadImage() {
        mIvVideo.setState(UploadState.UPLOADING);
        if (null != mUploadTask) mUploadTask.cancel(true);
        mUploadTask = new UploadTask(mLocalImagePath);
        mUploadTask.setUploadListener(new UploadListener<UploadResult>() {
            @Override
            public void onSuccess(String result, UploadResult uploadResult) {
                // Only a successful upload fills mUploadedImageUri. A failure leaves it empty and
                // switches the view to the fail state, from which onRetry can start again.
                mUploadedImageUri = uploadResult.getFileUri();
                mUploadSucceeded = true;
                mIvVideo.setState(UploadState.UPLOAD_SUCCESS);
            }

            @Override
            public void onCancel(String result) {

            }

            @Override
            public void onFailure(String result) {
                mIvVideo.setState(UploadState.UPLOAD_FAIL);
            }
        });
        mUploadTask.execute();
    }

    private void uploadPhoto(String path, int returnCode) {
        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        UploadManager2.uploadFiles(this, pathList, new UploadBatchCallback<UploadResult>() {
            @Override
            public void onSuccess(List<String> localPaths, List<UploadResult> result) {

            }

            @Override
            public void onCancel(List<String> localPaths) {

            }

            @Override
            public void onFailure(List<String> localPaths) {
                ToastUtils.show("上传照片失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Video picks arrive with RESULT_OK as a list of paths. Only the first path is used, and
        // an empty or null list selects nothing.
        if (Activity.RESULT_OK == resultCode) {
            // 视频
            if (REQUEST_CODE_VIDEO == requestCode) {
                mUploadView.setVisibility(View.GONE);
                ArrayList<String> list = data.getStringArrayListExtra(PhotoSelectActivity.EXTRA_SELECTED_PATHS);
                if (null != list && list.size() > 0) {
                    onImageSelected(list.get(0));
                }
            }
        } else if (1538 == resultCode) {
            // Results with code 1538 are handled whatever the request code, and carry a single
            // path under "intentPath".
            mUploadView.setVisibility(View.GONE);
            onImageSelected(data.getStringExtra("intentPath"));
        }
        // The base class still receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ImagePickerHelper calls this to start a picker through this activity, so the result returns
     * to onActivityResult here.
     */
    @Override
    public void launchForResult(Intent intent, int returnCode) {
        startActivityForResult(intent, returnCode);
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Only the two text fields are required. The image URI is sent as it stands, so an order
        // can go out with no file, or while its upload is still running.
        if (!validateInput()) {
            return;
        }
        final String trackNo = mInputOrderno.getText().toString().trim();
        final String trackComp = mInputLogisticsCompany.getText().toString().trim();
        OrderInfo orderInfo = new OrderInfo(mOrderId, trackComp, mUploadedImageUri, trackNo);
        AutoLoginCall call = Services.orderService.uploadOrderNo(orderInfo, mBuyerOrSeller);
        // On success the trimmed values captured before the call go back to the caller and the
        // screen closes. On error the message is shown and the user can submit again.
        call.enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                Logger2.log("", "response = " + response);
                ToastUtils.show(R.string.upload_orderno_sucess);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TRACK_NO, trackNo);
                intent.putExtra(EXTRA_TRACK_COMP, trackComp);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                Logger2.log("", "error = " + error.toString());
                ToastUtils.show(error.getMessage());
            }
        }));
        // Registers the request with the base activity under a fixed key.
        addCall("uploadOrderCall", call);
    }

    /**
     * Checks the tracking number first, then the company, and shows a toast only for the first
     * empty one. Whitespace-only input counts as empty because of trim.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mInputOrderno.getText().toString().trim())) {
            ToastUtils.show(R.string.upload_orderno_can_not_none);
        } else if (TextUtils.isEmpty(mInputLogisticsCompany.getText().toString().trim())) {
            ToastUtils.show(R.string.upload_orderno_logistics_company_can_not_none);
        } else {
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_upload, R.id.iv_video})
    void addOrderImg() {
        List<String> chooseList = new ArrayList<>();
        chooseList.add(getResources().getString(R.string.camera));
        chooseList.add(getResources().getString(R.string.picture_or_video));
        DialogUtils.showListDialog(this, chooseList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera entry and 1 the picture-or-video entry, in the order
                // chooseList was filled.
                if (position == 0) {
                    // On API 23 and later all three permissions must already be granted. If any
                    // one is missing, all three are requested with code 101 and the camera does
                    // not open on this tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat
                                .checkSelfPermission(UploadOrdernoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat
                                        .checkSelfPermission(UploadOrdernoActivity.this, Manifest.permission.RECORD_AUDIO)
                                        != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat
                                        .checkSelfPermission(UploadOrdernoActivity.this, Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED
                                ) {
                            ActivityCompat
                                    .requestPermissions(
                                            UploadOrdernoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 101
                                    );
                        } else {
                            CameraActivity.start(UploadOrdernoActivity.this, REQUEST_CODE_CAMERA);
                        }
                    } else {
                        // Below API 23 permissions are granted at install time, so the camera
                        // opens directly through the overload that takes extra arguments.
                        CameraActivity.start(UploadOrdernoActivity.this, 258, null, REQUEST_CODE_CAMERA);
                    }
                } else if (position == 1) {
                    // The picker's result comes back under REQUEST_CODE_VIDEO, which
                    // onActivityResult checks.
                    PhotoSelectActivity.startForResult(UploadOrdernoActivity.this, PhotoSelectActivity.MediaType.VIDEO, REQUEST_CODE_VIDEO);
                }
            }
        });
    }

}
