/*
 * Declares no methods, so any class can implement it with nothing added.
 */
package com.galsalia.port.android.api;

public interface IApiService {

}
