/*
 * Enum with no constants, so it has no values to use.
 */
package com.galsalia.port.android.api;

public enum ee {
    ;
}
