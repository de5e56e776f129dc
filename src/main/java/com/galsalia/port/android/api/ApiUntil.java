/*
 * Subclass of ApiBase that adds no members of its own.
 */
package com.galsalia.port.android.api;

public class ApiUntil extends ApiBase {
}
