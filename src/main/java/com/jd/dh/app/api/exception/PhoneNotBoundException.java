package com.jd.dh.app.api.exception;

/**
 * 电话号码未绑定异常
 */

public class PhoneNotBoundException extends Throwable {

}
