/*
 * Drives the second step of a goods return, or, when launched with the logistics flag, a change to
 * the courier details of an existing return. initView reads the order id and mode from the intent,
 * then asks the presenter to load the return order and the courier list. initSuc fills the order,
 * receiver and courier fields, and getExpressSuc caches couriers for the PopExpress picker, whose
 * onChoose sets expressCode. Commit calls changeExpress directly in change mode; otherwise
 * pictures upload first, and uploadSuc submits refundGoods with the courier code, the typed
 * tracking number and the returned pictures string. Either success sets RESULT_OK and finishes.
 */
package cn.priletia.auction.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.OrderGoodsReturnStepTwoContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.customview.OrderReturnPictureView;
import cn.priletia.auction.factory.bean.ExpressItemBean;
import cn.priletia.auction.factory.bean.ReturnRefundOrderBean;
import cn.priletia.auction.popupwindow.PopExpress;
import cn.priletia.auction.presenter.OrderGoodsReturnStepTwoPresenter;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货信息
 */
public class OrderGoodsReturnStepTwoActivity extends MvpActivity<OrderGoodsReturnStepTwoPresenter> implements OrderGoodsReturnStepTwoContact.view, PopExpress.OnChooseExpressListener , OrderReturnPictureView.onPictureUploadListener {
    /**
     * Intent extra with the long order id; a missing extra yields 0.
     */
    public static final String KEY_ID = "order_id";
    /**
     * Boolean intent extra; true selects change-logistics mode, which has no picture section.
     */
    public static final String KEY_LOGISTICS = "change_logistics";
    @BindView(R.id.layout_order_view)
    LinearLayout mLayoutOrderView;
    @BindView(R.id.layout_picture)
    LinearLayout mLayoutPicture;
    @BindView(R.id.tv_buyer_name)
    TextView mTvBuyerName;
    @BindView(R.id.tv_buyer_phone)
    TextView mTvBuyerPhone;
    @BindView(R.id.tv_buyer_address)
    TextView mTvBuyerAddress;
    @BindView(R.id.tv_btn_commit)
    TextView mTvBtnCommit;
    @BindView(R.id.tv_logistics)
    TextView mTvLogistice;
    @BindView(R.id.tv_logistics_id)
    ClearEditText mTvLogisticsId;
    /**
     * Built in initView for both modes; renders the order summary into mLayoutOrderView.
     */
    private OrderDetailView mOrderDetailView;
    /**
     * Created only outside change-logistics mode, so it stays null there, and every use checks for
     * null.
     */
    private OrderReturnPictureView mOrderReturnPictureView;
    private PopExpress mExpressPop;
    //物流id
    private String expressCode;
    private String expressName;
    //快递单号
    private String trackingNo;
    /**
     * Set in initSuc; its id is sent with both the refund and the courier-change requests.
     */
    private ReturnRefundOrderBean mRefundOrderBean;
    private long id;
    private boolean isChangeLogistics;
    /**
     * Replaced as a whole on each getExpressSuc, so a reload does not duplicate couriers; handed
     * to the popup each time it opens.
     */
    private List<ExpressItemBean> expressList = new ArrayList<>();

    @Override
    public void initView() {
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // Both requests are made only when an intent exists; without one, id stays 0 and
        // isChangeLogistics stays false.
        if (getIntent() != null) {
            id = getIntent().getLongExtra(KEY_ID, 0);
            isChangeLogistics = getIntent().getBooleanExtra(KEY_LOGISTICS,false);
            presenter.init(id);
            presenter.getExpress();
        }
        // The mode decides the title and button text, and whether a picture view is created.
        if(isChangeLogistics){
            setTitle("修改物流");
            mTvBtnCommit.setText("确认修改");
        }else {
            setTitle("退货信息");
            mOrderReturnPictureView = new OrderReturnPictureView(this, mLayoutPicture);
            mOrderReturnPictureView.setOnUpLoad(this);
        }
        mOrderDetailView = new OrderDetailView(this, mLayoutOrderView, 0, false);
        mExpressPop = new PopExpress(this);
        mExpressPop.setOnChooseExpressListener(this);
    }

    @Override
    public OrderGoodsReturnStepTwoPresenter initPresenter() {
        return new OrderGoodsReturnStepTwoPresenter(this);
    }

    @Override
    public int setLayout() {
        return R.layout.order_goods_return_step_two_activity;
    }

    @Override
    public void initSuc(ReturnRefundOrderBean refundOrderBean) {
        // Seeds the courier code and tracking number from the loaded order, so an untouched form
        // resubmits the existing values.
        expressCode = refundOrderBean.getExpressCode();
        trackingNo= refundOrderBean.getTrackingNo();
        mTvLogistice.setText(refundOrderBean.getExpressName());
        mTvLogisticsId.setText(trackingNo);
        mRefundOrderBean = refundOrderBean;
        mOrderDetailView.update(mRefundOrderBean);
        mTvBuyerName.setText(mRefundOrderBean.getReceiverName());
        mTvBuyerPhone.setText(CommonUtil.parePhoneAre86(mRefundOrderBean.getReceiverPhone()));
        mTvBuyerAddress.setText(mRefundOrderBean.getReceiverAddress());
        showContent();
    }

    @Override
    public void initFailed(String msg) {
        showShortToastMsg(msg);
        // Switches to the error state; reload below repeats both requests.
        showError();
    }

    @Override
    public void refundGoodsSuc() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void refundGoodsFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void getExpressSuc(List<ExpressItemBean> pepsons) {
        // Clearing before adding keeps only the latest server list.
        expressList.clear();
        expressList.addAll(pepsons);
    }

    @Override
    public void getExpressFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void uploadSuc(String pictures) {
        showLoadingDialog();
        // The tracking number is read from the field now, so edits made during the upload are
        // included; the pictures string is passed on unchanged.
        presenter.refundGoods(mRefundOrderBean.getId(),expressCode,mTvLogisticsId.getText().toString().trim(),pictures);
    }

    @Override
    public void changeSuc() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void changeFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void uploadFailed(String msg) {
        // Closes the dialog opened by the commit click before the upload started.
        dismissLoadingDialog();
        showShortToastMsg("图片上传失败，请重新上传");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only when the picture view exists, i.e. outside change-logistics mode.
        if (mOrderReturnPictureView != null) {
            mOrderReturnPictureView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onChoose(ExpressItemBean expressItemBean) {
        // Only the courier code and its label change; the tracking number field is left as typed.
        mExpressPop.dismiss();
        expressCode = expressItemBean.getCode();
        mTvLogistice.setText(expressItemBean.getName());
    }

    @OnClick({R.id.layout_choose_express, R.id.tv_btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choose_express:
                mExpressPop.show(expressList);
                break;
            case R.id.tv_btn_commit:
                if(isChangeLogistics){
                    // Change mode sends an empty pictures string and shows no loading dialog.
                    presenter.changeExpress(mRefundOrderBean.getId(),expressCode,mTvLogisticsId.getText().toString().trim(),"");
                }else {
                    showLoadingDialog();
                    if (mOrderReturnPictureView != null) {
                        // The refund itself is sent from uploadSuc once the upload reports back,
                        // not here.
                        mOrderReturnPictureView.uploadPicture();
                    }
                }
                break;
        }

    }

    @Override
    protected void reload() {
        // Repeats the same two requests as initView, using the id read there.
        presenter.init(id);
        presenter.getExpress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null outside the return mode, hence the check.
        if (mOrderReturnPictureView != null) {
            mOrderReturnPictureView.detach();
        }
    }
}
