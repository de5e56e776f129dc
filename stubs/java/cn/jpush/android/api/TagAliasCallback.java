// Stand-in for the JPush Android client: only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    // code 0 = success.
    void gotResult(int code, String alias, Set<String> tags);
}
