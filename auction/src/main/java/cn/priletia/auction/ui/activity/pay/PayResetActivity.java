/*
 * Shows the reset-payment-password layout with a title and a save action whose click handler
 * currently does nothing.
 */
package cn.priletia.auction.ui.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.quamelia.core.UIActivity;

public class PayResetActivity extends UIActivity {
    @Override
    public int setLayout() {
        return R.layout.pay_reset_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        setTitle("重设支付密码", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
