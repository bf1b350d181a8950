/*
 * Runs the screen for creating or editing an auction venue: a cover image section, a
 * name-and-description section and a lot picker each live in a container bound from the layout. On
 * start it either fills the sections from a preview object passed in the intent or asks the
 * presenter to load an auction by id, whose reply arrives in editAuctionSuc. The title's next-step
 * action validates the sections into an info object, then gets a cover URL, reusing an existing
 * one or uploading, and opens the publish screen with the filled object. The publish screen's
 * result is passed up and this screen closes.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.AddAuctionEditContact;
import cn.priletia.auction.customview.AuctionSpaceLotView;
import cn.priletia.auction.customview.LayoutActionContentView;
import cn.priletia.auction.customview.LayoutActionImageView;
import cn.priletia.auction.customview.LayoutActionLotPickView;
import cn.priletia.auction.factory.bean.AddAuctionInfoBean;
import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.presenter.AddAuctionEditPresenter;

import com.quamelia.core.mvp.MvpActivity;

import java.util.ArrayList;
import java.util.List;

public class AddAuctionSpaceActivity extends MvpActivity<AddAuctionEditPresenter>
        implements AddAuctionEditContact.view, LayoutActionImageView.OnUploadResult {

    @BindView(R.id.layout_action_image)
    RelativeLayout mLayoutActionImage;
    @BindView(R.id.layout_action_content)
    RelativeLayout mLayoutActionContent;
    @BindView(R.id.layout_auction_lot)
    RelativeLayout mLayoutAuctionLot;
    private LayoutActionImageView mLayoutActionImageView;          //上传封面
    private LayoutActionContentView mLayoutActionContentView;      //编写信息
    private LayoutActionLotPickView mLayoutActionLotView;          //选择拍品

    /**
     * Accumulates what the publish screen receives; created in initView before any code writes to
     * it.
     */
    private AddAuctionInfoBean mAddAuctionInfoBean;
    private AddAuctionPreviewBean mAddAuctionPreviewBean;
    /**
     * Nonzero only when an id came in the intent without a preview object; commit and
     * packageAuctionBean treat that as the edit case.
     */
    private long mAuctionId;
    public static final String KEY_AUCTION_ID = "auction_id";
    public static final String KET_AUCTION = "auction";

    @Override
    public int setLayout() {
        return R.layout.add_auction_space_activity;
    }

    @Override
    public AddAuctionEditPresenter initPresenter() {
        return new AddAuctionEditPresenter(this);
    }

    private void initTitle() {
        setTitle(getString(R.string.new_auction),
                getString(R.string.next_step),
                view -> {
                    // The loading dialog opens only when validation passes; onSuc or onFailed
                    // closes it.
                    if (packageAuctionBean()) {
                        showLoadingDialog();
                        commit();
                    }
                });
    }

    private void commit(){
        // Edit from an id: the id is copied into the info object, and an already hosted cover URL
        // skips the upload.
        if (mAuctionId != 0) {
            mAddAuctionInfoBean.setId(mAuctionId);
            if (!TextUtils.isEmpty(mLayoutActionImageView.getAuctionImageUrl())) {
                onSuc(mLayoutActionImageView.getAuctionImageUrl());
            } else {
                mLayoutActionImageView.uploadAuctionImage();
            }
        } else if (mAddAuctionPreviewBean != null) {
            if (!TextUtils.isEmpty(mLayoutActionImageView.getAuctionImageUrl())) {
                onSuc(mLayoutActionImageView.getAuctionImageUrl());
            } else {
                mLayoutActionImageView.uploadAuctionImage();
            }
        } else {
            // New auction: packageAuctionBean demanded a local image path, so there is a picked
            // image to upload; the outcome comes back through onSuc or onFailed.
            mLayoutActionImageView.uploadAuctionImage();
        }
    }

    @Override
    public void initView() {
        // Binding comes first because the section helpers below are built on the bound containers,
        // and the info object must exist before initEvent can fill it.
        ButterKnife.bind(this);
        initTitle();
        mAddAuctionInfoBean = new AddAuctionInfoBean();
        mLayoutActionImageView = new LayoutActionImageView(this, mLayoutActionImage);
        // Registered before any upload can start, since commit relies on onSuc and onFailed to
        // continue.
        mLayoutActionImageView.setOnUploadResult(this);
        mLayoutActionContentView = new LayoutActionContentView(this, mLayoutActionContent);
        mLayoutActionLotView = new LayoutActionLotPickView(this, mLayoutAuctionLot);
        initEvent();
    }

    private void initEvent() {
        if (getIntent() != null){
            mAddAuctionPreviewBean = (AddAuctionPreviewBean) getIntent().getSerializableExtra(KET_AUCTION);
            // A preview object fills the sections at once without a presenter call and leaves
            // mAuctionId at 0.
            if (mAddAuctionPreviewBean != null){
                editAuctionSuc(mAddAuctionPreviewBean);
            } else {
                // Without the extra this reads 0, and the presenter is still asked with that
                // value.
                mAuctionId = getIntent().getLongExtra(KEY_AUCTION_ID,0);
                presenter.editAuctionInit(mAuctionId);
            }
        }
    }

    /**
     * The image section sees every result first so it can handle its own picker requests. Request
     * AuctionSpaceLotView.REQUEST_CODE returns the chosen lots under "key_select". Request 0 is the
     * publish screen started in onSuc. When it returns no data with RESULT_OK or RESULT_DRAFT_OK,
     * that code is passed up and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mLayoutActionImageView.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == AuctionSpaceLotView.REQUEST_CODE && resultCode == RESULT_OK){
            mLayoutActionLotView.update((List<ShopLotItemBean>) intent.getSerializableExtra("key_select"));
        }
        if (intent == null && requestCode==0 &&resultCode ==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        if (intent == null && requestCode==0 && resultCode ==GlobalContext.RESULT_DRAFT_OK){
            setResult(GlobalContext.RESULT_DRAFT_OK);
            finish();
        }
    }

    /**
     * Returns false after showing a toast at the first failing check, in the order cover, name,
     * description, lots. Name, description and lot ids are written into the info object only as
     * each check passes, so a failed run can leave earlier fields set.
     */
    private boolean packageAuctionBean() {
        if (mAuctionId != 0) {
            // When editing, either an already hosted cover URL or a newly picked local path is
            // enough.
            if (TextUtils.isEmpty(mLayoutActionImageView.getAuctionImageUrl()) && TextUtils.isEmpty(mLayoutActionImageView.getAuctionImagePath())) {
                showShortToastMsg("请选择拍场封面");
                return false;
            }
        } else if (mAddAuctionPreviewBean != null) {
            if (TextUtils.isEmpty(mLayoutActionImageView.getAuctionImageUrl()) && TextUtils.isEmpty(mLayoutActionImageView.getAuctionImagePath())) {
                showShortToastMsg("请选择拍场封面");
                return false;
            }
        } else {
            // A new auction needs a locally picked image, because commit will upload it.
            if (TextUtils.isEmpty(mLayoutActionImageView.getAuctionImagePath())) {
                showShortToastMsg("请选择拍场封面");
                return false;
            }
        }
        if (!TextUtils.isEmpty(mLayoutActionContentView.getAuctionName())) {
            mAddAuctionInfoBean.setName(mLayoutActionContentView.getAuctionName());
        } else {
            showShortToastMsg("请输入拍场名称");
            return false;
        }
        if (!TextUtils.isEmpty(mLayoutActionContentView.getAuctionDesc())) {
            mAddAuctionInfoBean.setDesc(mLayoutActionContentView.getAuctionDesc());
        } else {
            showShortToastMsg("请输入拍场描述");
            return false;
        }
        // An empty lot list is rejected; otherwise the lot ids become the product id list.
        if (mLayoutActionLotView.getLotList().size() <= 0) {
            showShortToastMsg("请添加拍场拍品");
            return false;
        } else {
            mAddAuctionInfoBean.setProductIdList(getIdList(mLayoutActionLotView.getLotList()));
        }
        return true;
    }

    /**
     * Turns each lot's id into an Integer through its text form: an id of 42 gives "42" and then
     * 42, while text outside the int range makes parseInt throw NumberFormatException.
     */
    private List<Integer> getIdList(List<ShopLotItemBean> list) {
        List<Integer> indexs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            indexs.add(Integer.parseInt("" + list.get(i).getId()));
        }
        return indexs;
    }

    @Override
    public void onSuc(String url) {
        dismissLoadingDialog();
        mAddAuctionInfoBean.setIcon(url);
        Intent intent = new Intent(this, PublishAuctionActivity.class);
        intent.putExtra("auction_data", mAddAuctionInfoBean);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onFailed(String error) {
        // The info object keeps its fields, so tapping next again revalidates and retries the
        // upload.
        dismissLoadingDialog();
        showShortToastMsg("封面上传失败");
    }

    @Override
    public void editAuctionSuc(AddAuctionPreviewBean item) {
        mAddAuctionInfoBean.setActualStartTime(item.getActualStartTime());
        mAddAuctionInfoBean.setPreBidDuration(item.getPreBidDuration());
        mAddAuctionInfoBean.setPerBidDelayDuration(item.getPerBidDelayDuration());
        mAddAuctionInfoBean.setBidBondAmount(item.getBidBondAmount());
        mAddAuctionInfoBean.setPerLotDuration(item.getPerLotDuration());
        mAddAuctionInfoBean.setId(item.getId());
        mLayoutActionImageView.updateAuctionImage(item);
        mLayoutActionContentView.updateAuctionContent(item);
        mLayoutActionLotView.updateAuctionLot(item);
    }

    @Override
    public void editAuctionFailed(String error) {
        // Only a toast is shown; the sections stay empty and the screen stays open.
        showShortToastMsg(error);
    }
}
