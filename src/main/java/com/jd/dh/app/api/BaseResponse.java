/*
 * Inner result envelope; Gson fills msg from either a "msg" or "desc" key.
 */
package com.jd.dh.app.api;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

  public boolean success;
  public String code;
  @SerializedName(value = "msg",alternate = {"desc"})
  public String msg;
  public T data;

}
