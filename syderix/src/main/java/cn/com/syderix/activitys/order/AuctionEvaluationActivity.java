/*
 * Hosts AuctionEvaluationFragment inside the single-fragment activity shell; start opens it with
 * no extras.
 */
package cn.com.syderix.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.syderix.activitys.SingleFragmentActivity;
import cn.com.syderix.fragments.order.AuctionEvaluationFragment;

/**
 * 评价订单
 */
public class AuctionEvaluationActivity extends SingleFragmentActivity {
    @Override protected Class<? extends Fragment> getFragmentClass() {
        return AuctionEvaluationFragment.class;
    }

    @Override protected Bundle getFragmentArguments() {
        // Null means this activity supplies no argument bundle to the fragment.
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AuctionEvaluationActivity.class);
        context.startActivity(intent);
    }
}
