/*
 * Parses JSON from a Gson JsonReader into the given Type, so generic targets keep their type
 * arguments. One shared Gson instance serves every call.
 */
package com.galsalia.port.android.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Gson helper for the HTTP response converter.
 */
public class Convert {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return gson.fromJson(reader, typeOfT);
    }
}
