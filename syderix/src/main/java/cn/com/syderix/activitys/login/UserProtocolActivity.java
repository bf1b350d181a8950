/*
 * Shows the user agreement page in a StateWebView, which is bound with ButterKnife and loaded with
 * the agreement URL in onCreate.
 */
package cn.com.syderix.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.views.widgets.StateWebView;

import com.zhenbaoshijie.R;

import zenvavik.network.BusinessConstants;

public class UserProtocolActivity extends TitledActivity {
    /**
     * Built once when the class loads: the base URL followed by "/agreement.html".
     */
    public static final String AGREEMENT_URL = BusinessConstants.getBaseUrl() + "/agreement.html";

    @BindView(R.id.web_contentView) StateWebView mStateWebView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        // Called after ButterKnife.bind, because mStateWebView is only set by binding.
        mStateWebView.loadUrl2(AGREEMENT_URL);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserProtocolActivity.class));
    }
}
