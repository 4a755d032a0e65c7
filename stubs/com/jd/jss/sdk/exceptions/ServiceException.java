// Stand-in for the cloud-storage SDK's (com.jd.jss.sdk) error from the storage server: its error
// code and the error JSON it answered.
package com.jd.jss.sdk.exceptions;

public class ServiceException extends Exception {
    private final String errorCode;
    private final String errorJson;

    public ServiceException(String errorCode, String errorJson) {
        super(errorCode + " " + errorJson);
        this.errorCode = errorCode;
        this.errorJson = errorJson;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorJson() {
        return errorJson;
    }
}
