// Stand-in for the JPush SDK's TagAliasCallback: only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/** Old-style result of setting alias and tags; code 0 is success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
