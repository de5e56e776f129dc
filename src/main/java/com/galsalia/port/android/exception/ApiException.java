/*
 * An unchecked exception that carries a cause and an integer error code; the constructor leaves
 * message null.
 */
package com.galsalia.port.android.exception;

public class ApiException extends RuntimeException {
  public int code;
  public String message;

  public ApiException(Throwable throwable, int code) {
    super(throwable);
    this.code = code;
  }
}
