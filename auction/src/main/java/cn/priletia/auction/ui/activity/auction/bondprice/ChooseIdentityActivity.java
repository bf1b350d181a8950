/*
 * Lets the user enter an auction's live room either anonymously, under a number drawn by the
 * server, or under their nickname. initView needs a non-zero auction id, preselects the nickname
 * option and asks the presenter for a number. The card button asks for another number and stays
 * disabled until a reply arrives. The go button turns the selection into a RegisterType and asks
 * for admission, and success opens AuctionLiveActivity with the id and that type.
 */
package cn.priletia.auction.ui.activity.auction.bondprice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.ChooseNumberContact;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.presenter.ChooseNumberPresenter;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;

import com.quamelia.core.mvp.MvpActivity;

public class ChooseIdentityActivity extends MvpActivity<ChooseNumberPresenter> implements ChooseNumberContact.view {

    @BindView(R.id.tv_choose_identity)
    TextView mTvChooseIdentity;
    @BindView(R.id.tv_choose_real_name)
    TextView mTvChooseRealName;
    @BindView(R.id.choose_number_anonymity_number)
    TextView mChooseNumberAnonymityNumber;
    @BindView(R.id.tv_choose_card)
    TextView mTvChooseCard;
    @BindView(R.id.tv_choose_real_name_show)
    TextView mTvChooseRealNameShow;
    @BindString(R.string.select_number_tips)
    String mSelectTips;
    @BindString(R.string.select_number_auction_id_error)
    String mAuctionIDError;
    @BindString(R.string.selet_number_util)
    String mSeletNumberUtil;
    private long mAuctionId;
    /**
     * Set only in enterAuctionLive just before preEnterAuction, so preEnterAuctionSuccess forwards
     * the type that was chosen.
     */
    private RegisterType mRegisterType;


    @Override
    public int setLayout() {
        return R.layout.choose_identity_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("场内匿名");
        mAuctionId = getIntent().getLongExtra("auction_live_id", 0);
        // A missing id reads as 0, so the page shows an error and closes, and the return skips the
        // rest of the setup.
        if (mAuctionId == 0) {
            showShortToastMsg(mAuctionIDError);
            finish();
            return;
        }
        // Nickname is the default choice and shows the user's nickname beside it.
        mTvChooseRealName.setSelected(true);
        mTvChooseRealNameShow.setText(GlobalContext.getUSER().getNickname());
        // Requests an anonymous number at once so one is shown even before the user picks
        // anonymity.
        presenter.generateNumber(mAuctionId);
    }


    @OnClick({R.id.layout_choose_anonymous, R.id.layout_choose_real_name, R.id.tv_go_btn, R.id.tv_choose_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choose_anonymous:
                // Each option clears the other, so at most one is selected at a time.
                mTvChooseIdentity.setSelected(true);
                mTvChooseRealName.setSelected(false);
                break;
            case R.id.layout_choose_real_name:
                mTvChooseIdentity.setSelected(false);
                mTvChooseRealName.setSelected(true);
                break;
            case R.id.tv_choose_card:
                // Disabled until generateNumberSuccess or generateNumberFailed re-enables it, so
                // requests cannot overlap.
                mTvChooseCard.setClickable(false);
                presenter.generateNumber(mAuctionId);
                break;
            case R.id.tv_go_btn:
                enterAuctionLive();
                break;
        }
    }

    @Override
    public ChooseNumberPresenter initPresenter() {
        return new ChooseNumberPresenter(this);
    }

    @Override
    public void generateNumberSuccess(String number) {
        mTvChooseCard.setClickable(true);
        // The drawn number is shown followed by the unit text from mSeletNumberUtil.
        mChooseNumberAnonymityNumber.setText(number + mSeletNumberUtil);
    }

    @Override
    public void generateNumberFailed(String msg) {
        // Re-enabled on failure as well, so the user can ask again.
        mTvChooseCard.setClickable(true);
        showShortToastMsg(msg);
    }

    @Override
    public void preEnterAuctionSuccess() {
        Intent intent = new Intent(getBaseContext(), AuctionLiveActivity.class);
        intent.putExtra("auction_live_id", mAuctionId);
        intent.putExtra("auction_register_type", mRegisterType);
        startActivity(intent);
        finish();
    }

    @Override
    public void preEnterAuctionFailed(String msg) {
        // Admission failure keeps this page open so the user can try again.
        showShortToastMsg(msg);
    }

    private void enterAuctionLive() {
        // Anonymous is checked first; with neither option selected the tip string is shown and no
        // request is sent.
        if (mTvChooseIdentity.isSelected()) {
            //选择了匿名身份
            mRegisterType = RegisterType.ANONYMOUS;
            presenter.preEnterAuction(mAuctionId);
        } else {
            if (mTvChooseRealName.isSelected()) {
                //选择了实名信息
                mRegisterType = RegisterType.NICKNAME;
                presenter.preEnterAuction(mAuctionId);
            } else {
                showShortToastMsg(mSelectTips);
            }
        }
    }
}
