/*
 * Supplies SingleFragmentActivity with FollowersFragment as its fragment class and with no
 * arguments. start() launches the screen from any Context.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.syderix.fragments.FollowersFragment;

public class FollowersActivity extends SingleFragmentActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return FollowersFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments() {
        // Returns null, so no argument Bundle is supplied for the fragment.
        return null;
    }

    public static void start(Context context) {
        // No extras are attached, so every caller opens the same screen.
        Intent starter = new Intent(context, FollowersActivity.class);
        context.startActivity(starter);
    }
}
