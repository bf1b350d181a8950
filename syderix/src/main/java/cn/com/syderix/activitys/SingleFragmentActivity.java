/*
 * Hosts one fragment, chosen by the subclass, in the single_fragment_container of its layout. The
 * fragment's class name is used as its tag, so after recreation the fragment the manager restored
 * is found and reused. getFragmentArguments is called only when no such fragment exists yet.
 */
package cn.com.syderix.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zhenbaoshijie.R;

/**
 * 嵌入一个{@link Fragment Fragment}的{@link android.app.Activity Activity}
 */
public abstract class SingleFragmentActivity extends TitledActivity {

    protected Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);

        String tag = getFragmentClass().getName();
        fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // The fragment is created from its class name, so the class needs a public no-argument
            // constructor.
            fragment = Fragment.instantiate(this, tag);
            fragment.setArguments(getFragmentArguments());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.single_fragment_container, fragment, tag)
                    .commit();
        }
    }

    protected abstract Class<? extends Fragment> getFragmentClass();

    protected abstract Bundle getFragmentArguments();
}
