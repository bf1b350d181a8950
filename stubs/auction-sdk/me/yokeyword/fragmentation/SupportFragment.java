// Stand-in for Fragmentation 1.x's SupportFragment: only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Fragment with the hosting activity in _mActivity, a lazy first-show hook (onLazyInitView runs
 * once, the first time the fragment is really visible: not hidden, the shown ViewPager page, and
 * its parent fragment visible), a back-key hook and soft keyboard helpers.
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    private boolean mLazyInitDone = false;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        tryLazyInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            tryLazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyInit();
        }
    }

    private void tryLazyInit() {
        if (mLazyInitDone || getView() == null || !isVisibleToUser(this)) {
            return;
        }
        mLazyInitDone = true;
        onLazyInitView(mSavedInstanceState);
        // Children waiting for this fragment to become visible get their turn now.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).tryLazyInit();
            }
        }
    }

    private static boolean isVisibleToUser(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    /** Runs once, the first time this fragment is visible to the user, after its view exists. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Back key while this fragment is the one the user sees; true keeps the event here. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Hides the soft keyboard. */
    protected void hideSoftInput() {
        View view = getView();
        if (view != null) {
            SupportHelper.hideSoftInput(view);
        } else {
            SupportHelper.hideSoftInput(_mActivity);
        }
    }

    /** Shows the soft keyboard for view. */
    protected void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }
}
