/*
 * Outer gateway envelope: status flag, code, message and generic payload.
 */
package com.jd.dh.app.api;

public class BaseGatewayResponse<T> {
  public boolean status;
  public String msg;
  public String code;
  public T data;
}
