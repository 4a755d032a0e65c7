// Stand-in for the sign-in SDK's (jd.wjlogin_sdk) callback for calls that answer with no data.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public interface OnCommonCallback {
    void onSuccess();

    /** The call did not reach an answer (e.g. no network). */
    void onError(ErrorResult errorResult);

    /** The server refused the call with a reply code. */
    void onFail(FailResult failResult);
}
