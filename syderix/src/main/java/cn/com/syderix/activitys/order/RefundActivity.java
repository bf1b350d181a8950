/*
 * Supplies RefundFragment and no arguments to the SingleFragmentActivity base as the screen's only
 * fragment; start() opens the screen from a given Context.
 */
package cn.com.syderix.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.syderix.activitys.SingleFragmentActivity;
import cn.com.syderix.fragments.order.RefundFragment;

/**
 * Hosts RefundFragment inside the shared single-fragment container.
 */
public class RefundActivity extends SingleFragmentActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return RefundFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments() {
        // The fragment is created without arguments.
        return null;
    }

    /**
     * Builds an explicit Intent with no extras, so the caller has no way to pass data into the
     * refund screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        context.startActivity(intent);
    }
}
