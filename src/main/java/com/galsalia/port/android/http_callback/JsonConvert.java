/*
 * Converts an OkHttp response body into the object an OkGo callback expects, choosing a parser
 * from the target type. Plain classes go to parseClass, which returns the raw text, a JSONObject
 * or a JSONArray for those three types and otherwise streams the body through Convert.fromJson.
 * Parameterized types go to parseParameterizedType, which also checks the code of LzyResponse
 * envelopes. Any other Type goes to parseType, and a missing body yields null.
 */
package com.galsalia.port.android.http_callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.galsalia.port.android.utils.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    /**
     * 传递带泛型参数的Type
     */
    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertSuccess(Response response) throws Exception {

        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数进行初始化，则直接尝试使用泛型信息。
                // 通常以下代码在Java，或者Proguard混淆时会返回HashMap,而造成 java.lang.ClassCastException:
                // java.util.HashMap cannot be cast to ....
                // 解决方案：1：使用构造函数传入 type 2：在proguard.cfg中加入
                // -keepattributes Signature
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }

        // For example, List<String> is a ParameterizedType, String.class is a Class, and a generic
        // array type such as T[] falls through to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * The three text-like types read the whole body with body.string(); only the Gson branch
     * closes the response explicitly.
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        T result = null;
        if (rawType != null) {
            ResponseBody body = response.body();
            if (body == null) return null;
            JsonReader jsonReader = new JsonReader(body.charStream());
            if (rawType == String.class) {
                result = (T) body.string();
            } else if (rawType == JSONObject.class) {
                result = (T) new JSONObject(body.string());
            } else if (rawType == JSONArray.class) {
                result = (T) new JSONArray(body.string());
            } else {
                result = Convert.fromJson(jsonReader, rawType);
                response.close();
            }
        }
        return result;
    }

    private T parseType(Response response, Type type) throws Exception {
        T result = null;
        if (type != null) {
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            JsonReader jsonReader = new JsonReader(body.charStream());
            result = Convert.fromJson(jsonReader, type);
            response.close();
        }
        return result;
    }

    /**
     * Generics other than LzyResponse, such as List<String>, are parsed directly.
     * LzyResponse<Void> is read as a SimpleResponse and converted. For any other LzyResponse the
     * code decides the outcome: 0 returns the envelope, 9 and 105 throw fixed messages, and any
     * other code throws with the code and msg.
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        T result = null;
        if (type != null) {
            ResponseBody body = response.body();
            if (body == null) return null;
            JsonReader jsonReader = new JsonReader(body.charStream());
            Type rawType = type.getRawType();                     //泛型的实际类型
            // Index 0 always exists because a ParameterizedType has at least one argument; only
            // this first argument is checked, against Void.
            Type typeArgument = type.getActualTypeArguments()[0]; //泛型的参数
            if (rawType != LzyResponse.class) {
                result = Convert.fromJson(jsonReader, type);
                response.close();
            } else {
                if (typeArgument == Void.class) {
                    SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                    response.close();
                    result = (T) simpleResponse.toLzyResponse();
                } else {
                    LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);
                    response.close();
                    // For example, {"code":7,"msg":"busy"} throws "错误代码：7，错误信息：busy".
                    int code = lzyResponse.code;
                    if (code == 0) {
                        result = (T) lzyResponse;
                    } else if (code == 9) {
                        //这里根据自己的业务需要自己处理，也可以按照自己的实际写
                        throw new IllegalStateException("用户授权信息无效");
                    } else if (code == 105) {
                        //这里根据自己的业务需要自己处理，也可以按照自己的实际写
                        throw new IllegalStateException("用户收取信息已过期");
                    } else {
                        //直接将服务端的错误信息抛给onError
                        throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
                    }
                }
            }
        }
        return result;
    }
}
