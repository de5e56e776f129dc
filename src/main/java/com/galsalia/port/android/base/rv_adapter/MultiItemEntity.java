/*
 * Items of a multi-type list report their row type, which BaseMultiAdapter maps to a layout.
 */
package com.galsalia.port.android.base.rv_adapter;

public interface MultiItemEntity {
    int getItemType();
}
