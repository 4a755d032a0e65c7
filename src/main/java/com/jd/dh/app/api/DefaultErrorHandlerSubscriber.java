/*
 * Gives RxJava subscribers a shared error path: onError classifies the throwable and then calls
 * the subclass's onErrorCompleted. Depending on the error it shows a toast, logs, navigates or
 * forwards a business code. Network, timeout and HTTP failures map to fixed toast texts. A
 * BusinessException is first offered to onErrorHandler; if that does not consume it, its code is
 * converted to an ErrorCode and dispatched. Subclasses tune this through the overridable
 * onErrorHandler, onErrorHandled and isAllowLogMsg. The nested SubErrorHandlerOnSubscribe runs a
 * similar classification on the root cause of a stored throwable when subscribed.
 */
package com.jd.dh.app.api;

import com.jd.andcomm.app.Ext;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.Base.ErrorCode;
import com.jd.dh.app.api.Base.ErrrorCodeHelper;
import com.jd.dh.app.utils.Logger;
import com.jd.dh.app.utils.ToastUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;

public abstract class DefaultErrorHandlerSubscriber<T> extends Subscriber<T> {
    /**
     * Called at the end of every onError, whatever branch handlerError took, including when
     * onErrorHandler consumed the error; it is not called on normal completion.
     */
    public abstract void onErrorCompleted();

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        handlerError(e);

        onErrorCompleted();
    }

    private void handlerError(Throwable e) {
        // ConnectException extends SocketException, so both land in this first test.
        // SocketTimeoutException does not extend SocketException and falls to the next branch.
        if (e instanceof SocketException || e instanceof ConnectException) {
            ToastUtils.show(DoctorHelperApplication.context(), "网络好像有点问题~");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.show(DoctorHelperApplication.context(), "网络超时~");
        } else if (e instanceof HttpException) {
            // Retrofit's RxJava adapter raises HttpException for responses with a non-2xx status.
            ToastUtils.show(DoctorHelperApplication.context(), "服务器有点问题~");
        } else if (e instanceof BusinessException) {
            Ext.getLogger().e("businessException", e.toString());
            BusinessException businessException = (BusinessException) e;
            //如果在特殊情况过滤中不忽略, 接着走下面的解析

            if (onErrorHandler(businessException.mBusinessCode, businessException.mBusinessMsg)) {
                // The subclass claimed this code, so no toast or navigation happens here, though
                // onError still calls onErrorCompleted.
                return;
            } else {
                // Turns the string business code into an ErrorCode constant; codes without a case
                // below reach the default branch.
                ErrorCode errorCode = ErrrorCodeHelper.convertCodeEnum(businessException.mBusinessCode);
                switch (errorCode) {
                    case DIAG_ORDER_NOT_EXISTS:
                        onErrorHandled(businessException.mBusinessCode);
                        break;
                    case NOT_BOUND_WITH_VALID_CELL_PHONE_NUMBER:
                        onErrorHandled(businessException.mBusinessCode);
                        // The toast respects isAllowLogMsg; a null server message shows as the
                        // text null because of the + "".
                        if (isAllowLogMsg()) {
                            ToastUtils.show(DoctorHelperApplication.context(), businessException.mBusinessMsg + "");
                        }
                        break;
                    case SMS_CODE_IS_INCORRECT:
                    case SMS_CODE_IS_EXPIRE:
                        onErrorHandled(businessException.mBusinessCode);
                        if (isAllowLogMsg()) {
                            ToastUtils.show(DoctorHelperApplication.context(), businessException.mBusinessMsg + "");
                        }
                        break;
                    case DOC_UPDATE_NOTHING_AUDIT:
                        onErrorHandled(businessException.mBusinessCode);
                        break;
                    case UNSUPPORT_OPERATION:
                        onErrorHandled(businessException.mBusinessCode);
                        break;
                    case LOGIN_INFORMATION_EXPIRED:
                        onErrorHandled(businessException.mBusinessCode);
                        break;
                    case LOGIN_TOKEN_EXPIRED:
                        // An expired token ends the session through Navigater.doLogout;
                        // onErrorHandled is not called for this code.
                        Navigater.doLogout();
                        break;
                    case ILLEGAL_ARG_ERROR:
                    case ILLEGAL_ARG_ERROR_1:
                        // Argument errors only write the generic service-error text to the debug
                        // log; the user sees nothing.
                        Logger.d(ErrorCode.SERVICE_ERROR.msg);
                        break;
                    case SERVICE_ERROR:
                    case UNKNOWN_ERROR:
                        // Both codes show the same fixed service-error text, regardless of
                        // isAllowLogMsg.
                        ToastUtils.show(DoctorHelperApplication.context(), ErrorCode.SERVICE_ERROR.msg);
                        break;
                    case PIN_IS_NULL:
                        ToastUtils.show(DoctorHelperApplication.context(), ErrorCode.PIN_IS_NULL.msg);
                        // Missing pin: toast first, then the forced-logout screen is opened with
                        // null as its second argument.
                        Navigater.gotoForceLogoutActivity(DoctorHelperApplication.context(), null);
                        break;
                    case QUERY_DOCTOR_ERROR:
                        break;  //医生查询接口不吐司
                    default:
                        if (isAllowLogMsg()) {
                            ToastUtils.show(DoctorHelperApplication.context(), businessException.mBusinessMsg + "");
                        }
                        break;
                }
            }
        } else {
            // Any other throwable only gets a printed stack trace and a log line; no toast is
            // shown.
            e.printStackTrace();
            Ext.getLogger().e("otherException", e.toString());
        }
    }

    /**
     * 特殊情况过滤,传递过来返回码和消息
     *
     * @return true 此错误码已经在本单元中处理完成，可以返回默认回调
     */
    public boolean onErrorHandler(String businessCode, String businessMsg) {
        // The default lets every business error through to the built-in table; return true to
        // claim a code and skip it.
        return false;
    }


    /**
     * 错误已经在上面处理完, 后续实现这个方法处理可预见的错误
     */
    public void onErrorHandled(String businessCode) {

    }

    // 重载此方法可控制是否提示错误消息
    public boolean isAllowLogMsg() {
        // Only the phone-binding, SMS and default branches consult this; the fixed-text toasts for
        // service and pin errors ignore it.
        return true;
    }

    /**
     * Observable source that, when subscribed, inspects the stored throwable and shows or logs
     * messages; it never emits anything to the subscriber it receives.
     */
    public static class SubErrorHandlerOnSubscribe implements Observable.OnSubscribe {
        Throwable e;

        public SubErrorHandlerOnSubscribe(Throwable e) {
            this.e = e;
        }

        @Override
        public void call(Object subscriber) {
            // cause 走到最底层异常, e 停在其上一层
            Throwable cause = e;
            // For a chain A caused by B caused by C, the loop ends with e = B and cause = C; for
            // an exception with no cause both stay the same object. The network checks below test
            // cause, while the HTTP and business checks test e.
            while (cause.getCause() != null) {
                e = cause;
                cause = cause.getCause();
            }

            if (cause instanceof SocketException || cause instanceof ConnectException) {
                ToastUtils.show(DoctorHelperApplication.context(), "网络好像有点问题~");
            } else if (cause instanceof SocketTimeoutException) {
                ToastUtils.show(DoctorHelperApplication.context(), "网络超时~");
            } else if (e instanceof HttpException) {
                ToastUtils.show(DoctorHelperApplication.context(), "服务器有点问题~");
            } else if (e instanceof BusinessException) {

                Ext.getLogger().e("businessException11", e.toString());
                BusinessException businessException = (BusinessException) e;
                //如果在特殊情况过滤中不忽略, 接着走下面的解析
                if (onErrorHandler(businessException.mBusinessCode, businessException.mBusinessMsg)) {
                    // Consumed by the hook, so the final root-cause log line below is skipped.
                    return;
                } else {
                    ErrorCode errorCode = ErrrorCodeHelper.convertCodeEnum(businessException.mBusinessCode);
                    switch (errorCode) {
                        default:
                            break;
                    }
                }

            } else {
                Ext.getLogger().e("otherException", e.toString());
                // Captures the stack trace of e as text so it goes to the logger rather than
                // standard error.
                StringWriter info = null;
                PrintWriter printWriter = null;
                try {
                    info = new StringWriter();
                    printWriter = new PrintWriter(info);
                    e.printStackTrace(printWriter);
                    printWriter.flush();
                    info.flush();
                } finally {
                    // Closing a StringWriter does not clear its buffer, so info.toString() below
                    // still returns the captured trace.
                    try {
                        if (info != null)
                            info.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    if (printWriter != null)
                        printWriter.close();
                }
                Ext.getLogger().e("otherException", info.toString());
            }

            // Reached by every path except the early return; a null message prints as null.
            Ext.getLogger().e("SubErrorHandlerOnSubscribe", cause.getMessage() + "");
        }

        /**
         * 特殊情况过滤,传递过来返回码和消息
         *
         * @return true 此错误码已经在本单元中处理完成，可以返回默认回调
         */
        public boolean onErrorHandler(String businessCode, String businessMsg) {
            return false;
        }
    }

}
