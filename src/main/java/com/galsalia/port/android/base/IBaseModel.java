/*
 * Interface with no methods, so implementing it adds no obligations.
 */
package com.galsalia.port.android.base;

public interface IBaseModel {

}
