// Stand-in for the NetEase NIM UIKit's TFragment: only the members this app calls.
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

/**
 * A UIKit fragment that knows the container view it is to be added to (see UI.addFragment).
 */
public class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
