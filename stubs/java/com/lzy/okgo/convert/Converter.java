// Stand-in for the OkGo 2.x HTTP library: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    // Runs on the network thread.
    T convertSuccess(Response response) throws Exception;
}
