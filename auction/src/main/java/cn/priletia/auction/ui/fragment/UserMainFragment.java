/*
 * Shows the signed-in member's personal page: avatar, name, real-name status, cash balance, shop
 * level and badge counts for orders in each state, plus entry points to related screens. onRefresh
 * runs on a swipe, when the page becomes visible, and on return from any screen it started; it
 * asks UserMainPresenter for member data. The presenter answers through getUserDataSuc or
 * getUserDataFail, which stop the spinner and fill the views through initUI. The order shortcuts
 * wait for that data, and the cash entry requires real-name certification. A dialog collects a
 * private auction number before opening that auction.
 */
package cn.priletia.auction.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.UserMainContact;
import cn.priletia.auction.customview.MeChatServiceView;
import cn.priletia.auction.customview.SecretAuctionEditView;
import cn.priletia.auction.factory.bean.MemberInfoBean;
import cn.priletia.auction.presenter.UserMainPresenter;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.order.OrderShowActivity;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.ui.activity.seller.SellerMainActivity;
import cn.priletia.auction.ui.activity.user.SetActivity;
import cn.priletia.auction.ui.activity.user.UserInfoActivity;
import cn.priletia.auction.ui.activity.user.UserRegistrationActivity;
import cn.priletia.auction.ui.activity.user.property.CashActivity;
import cn.priletia.auction.ui.activity.user.property.MyPropertyInfoActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.quamelia.core.mvp.MvpFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class UserMainFragment extends MvpFragment<UserMainPresenter> implements
		UserMainContact.view, SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.user_icon_circle)
	CircleImageView mUserIconCircle;
	@BindView(R.id.user_name_tv)
	TextView mUserNameTv;
	@BindView(R.id.user_identification_tv)
	TextView mUserIdentificationTv;
	@BindView(R.id.tv_wechat)
	TextView mTvWechat;
	@BindView(R.id.layout_service_view)
	LinearLayout mLayoutServiceView;
	@BindView(R.id.user_debug_info_view)
	TextView mDebugInfoView;

	/*
	* 用户等级
	*/
	@BindView(R.id.user_level_tv)
	TextView mUserLevelTv;

/**
 * 现金账户
 */
	@BindView(R.id.user_cash_account)
	TextView mUserCashAccount;
	@BindView(R.id.user_ph_mno)
	TextView mUserPhMno;
	@BindString(R.string.ph_mno_number)
	String mPhMnoNumber;
	@BindString(R.string.dialog_pay_title)
	String mDialogTitle;
	@BindString(R.string.dialog_pay_context)
	String mDialogContext;
	@BindString(R.string.dialog_cancel)
	String mDialogCancel;
	@BindString(R.string.dialog_pay_set_now)
	String mDialogSetNow;
	@BindView(R.id.user_pay_wait_tv)
	TextView mUserPayWaitTv;
	@BindView(R.id.user_send_wait_tv)
	TextView mUserSendWaitTv;
	@BindView(R.id.user_accept_wait_tv)
	TextView mUserAcceptWaitTv;
	@BindView(R.id.user_assess_wait_tv)
	TextView mUserAssessWaitTv;
	/**
	 * Number badges drawn over the matching text views; they are created in initView and updated
	 * in initUI.
	 */
	private Badge mUserPayWaitQb;
	private Badge mUserSendWaitQb;
	private Badge mUserAcceptWaitQb;
	private Badge mUserAssessWaitQb;

	@BindView(R.id.user_customer_service_tv)
	TextView mUserCustomerServiceTv;
	private Badge      mUserCustomerServiceQb;

	/**
	 * Last member data received. The order shortcuts do nothing while it is null, and they read
	 * the pay-password flag from it.
	 */
	private MemberInfoBean mMemberInfoBean;
	private Dialog mSecretAuctionDialog;

	/**
	 * Holds the last visibility hint so the pay-password prompt only appears while this page is
	 * shown.
	 */
	private boolean isVisibleToUser;
	@Override
public void setUserVisibleHint(boolean isVisibleToUser){
	super.setUserVisibleHint(isVisibleToUser);
	this.isVisibleToUser = isVisibleToUser;
	// Becoming visible reloads the data; becoming hidden detaches the presenter.
	if (isVisibleToUser) {
		onRefresh();
	} else {
		presenter.detach();
	}
}
	/**
	 * 实名认证信息
	 *
	 */
	private boolean isRealNameCert;
	@BindString(R.string.user_real_un_identification)
	String mUnRealNameCert;
	@BindString(R.string.user_real_identification)
	String mRealNameCert;

	@BindView(R.id.swipe_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.sale_layout)
	RelativeLayout mSaleLayout;

	@BindString(R.string.dialog_real_name_title)
	String mDialogRealTitle;
	@BindString(R.string.dialog_real_name_context)
	String mDialogRealContext;
	@BindString(R.string.dialog_cancel)
	String mDialogRealCancel;
	@BindString(R.string.dialog_real_now)
	String mDialogRealNow;
	private int           flag;
	private MeChatServiceView mMeChatServiceView;

	private List<EditText> mSecretList = new ArrayList<>();
	public static UserMainFragment newInstance(){
		Bundle args = new Bundle();
		UserMainFragment fragment = new UserMainFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public int setLayout(){
		return R.layout.user_main_activity;
	}
	@Override
	public void initView(){
		// Binding must come first, since every later line uses the bound views.
		ButterKnife.bind(this, getRootView());
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mMeChatServiceView = new MeChatServiceView(getActivity(),mLayoutServiceView);
		// The left title icon opens the settings screen.
		setTitleLeftIcon("",R.mipmap.ic_setting,(v) -> startActivity(SetActivity.class));
		mUserPayWaitQb = new QBadgeView(getActivity()).bindTarget(mUserPayWaitTv).setShowShadow(false);
		mUserSendWaitQb = new QBadgeView(getActivity()).bindTarget(mUserSendWaitTv).setShowShadow(false);
		mUserAcceptWaitQb = new QBadgeView(getActivity()).bindTarget(mUserAcceptWaitTv).setShowShadow(false);
		mUserAssessWaitQb = new QBadgeView(getActivity()).bindTarget(mUserAssessWaitTv).setShowShadow(false);
		mUserCustomerServiceQb = new QBadgeView(getActivity()).bindTarget(mUserCustomerServiceTv).setShowShadow(false);
	}
	@Override
	public UserMainPresenter initPresenter() {
		return new UserMainPresenter(this);
	}

	@Override
	public void getUserDataSuc(MemberInfoBean data) {
		// The spinner stops whether or not data arrived. Null data leaves the page as it was.
		mSwipeRefreshLayout.setRefreshing(false);
		if (data != null) {
			initUI(data);
			// The prompt is asked for only when there is no pay password and the balance is above
			// zero. For example, a balance of 12.50 compares as 1 and asks for it. A balance of
			// 0.00 compares as 0, because compareTo ignores scale, and does not.
			if (!data.isHasPayPassword()
					&& data.getCashAccount().getTotalAmount()
					.compareTo(new BigDecimal(0)) > 0) {
				checkSetPayPass(true);
			} else {
				checkSetPayPass(false);
			}
			// The debug text is hidden once real data has been shown.
			mDebugInfoView.setVisibility(View.GONE);
		}
	}

	@Override
	public void getUserDataFail(String msg) {
		mSwipeRefreshLayout.setRefreshing(false);
		showShortToastMsg(msg);
	}

	private void initUI(MemberInfoBean data) {
		mMemberInfoBean = data;
		// Saves the pay-password flag to CommonPreference each time data arrives.
		CommonPreference.getInstance().setPayPass(mMemberInfoBean.isHasPayPassword());
		ImageUtil.loadImageForError(_mActivity, ALiPicturePathUtil.getLittlePicPath(data.getAvatar()),
				                   mUserIconCircle);
		isRealNameCert = data.isRealNameCert();
		mUserNameTv.setText(data.getNickname());
		mUserIdentificationTv.setText(isRealNameCert ? mRealNameCert : mUnRealNameCert);
		// Badge counts come straight from the member data: orders awaiting payment, shipping,
		// receipt and comment, plus return orders.
		mUserPayWaitQb.setBadgeNumber(data.getWaitPayOrderCount());
		mUserSendWaitQb.setBadgeNumber(data.getWaitSendOrderCount());
		mUserAcceptWaitQb.setBadgeNumber(data.getWaitReceiveOrderCount());
		mUserAssessWaitQb.setBadgeNumber(data.getWaitCommentOrderCount());
		mUserCustomerServiceQb.setBadgeNumber(data.getOrderReturnCount());
		// BigDecimal.toString keeps the scale, so a balance of 12.50 is shown as 12.50.
		mUserCashAccount.setText(data.getCashAccount().getTotalAmount().toString());

		// TextUtils.isEmpty treats null and empty alike, so either one hides the number line.
		if (!TextUtils.isEmpty(data.getMno())) {
			mUserPhMno.setVisibility(View.VISIBLE);
			mUserPhMno.setText(mPhMnoNumber + " " + data.getMno());
		} else {
			mUserPhMno.setVisibility(View.GONE);
		}

		// With no shop, the level view keeps whatever visibility and text it already had. With a
		// shop, level 3 shows as Lv3, and level 0 or below shows the no-level text.
		if (data.getShop()!=null){
			mUserLevelTv.setVisibility(View.VISIBLE);

			if (data.getShop().getLevel() > 0) {
				mUserLevelTv.setText(
						"Lv" + String.valueOf(data.getShop().getLevel()));
			} else {
				mUserLevelTv.setText("暂无等级");
			}
		}

	}

	/**
	 * One handler serves every entry point. Ids without a case fall to the default branch and do
	 * nothing.
	 */
	@OnClick({ R.id.user_icon_circle, R.id.user_info_layout,
	           R.id.user_my_assure_layout, R.id.user_my_assents_layout, R.id.user_my_assents_tv,
	           R.id.user_my_order_tv, R.id.user_my_cash_layout, R.id.secret_layout, R.id.sale_layout,R.id.layout_identification ,
	           R.id.user_pay_wait_tv, R.id.user_send_wait_tv,
			  R.id.user_assess_wait_tv, R.id.user_accept_wait_tv, R.id.user_customer_service_tv, 2131297762})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Each screen below is started with request code 0, so returning from it reaches
			// onActivityResult and reloads the page.
			case R.id.user_icon_circle:
			case R.id.user_info_layout:
				/* 跳转用户信息修改 */
				startActivityForResult(UserInfoActivity.class,0);
				break;
			case R.id.user_my_assure_layout:
				/* 跳转我的保证金 */
				final Intent store = new Intent(_mActivity, MyPropertyInfoActivity.class);
				// This entry opens the property screen on tab 1. The assets row below asks for tab
				// 0, while the assets text passes no tab.
				store.putExtra(KEY_IS_REALNAME, isRealNameCert);
				store.putExtra(KEY_SELECT_TAB, 1);
				startActivityForResult(store, 0);
				break;
			case R.id.user_my_assents_layout:
			case R.id.user_my_assents_tv:
				/* 跳转我的资产 */
				Intent myProperty = new Intent(_mActivity, MyPropertyInfoActivity.class);
				myProperty.putExtra(KEY_IS_REALNAME, isRealNameCert);
				if (view.getId()==R.id.user_my_assents_layout){
					myProperty.putExtra(KEY_SELECT_TAB, 0);
				}
				startActivityForResult(myProperty, 0);
				break;

		case R.id.secret_layout:


			showSecretAuctionDialog();
			break;

		case R.id.sale_layout:
				/* 跳转我的拍卖 */
				Intent globalSearch = new Intent(_mActivity, SellerMainActivity.class);
				startActivityForResult(globalSearch,0);
				break;
			case R.id.layout_identification:
				/* 实名认证界面 */
				startActivityForResult(UserRegistrationActivity.class, 0);
				break;
			case R.id.user_pay_wait_tv:
				// Each order shortcut opens the order list with the pay-password flag and a status
				// filter: 1 unpaid, 2 unsent, 3 unreceived, 4 uncommented, 5 returns. The
				// all-orders entry passes no status. Taps made before the first data load are
				// ignored.
				if (mMemberInfoBean != null) {
					Intent intent = new Intent(_mActivity, OrderShowActivity.class);
					intent.putExtra(OrderShowActivity.KET_PASS_SET,mMemberInfoBean.isHasPayPassword());
					intent.putExtra("choose_status", 1);
					/* 待支付订单 */
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.user_send_wait_tv:
				if (mMemberInfoBean != null) {
					Intent intent = new Intent(_mActivity, OrderShowActivity.class);
					intent.putExtra(OrderShowActivity.KET_PASS_SET,mMemberInfoBean.isHasPayPassword());
					intent.putExtra("choose_status", 2);
					/* 待发货订单 */
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.user_accept_wait_tv:
				if (mMemberInfoBean != null) {
					Intent intent = new Intent(_mActivity, OrderShowActivity.class);
					intent.putExtra(OrderShowActivity.KET_PASS_SET,mMemberInfoBean.isHasPayPassword());
					intent.putExtra("choose_status", 3);
					/* 待收货订单 */
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.user_customer_service_tv:
				if (mMemberInfoBean != null) {
					Intent intent = new Intent(_mActivity, OrderShowActivity.class);
					intent.putExtra(OrderShowActivity.KET_PASS_SET,mMemberInfoBean.isHasPayPassword());
					intent.putExtra("choose_status", 5);
					/* 退换货订单 */
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.user_assess_wait_tv:
				if (mMemberInfoBean != null) {
					Intent intent = new Intent(_mActivity, OrderShowActivity.class);
					intent.putExtra(OrderShowActivity.KET_PASS_SET,mMemberInfoBean.isHasPayPassword());
					intent.putExtra("choose_status", 4);
					/* 待评价订单 */
					startActivityForResult(intent, 0);
				}
				break;

			case R.id.user_my_order_tv:
				if (mMemberInfoBean != null) {
					Intent intent = new Intent(_mActivity, OrderShowActivity.class);
					intent.putExtra(OrderShowActivity.KET_PASS_SET,mMemberInfoBean.isHasPayPassword());
					/* 全部订单 */
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.user_my_cash_layout:
				// Without certification this shows the certification prompt instead of opening the
				// cash screen.
				if (isRealNameCert) {
					startActivityForResult(new Intent(_mActivity, CashActivity.class), 0);
				} else {
					checkRealName();
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 设置支付密码dialog
	 *
	 * @param flag
	 */
	public void checkSetPayPass(boolean flag) {
		// The prompt shows only when this page is visible, the caller asks for it and the shared
		// flag is still false. Setting the flag afterwards stops later refreshes from showing it
		// again while the flag stays true.
		if (isVisibleToUser && flag  && !GlobalContext.SHOW_PASS_DIALOG) {
			DialogUtil.showDialogTwoButton(_mActivity, mDialogTitle, mDialogContext,
					mDialogCancel, null, mDialogSetNow, (dialog, which) -> {
						dialog.dismiss();
						startActivity(new Intent(_mActivity, PaySetActivity.class));
					});
			GlobalContext.SHOW_PASS_DIALOG = true;
		}
	}

	/**
	 * 处理界面返回
	 *
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from a started screen reloads member data. Code 5001 also refreshes the chat
		// unread count, which onRefresh skips when logged out or when there is no presenter yet.
		onRefresh();
		if (requestCode == 5001){
			refreshMeChat();
		}
	}

	/**
	 *刷新聊天未读数
	 *
	 */
	private void refreshMeChat(){
		// Waits 500 ms before asking the chat view to refresh its unread count, and skips the call
		// if that view was never created.
		getHandler().postDelayed(()->{
			if (mMeChatServiceView != null) {
				mMeChatServiceView.refreshUnRead();
			}

		},500);

	}
	/**
	 * 是否已实名认证 判断
	 *
	 */
	private void checkRealName() {
		if (!isRealNameCert) {
			flag = 1;

			DialogUtil.showDialogTwoButton(_mActivity, mDialogRealTitle, mDialogRealContext,
					mDialogRealCancel, null, mDialogRealNow,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Request code 0 makes the return from certification run onRefresh,
							// which updates isRealNameCert.
							startActivityForResult(UserRegistrationActivity.class, 0);
						}
					});
		}
	}

	@Override
	public void onRefresh() {
		Log.i("onActivityResult","!onRefresh!!!!!!!!!!!!!!!!");
		// Loads nothing when logged out or before initPresenter has supplied a presenter.
		// Otherwise it fetches member data and refreshes the chat count.
		if (CommonUtil.getLoginStatus() && presenter != null) {
			presenter.getUserData();
			refreshMeChat();
		}
	}

	//私密拍场号输入弹框
	private void showSecretAuctionDialog() {
		mSecretList.clear();
		// A new dialog is built on each tap, replacing the reference to any earlier one.
		mSecretAuctionDialog = new Dialog(_mActivity, R.style.dialog_round_corner);
		View inflate = LayoutInflater.from(_mActivity)
				.inflate(R.layout.dialog_secret_auction_layout, null);
		TextView cancelView = (TextView) inflate.findViewById(R.id.tv_cancel);
		TextView goView = (TextView) inflate.findViewById(R.id.tv_go);
		SecretAuctionEditView secretEditView = ((SecretAuctionEditView) inflate
				.findViewById(R.id.secret_layout));
		cancelView.setOnClickListener((v) -> mSecretAuctionDialog.dismiss());
		goView.setOnClickListener((v) -> {
			// The number is parsed with Long.valueOf only after checkAuctionId accepts it.
			// Otherwise the dialog stays open and a toast asks for a correct private auction
			// number.
			if (secretEditView.checkAuctionId()) {
				Intent intent = new Intent(_mActivity, AuctionSpaceActivity.class);
				intent.putExtra("auction_id",
						Long.valueOf(secretEditView.getEditStr()));
				startActivity(intent);
				mSecretAuctionDialog.dismiss();
			} else {
				showShortToastMsg("请输入正确的私密拍场号");
			}

		});
		mSecretAuctionDialog.setContentView(inflate);
		// The keyboard is shown 75 ms after the dialog appears and hidden 75 ms after it closes,
		// both posted to the fragment's handler.
		mSecretAuctionDialog.setOnShowListener((dialog) -> getHandler()
				.postDelayed(() -> showSoftInput(getRootView()),75));
		mSecretAuctionDialog.setOnDismissListener((dialog) -> getHandler()
				.postDelayed(this::hideSoftInput,75));
		mSecretAuctionDialog.show();
	}

	/**
	 * Extra keys read by the property screens started above: the certification state and the
	 * initial tab.
	 */
	public static final String KEY_IS_REALNAME = "key_is_real_name";
	public static final String KEY_SELECT_TAB = "select_tab";
}
