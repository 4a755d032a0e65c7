/*
 * Unchecked exception carrying a business code and message; the repository transforms throw it for
 * failed responses. The one-argument and cause constructors set the code to "-1". getMessage
 * always returns "BusinessException", so the business message shows only through toString. getCode
 * exposes the code.
 */
package com.jd.dh.app.api;

/**
 * 业务错误统一转换成该异常
 */
public class BusinessException extends RuntimeException {

  public static final String ERROR_GATEWAY_STATUS = "服务器有点问题~";

  public static final String ERROR_GATEWAY_DATA = "gateway data error";

  public static final String ERROR_RESPONSE = "response error";

  String mBusinessCode;
  String mBusinessMsg;


  public BusinessException(String code, String msg) {
    super("BusinessException");
    this.mBusinessCode = code;
    this.mBusinessMsg = msg;
  }

  public BusinessException(String msg) {
    super("BusinessException");
    this.mBusinessCode = "-1";
    this.mBusinessMsg = msg;
  }

  public BusinessException(String msg, Throwable throwable) {
    super("BusinessException", throwable);
    this.mBusinessCode = "-1";
    this.mBusinessMsg = msg;
  }

  public String getCode() {
    return mBusinessCode;
  }

  @Override
  public String toString() {
    return "业务逻辑错误：" + mBusinessCode + " " + mBusinessMsg;
  }
}
