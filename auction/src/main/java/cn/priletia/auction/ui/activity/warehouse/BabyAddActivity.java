/*
 * Form for putting a lot into stock or editing one. Intent extras choose which presenter call
 * loads the initial lot data. Either load callback then replaces mShopLotBean and pushes it into
 * three sub-views that hold the name/description, pictures and bottom price/type fields. Saving
 * from the title bar and previewing both run packageLotInfo to validate the input and copy it into
 * mShopLotBean. Both then call edit when mLotId is above 0 and add otherwise. The isPreView flag
 * decides whether a successful save opens LotPreviewActivity or returns RESULT_OK and finishes.
 */
package cn.priletia.auction.ui.activity.warehouse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.BabyAddContact;
import cn.priletia.auction.customview.BabyAddBottomView;
import cn.priletia.auction.customview.BabyAddNameDesView;
import cn.priletia.auction.customview.BabyAddPictureView;
import cn.priletia.auction.factory.bean.LotTypeBean;
import cn.priletia.auction.factory.bean.ShopLotBean;
import cn.priletia.auction.presenter.BabyAddPresenter;

import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SoftHideKeyBoardUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 拍品入库、编辑
 */
public class BabyAddActivity extends MvpActivity<BabyAddPresenter> implements BabyAddContact.view, BabyAddBottomView.OnClickBottomListener {
    public static final String KEY_LOT_ID = "lot_id";
    public static final String KEY_TO_WARE = "lot_to_ware";
    @BindView(R.id.layout_name_des)
    View mLayoutNameDes;
    @BindView(R.id.layout_baby_picture)
    View mLayoutBabyPicture;
    @BindView(R.id.layout_add_bottom)
    View mLayoutAddBottom;
    private BabyAddNameDesView mBabyAddNameDesView;
    private BabyAddPictureView mBabyAddPictureView;
    private BabyAddBottomView mBabyAddBottomView;
    private ShopLotBean mShopLotBean;
    /**
     * Id of the lot on the server; 0 means not yet saved. It is refreshed from loaded data and
     * from a preview add, which makes later saves go through edit.
     */
    private long mLotId;
    private boolean isToWare=false;

    @Override
    public int setLayout() {
        return R.layout.baby_add_activity;
    }

    @Override
    public BabyAddPresenter initPresenter() {
        return new BabyAddPresenter(this);
    }

    @Override
    protected void reload() {
        super.reload();
        // Retries the initial load with the current mLotId.
        presenter.initAddLotView(mLotId);
    }

    public void initView() {
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // Starts from an empty bean, so packageLotInfo has somewhere to write even if no load
        // succeeds.
        mShopLotBean = new ShopLotBean();
        initTitle();
        mBabyAddNameDesView = new BabyAddNameDesView(this, mLayoutNameDes);
        mBabyAddPictureView = new BabyAddPictureView(this, mLayoutBabyPicture);
        // The sub-views must exist before initEvent and the category request, because their
        // callbacks call update on them.
        mBabyAddBottomView = new BabyAddBottomView(this, mLayoutAddBottom);
        mBabyAddBottomView.setOnClickBottomListener(this);
        initEvent();
        presenter.getLotCategoryList();
    }

    private void initTitle(){
         setTitle("拍品入库", "保存", v -> {
            // When validation fails, packageLotInfo has already shown a toast and nothing is sent.
            if (packageLotInfo()) {
                if (mLotId > 0) {
                    presenter.commitEditLotInfo(mShopLotBean);
                }else {
                    presenter.addLotInfo(mShopLotBean);
                }
            }
        });
    }

    private void initEvent() {
        if (getIntent() != null) {
            isToWare = getIntent().getBooleanExtra(KEY_TO_WARE, false);
            mLotId = getIntent().getLongExtra(KEY_LOT_ID, 0);
            // An id above 0 with the to-ware flag uses initAddLotView for that id, an id above 0
            // without it uses initEditLot, and an id of 0 uses initAddLotView(0).
            if (mLotId > 0) {
                if (isToWare) {
                    presenter.initAddLotView(mLotId);
                } else {
                    presenter.initEditLot(mLotId);
                }
            } else {
                presenter.initAddLotView(mLotId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the picture view.
        mBabyAddPictureView.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void getInitDataSuc(ShopLotBean lotBean) {
        if (lotBean != null) {
            mShopLotBean = lotBean;
            // Taking the id from the loaded bean makes a later save use commitEditLotInfo whenever
            // that id is above 0.
            mLotId=mShopLotBean.getId();
            mBabyAddNameDesView.update(mShopLotBean);
            mBabyAddPictureView.update(mShopLotBean);
            mBabyAddBottomView.update(mShopLotBean);
        }
    }

    @Override
    public void getInitDataFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void getEditDataSuc(ShopLotBean lotBean) {
        if (lotBean != null) {
            mShopLotBean=lotBean;
            mLotId=mShopLotBean.getId();
            mBabyAddNameDesView.update(mShopLotBean);
            mBabyAddPictureView.update(mShopLotBean);
            mBabyAddBottomView.update(mShopLotBean);
        }
    }

    @Override
    public void getEditDataFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void getLotType(List<LotTypeBean> dataList) {
        mBabyAddBottomView.updateLotType(dataList);
    }

    @Override
    public void getLotTypeFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void addLotSuc(long id) {
        // Keeps the new id so that saving again after returning from preview edits this lot
        // instead of adding another. The form stays open.
        if (isPreView) {
            mLotId=id;
            Intent intent = new Intent(this, LotPreviewActivity.class);
            intent.putExtra(LotPreviewActivity.KEY_LOT_ID, mLotId);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
            finish();

        }
        // Cleared after either branch so the next save from the title bar takes the finish path.
        isPreView = false;
    }

    @Override
    public void addLotFailed(String msg) {
        isPreView = false;
        showShortToastMsg(msg);
    }

    @Override
    public void editSuc() {
        if(isPreView){
            Intent intent = new Intent(this, LotPreviewActivity.class);
            intent.putExtra(LotPreviewActivity.KEY_LOT_ID, mLotId);
            startActivity(intent);
        }else {
            setResult(RESULT_OK);
            finish();
        }
        isPreView=false;
    }

    @Override
    public void editFailed(String msg) {
        isPreView = false;
        showShortToastMsg(msg);
    }

    /**
     * Checks in order: name, description, images, type, start price, then step price. The first
     * failure shows a toast and returns false, but fields copied before it stay set on
     * mShopLotBean. Market price is copied without a check.
     */
    private boolean packageLotInfo() {
        if(mLotId>0){
            mShopLotBean.setId(mLotId);
        }
        if (!TextUtils.isEmpty(mBabyAddNameDesView.getLotName())) {
            mShopLotBean.setName(mBabyAddNameDesView.getLotName());
        } else {
            showShortToastMsg("请输入拍品名称");
            return false;
        }
        if (!TextUtils.isEmpty(mBabyAddNameDesView.getLotDes())) {
            mShopLotBean.setDesc(mBabyAddNameDesView.getLotDes());
        } else {
            showShortToastMsg("请输入拍品描述");
            return false;
        }
        if (mBabyAddPictureView.isLotImageUpLoadComplete()) {
            mShopLotBean.setImages(mBabyAddPictureView.getLotImages());
        } else {
            showShortToastMsg("请添加拍品图片");
            return false;
        }
        if (mBabyAddBottomView.getLotType() != null) {
            mShopLotBean.setTypeName(mBabyAddBottomView.getLotType().getName());
            mShopLotBean.setTypeCode(mBabyAddBottomView.getLotType().getCode());
        } else {
            showShortToastMsg("请选择拍品类别");
            return false;
        }
        if(!TextUtils.isEmpty(mBabyAddBottomView.getBeiginPrice())){
            try {
                // Removes the currency sign and thousands separators before parsing, so
                // "¥1,200.50" becomes 1200.5. Non-numeric text throws NumberFormatException and is
                // rejected below.
                double beginPrice= Double.parseDouble(mBabyAddBottomView.getBeiginPrice().toString().replace("¥","").replace(",","" ));
                mShopLotBean.setBeginPrice(BigDecimal.valueOf(beginPrice));
            }catch (NumberFormatException e){
                e.printStackTrace();
                showShortToastMsg("请输入正确的起拍价");
                return false;
            }
        }else {
            showShortToastMsg("请输入起拍价");
            return false;
        }
        // The step must be strictly positive; 0 is treated as not entered.
        if(mBabyAddBottomView.getStepPrice().doubleValue()>0){
            mShopLotBean.setBidStep(mBabyAddBottomView.getStepPrice());
        }else {
            showShortToastMsg("请输入加价幅度");
            return false;
        }
        mShopLotBean.setMarketPrice(mBabyAddBottomView.getMakePrice());
        return true;
    }

    private boolean isPreView;

    @Override
    public void onPreView() {
        if (packageLotInfo()) {
            // The flag is set only after validation passes, so a rejected form never leaves it
            // true.
            isPreView = true;
            if (mLotId > 0) {
                presenter.commitEditLotInfo(mShopLotBean);
            }
            else {
                presenter.addLotInfo(mShopLotBean);
            }
        }
    }

    @Override
    public void onShowLotTypePop() {
        // Hides the soft keyboard when the lot type popup is opened.
        hideInputMethod();
    }
}
