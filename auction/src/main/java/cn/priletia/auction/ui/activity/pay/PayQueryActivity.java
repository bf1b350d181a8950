/*
 * Shows whether a payment password has been set and routes the user to the set-or-reset screen.
 * After binding, initView asks the presenter for the current state, and the presenter answers
 * through querySuc or queryFail. A non-null result draws the "set" state and a null result draws
 * the "unset" state. Both draws write isSeted, which the click handler then passes to
 * PaySetActivity before this screen closes.
 */
package cn.priletia.auction.ui.activity.pay;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.PayQueryContact;
import cn.priletia.auction.factory.bean.PayPasswordInitBean;
import cn.priletia.auction.presenter.PayQueryPresenter;

import com.quamelia.core.mvp.MvpActivity;

public class PayQueryActivity extends MvpActivity<PayQueryPresenter> implements
        PayQueryContact.view {
    /**
     * Extra key also read by PaySetActivity, which falls back to false when the extra is absent.
     */
    public static final String KEY_IS_SET_PAY = "key_set_pay";
    @BindColor(R.color.ph_red)
    int mRedColor;
    @BindView(R.id.query_pay_title_tv)
    TextView mQueryPayTitleTv;
    @BindView(R.id.query_pay_status_tv)
    TextView mQueryPayStatusTv;
    @BindView(R.id.query_pay_reset_tv)
    TextView mQueryPayResetTv;
    @BindColor(R.color.ph_green_gray)
    int mGreenColor;
    @BindString(R.string.pay_query_un_set)
    String mPayQueryUnSet;
    @BindString(R.string.pay_query_reset)
    String mPayQueryReset;
    @BindString(R.string.pay_query_set)
    String mPayQuerySet;
    @BindString(R.string.pay_query_seted)
    String mPayQuerySeted;
    /**
     * Starts false and becomes true only in showDataUI with a non-null bean, so a tap before any
     * result arrives opens set mode.
     */
    private boolean isSeted;
    @BindString(R.string.pay_query_reset_desc)
    String mPayQueryResetDesc;

    @Override
    public int setLayout() {
        return R.layout.query_pay_set_activity;
    }

    @Override
    public void initView() {
        // Binding comes first so that the TextViews, colors and strings used by the result
        // callbacks are already assigned.
        ButterKnife.bind(this);
        presenter.queryPayData();
        setTitle("支付密码");
    }


    @OnClick(R.id.query_pay_layout)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_SET_PAY, isSeted);
        startActivity(PaySetActivity.class, bundle);
        // Closing here means that leaving PaySetActivity does not return to this screen.
        finish();
    }

    @Override
    public void querySuc(PayPasswordInitBean payPasswordInitBean) {
        if (payPasswordInitBean != null) {
            showDataUI(payPasswordInitBean);
        } else {
            showEmptyUI();
        }
    }


    @Override
    public void queryFail(String msg) {
        // Only shows a toast; the views and isSeted keep their earlier values.
        showShortToastMsg(msg);
    }

    @Override
    public PayQueryPresenter initPresenter() {
        return new PayQueryPresenter(this);
    }

    /**
     * The status line joins the bean's two extend fields with two spaces, so "A" and "B" show as
     * "A  B", and a null field appears as the text "null".
     */
    private void showDataUI(PayPasswordInitBean payPasswordInitBean) {
        if (payPasswordInitBean != null) {
            isSeted = true;
            String realName = payPasswordInitBean.getExtend01();
            String userCard = payPasswordInitBean.getExtend02();
            mQueryPayStatusTv.setText(realName + "  " + userCard);
        }
        mQueryPayTitleTv.setTextColor(mGreenColor);
        mQueryPayTitleTv.setText(mPayQuerySeted);
        mQueryPayResetTv.setText(mPayQueryReset);
    }

    private void showEmptyUI() {
        // Resets the flag so that a later tap opens PaySetActivity in set mode rather than reset
        // mode.
        isSeted = false;
        mQueryPayTitleTv.setTextColor(mRedColor);
        mQueryPayTitleTv.setText(mPayQueryUnSet);
        mQueryPayResetTv.setText(mPayQuerySet);
        mQueryPayStatusTv.setText(mPayQueryResetDesc);
    }

}
