package com.jd.dh.app.api.Base;

/**
 * Business codes of the gateway replies (BaseGatewayResponse.code / BaseResponse.code). A code
 * that none of these names maps to OTHER (see ErrrorCodeHelper), which no switch handles, so the
 * server's own message is shown.
 */
public enum ErrorCode {

    SUCCESS("0000", "成功"),

    /**
     * The code of a BusinessException built without one (no gateway data, bad response).
     */
    UNKNOWN_ERROR("-1", "未知错误"),
    SERVICE_ERROR("9999", "服务器有点问题~"),
    ILLEGAL_ARG_ERROR("0001", "参数错误"),
    ILLEGAL_ARG_ERROR_1("0002", "参数错误"),

    LOGIN_INFORMATION_EXPIRED("1001", "登录信息过期，请重新登录"),
    LOGIN_TOKEN_EXPIRED("1002", "登录已失效，请重新登录"),
    PIN_IS_NULL("1003", "账号信息为空，请重新登录"),
    NOT_BOUND_WITH_VALID_CELL_PHONE_NUMBER("1004", "未绑定有效手机号"),
    SMS_CODE_IS_INCORRECT("1005", "短信验证码错误"),
    SMS_CODE_IS_EXPIRE("1006", "短信验证码已过期"),

    QUERY_DOCTOR_ERROR("2001", "查询医生信息失败"),
    DOC_UPDATE_NOTHING_AUDIT("2002", "没有需要审核的修改"),
    UNSUPPORT_OPERATION("2003", "不支持的操作"),

    DIAG_ORDER_NOT_EXISTS("7102", "问诊单不存在"),

    /**
     * Any code not listed above.
     */
    OTHER("", "");

    public String code;
    public String msg;

    ErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
