// Stand-in for Fragmentation 1.x's SupportActivity: only the members this app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity whose back key goes first to the SupportFragment the user sees
 * (SupportFragment.onBackPressedSupport returning true keeps it), then to onBackPressedSupport.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        SupportFragment active = SupportHelper.getActiveFragment(getSupportFragmentManager());
        if (active != null && active.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    /** Default: pops the fragment back stack when it holds more than one entry, else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
