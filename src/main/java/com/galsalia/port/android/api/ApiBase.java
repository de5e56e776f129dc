package com.galsalia.port.android.api;

/**
 * Base of ApiUntil; it has no members.
 */
public class ApiBase {
}
