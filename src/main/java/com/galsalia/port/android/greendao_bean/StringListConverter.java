/*
 * Converts a List<String> property to one comma-joined text column and back. Null stays null both
 * ways. An empty string reads back as an empty list, not as a list holding one empty string.
 */
package com.galsalia.port.android.greendao_bean;

import android.text.TextUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a List<String> column as comma-separated text.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // split(",") drops trailing empty pieces, so "a,,b," reads as [a, "", b], and an item that
        // itself contains a comma comes back as two items. The ArrayList copy makes the result
        // resizable.
        return databaseValue.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(databaseValue.split(",")));
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : TextUtils.join(",", entityProperty);
    }
}
