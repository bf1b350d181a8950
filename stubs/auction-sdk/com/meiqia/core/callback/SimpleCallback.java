// Stand-in for the Meiqia SDK's SimpleCallback: only the members this app calls.
package com.meiqia.core.callback;

public interface SimpleCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
