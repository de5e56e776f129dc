/*
 * An empty class with no fields, constructors beyond the default, or methods.
 */
package com.galsalia.port.android.dialog_fragment;

public class StartBoxDialog {
}
