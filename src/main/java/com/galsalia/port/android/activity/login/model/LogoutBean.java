/*
 * Empty class with no fields or methods.
 */
package com.galsalia.port.android.activity.login.model;

public class LogoutBean {
}
