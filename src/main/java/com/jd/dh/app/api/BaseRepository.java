/*
 * Turns gateway responses into plain payload streams: each transform method maps an Observable of
 * an envelope to its data, throwing BusinessException when a failure is signalled, and RxJava
 * delivers that throw to subscribers as onError. The variants differ in which success signal they
 * read: the gateway status plus the inner BaseResponse code, the inner success flag, or the
 * gateway code alone. They also differ in whether null data is passed on or rejected. Every method
 * ends by composing the shared TransformUtils scheduler transformer, and most first log the whole
 * response as JSON through Gson.
 */
package com.jd.dh.app.api;

import com.google.gson.Gson;
import com.jd.andcomm.ext.rx.TransformUtils;
import com.jd.dh.app.api.Base.ErrorCode;

import jd.cdyjy.jimcore.tools.LogUtil;

import rx.Observable;
import rx.functions.Func1;

public class BaseRepository {

  /**
   * Inner BaseResponse code accepted as success by transform, transformIncome and transformRp;
   * calling equals on the constant means a null code counts as failure rather than throwing a
   * NullPointerException.
   */
  private static final String CODE_REQ_SUCCESS = "0000";

  /**
   * Accepted as success in addition to the main code, but only by transformRp.
   */
  private static final String CODE_REQ_SUCCESS_OLD = "0";

  /**
   * 带成功判断和{success, data, msg, code}数据格式的转换
   */
  public <T> Observable<T> transform(Observable<BaseGatewayResponse<BaseResponse<T>>> response) {
    // Checks run in order: a false gateway status throws with the gateway code and message; a
    // missing inner BaseResponse throws ERROR_GATEWAY_DATA with code "-1"; an inner code other
    // than the success code throws with the inner code and message. Only then is the inner data
    // returned. The response is logged before any check, so failed responses are logged too.
    Func1<BaseGatewayResponse<BaseResponse<T>>, T> responseFunc2 =
        new Func1<BaseGatewayResponse<BaseResponse<T>>, T>() {
          @Override
          public T call(BaseGatewayResponse<BaseResponse<T>> gatewayResponse) {
            LogUtil.i("BaseRepository", "transform","Response : " + new Gson().toJson(gatewayResponse));
            if (!gatewayResponse.status) {
              // String concatenation turns a null gateway code into the text "null" instead of a
              // null code.
              throw new BusinessException("" + gatewayResponse.code, gatewayResponse.msg);
            }
            if (gatewayResponse.data == null) {
              throw new BusinessException(BusinessException.ERROR_GATEWAY_DATA);
            }
            // Example: an inner code of "0" fails here, though transformRp would accept it.
            if (!CODE_REQ_SUCCESS.equals(gatewayResponse.data.code)) {
              throw new BusinessException(gatewayResponse.data.code, gatewayResponse.data.msg);
            } else {
              if (gatewayResponse.data.data != null) {
                LogUtil.i("BaseRepository", "transform", "Response type : " + gatewayResponse.data.data.getClass().getSimpleName());
              }
              // The inner data may be null; RxJava 1 lets map emit null, so subscribers must allow
              // it.
              return gatewayResponse.data.data;
            }
          }
        };
    // An exception thrown inside map ends the stream with onError, so a failed response never
    // reaches onNext.
    return response.map(responseFunc2).compose(TransformUtils.<T>defaultSchedulers());
  }

  /**
   * 带成功判断和{success, data, msg, code}数据格式的转换
   */
  public <T> Observable<T> transformIncome(Observable<BaseGatewayResponse<BaseResponse<T>>> response) {
    // Same checks, logging and log tag as transform, so both behave alike for the same response.
    Func1<BaseGatewayResponse<BaseResponse<T>>, T> responseFunc2 =
        new Func1<BaseGatewayResponse<BaseResponse<T>>, T>() {
          @Override
          public T call(BaseGatewayResponse<BaseResponse<T>> gatewayResponse) {
            LogUtil.i("BaseRepository", "transform","Response : " + new Gson().toJson(gatewayResponse));
            if (!gatewayResponse.status) {
              throw new BusinessException("" + gatewayResponse.code, gatewayResponse.msg);
            }
            if (gatewayResponse.data == null) {
              throw new BusinessException(BusinessException.ERROR_GATEWAY_DATA);
            }
            if (!CODE_REQ_SUCCESS.equals(gatewayResponse.data.code)) {
              throw new BusinessException(gatewayResponse.data.code, gatewayResponse.data.msg);
            } else {
              if (gatewayResponse.data.data != null) {
                LogUtil.i("BaseRepository", "transform", "Response type : " + gatewayResponse.data.data.getClass().getSimpleName());
              }
              return gatewayResponse.data.data;
            }
          }
        };
    return response.map(responseFunc2).compose(TransformUtils.<T>defaultSchedulers());
  }

  /**
   * Does no logging. A false status throws ERROR_GATEWAY_STATUS with code "-1", so the gateway's
   * own code and message are dropped. The inner code may be either success constant.
   */
  public <T> Observable<T> transformRp(Observable<BaseGatewayResponse<BaseResponse<T>>> response) {
    Func1<BaseGatewayResponse<BaseResponse<T>>, T> responseFunc2 =
            new Func1<BaseGatewayResponse<BaseResponse<T>>, T>() {
              @Override
              public T call(BaseGatewayResponse<BaseResponse<T>> gatewayResponse) {
                if (!gatewayResponse.status) {
                  throw new BusinessException(BusinessException.ERROR_GATEWAY_STATUS);
                }
                if (gatewayResponse.data == null) {
                  throw new BusinessException(BusinessException.ERROR_GATEWAY_DATA);
                }
                // Both codes must differ from the success values to fail; "0000" and "0" both
                // return the data.
                if (!CODE_REQ_SUCCESS.equals(gatewayResponse.data.code) && !CODE_REQ_SUCCESS_OLD.equals(gatewayResponse.data.code)) {
                  throw new BusinessException(gatewayResponse.data.code, gatewayResponse.data.msg);
                } else {
                  return gatewayResponse.data.data;
                }
              }
            };
    return response.map(responseFunc2).compose(TransformUtils.<T>defaultSchedulers());
  }

    <T> Observable<T> transformSuccess(Observable<BaseGatewayResponse<BaseResponse<T>>> response) {
    // Success here depends only on the inner boolean success flag, never on the inner code.
    // Example: success true with code "9999" still returns data. A response without a success
    // field leaves the primitive at false and fails.
    Func1<BaseGatewayResponse<BaseResponse<T>>, T> responseFuncSuccess =
        new Func1<BaseGatewayResponse<BaseResponse<T>>, T>() {
          @Override
          public T call(BaseGatewayResponse<BaseResponse<T>> baseGatewayResponse) {
            LogUtil.i("BaseRepository", "transform","Response : " + new Gson().toJson(baseGatewayResponse));
            if (!baseGatewayResponse.status) {
              throw new BusinessException("" + baseGatewayResponse.code, baseGatewayResponse.msg);
            }
            if (baseGatewayResponse.data == null) {
              throw new BusinessException(BusinessException.ERROR_GATEWAY_DATA);
            }
            if (!baseGatewayResponse.data.success) {
              throw new BusinessException(baseGatewayResponse.data.code, baseGatewayResponse.data.msg);
            } else {
              if (baseGatewayResponse.data.data != null) {
                LogUtil.i("BaseRepository", "transform", "Response type : " + baseGatewayResponse.data.data.getClass().getSimpleName());
              }
              return baseGatewayResponse.data.data;
            }
          }
        };
    return response.map(responseFuncSuccess).compose(TransformUtils.<T>defaultSchedulers());
  }

  /**
   * For endpoints whose gateway data is the payload itself, with no inner BaseResponse. A false
   * status throws, and null data throws ERROR_GATEWAY_DATA, so the emitted value is never null.
   */
  public <T> Observable<T> transformGateway(Observable<BaseGatewayResponse<T>> response) {
    Func1<BaseGatewayResponse<T>, T> responseFunc = new Func1<BaseGatewayResponse<T>, T>() {
      @Override public T call(BaseGatewayResponse<T> baseGatewayResponse) {
          LogUtil.i("BaseRepository", "transform","Response : " + new Gson().toJson(baseGatewayResponse));

        if (!baseGatewayResponse.status) {
          throw new BusinessException("" + baseGatewayResponse.code, baseGatewayResponse.msg);
        }
        if (baseGatewayResponse.data == null) {
          throw new BusinessException(BusinessException.ERROR_GATEWAY_DATA);
        } else {
          LogUtil.i("BaseRepository", "transform", "Response type : " + baseGatewayResponse.data.getClass().getSimpleName());
          return baseGatewayResponse.data;
        }
      }
    };
    return response.map(responseFunc).compose(TransformUtils.<T>defaultSchedulers());
  }

  /**
   * Ignores the status flag. Success is the gateway code matching ErrorCode.SUCCESS.code, and data
   * must be non-null.
   */
  public <T> Observable<T> transformHealthGateway(Observable<BaseGatewayResponse<T>> response) {
    Func1<BaseGatewayResponse<T>, T> responseFunc = new Func1<BaseGatewayResponse<T>, T>() {
      @Override public T call(BaseGatewayResponse<T> baseGatewayResponse) {
        LogUtil.i("BaseRepository", "transform","Response : " + new Gson().toJson(baseGatewayResponse));

        // The null test comes first, so a missing code fails with code text "null" instead of a
        // NullPointerException.
        if (baseGatewayResponse.code == null || !baseGatewayResponse.code.equals(ErrorCode.SUCCESS.code)) {
          throw new BusinessException(baseGatewayResponse.code + "", baseGatewayResponse.msg);
        }
        if (baseGatewayResponse.data == null) {
          throw new BusinessException(BusinessException.ERROR_GATEWAY_DATA);
        } else {
          LogUtil.i("BaseRepository", "transform", "Response type : " + baseGatewayResponse.data.getClass().getSimpleName());
          return baseGatewayResponse.data;
        }
      }
    };
    return response.map(responseFunc).compose(TransformUtils.<T>defaultSchedulers());
  }

  /**
   * Same code check as transformHealthGateway, but null data is emitted as null instead of
   * failing, for endpoints that may succeed without a body.
   */
  public <T> Observable<T> transformHealthGatewayWithoutData(Observable<BaseGatewayResponse<T>> response) {
    Func1<BaseGatewayResponse<T>, T> responseFunc = new Func1<BaseGatewayResponse<T>, T>() {
      @Override public T call(BaseGatewayResponse<T> baseGatewayResponse) {
        LogUtil.i("BaseRepository", "transform","Response : " + new Gson().toJson(baseGatewayResponse));

        if (baseGatewayResponse.code == null || !baseGatewayResponse.code.equals(ErrorCode.SUCCESS.code)) {
          throw new BusinessException(baseGatewayResponse.code + "", baseGatewayResponse.msg);
        }
        if (baseGatewayResponse.data != null) {
          LogUtil.i("BaseRepository", "transform", "Response type : " + baseGatewayResponse.data.getClass().getSimpleName());
        }
        return baseGatewayResponse.data;
      }
    };
    return response.map(responseFunc).compose(TransformUtils.<T>defaultSchedulers());
  }
}
