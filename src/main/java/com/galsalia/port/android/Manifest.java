/*
 * Declares one string constant naming the app's JPush message permission.
 */
package com.galsalia.port.android;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.galsalia.port.android.permission.JPUSH_MESSAGE";
  }
}
