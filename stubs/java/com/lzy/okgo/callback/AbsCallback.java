// Stand-in for the OkGo 2.x HTTP library: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * onBefore runs on the caller's thread before the request is built, convertSuccess on the network
 * thread, and onSuccess/onError followed by onAfter on the main thread. The non-abstract ones are
 * hooks that do nothing by default.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }
}
