/*
 * Base OkGo callback that adds an Authorization header when ApiUrl.token is set and turns the
 * response body into T through JsonConvert. The target type comes from the Type or Class passed to
 * a constructor. Otherwise it is read from the type argument of the subclass's generic superclass
 * and cached in the type field after the first call.
 */
package com.galsalia.port.android.http_callback;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.galsalia.port.android.api.ApiUrl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {


    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    /**
     * 传递带泛型参数的Type
     */
    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (ApiUrl.token != null) {
            request.headers("Authorization", ApiUrl.token);
        }
        super.onBefore(request);

    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        Log.d("JsonCallback", "response:" + response);
    }

    /**
     * 这里的异常不需要catch，上层会统一捕获并显示
     */
    @Override
    public T convertSuccess(Response response) throws Exception {

        if (type == null) {
            if (clazz == null) {
                // This yields a concrete type only when the callback is a subclass that fixes T,
                // as in new DialogCallback<Callback>(activity){...}, whose generic superclass is
                // DialogCallback<Callback>.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                JsonConvert<T> convert = new JsonConvert<T>(clazz);
                return convert.convertSuccess(response);
            }
        }
        JsonConvert<T> convert = new JsonConvert<T>(type);
        Log.d("JsonCallback", "type:" + type);
        return convert.convertSuccess(response);
    }
}
