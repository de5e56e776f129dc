/*
 * Integer error codes, with zero for success and 1000 to 1004 for failure kinds.
 */
package com.galsalia.port.android.exception;

public interface ErrorType {
  int SUCCESS = 0;
  int UNKONW = 1000;
  int PARSE_ERROR = 1001;
  int NETWORK_ERROR = 1002;
  int HTTP_ERROR = 1003;
  int EMPTY_BEAN = 1004;


}
