package com.galsalia.port.android.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * =@JAVA_description JSON转换公共类，提供常用的JSON方面的工具类方法
 */
public class JSONUtils {
    /**
     * 将对象转成json字符串
     *
     * @param src       被序列化的对象
     * @param typeOfSrc 对象的类型
     * @return string
     */
    public static String ClassToJson(Object src, Type typeOfSrc) {
        // A new Gson with default settings is built on every call. typeOfSrc keeps generic type
        // arguments, for example a TypeToken type for a list.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String json = gson.toJson(src, typeOfSrc);
        return json;
    }

}
