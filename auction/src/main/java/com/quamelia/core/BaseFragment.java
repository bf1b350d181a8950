package com.quamelia.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Lowest fragment of the app: start helpers by class, a main-thread Handler that is cleared when
 * the view is destroyed, and hiding the soft keyboard.
 */
public abstract class BaseFragment extends SupportFragment {

    private Handler mHandler;

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Hides the soft keyboard of the activity's focused view (the window itself when none has focus).
     */
    protected void hideSoftKeyboard() {
        if (_mActivity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        View focus = _mActivity.getCurrentFocus();
        View target = focus != null ? focus : _mActivity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
