/*
 * Collects the app's fixed codes as compile-time constants, grouped by domain into nested static
 * classes: gender, service and business type, consultation status, read and notice flags,
 * prescription type, status and permission, IM session state, end codes, millisecond time spans
 * and third-party login settings, plus two signature keys at top level. The classes keep no state
 * and have no methods, and callers read values as Constants.DiagStatus.DIAG_STU_WAIT and the like.
 * Static final primitives and strings set from constant expressions are inlined into the code that
 * uses them, so a changed value only takes effect in classes that are recompiled.
 */
package com.jd.dh.statistics;

/**
 * 所有的常量，防止常量太多，故分类建立常量对象，将常量存入对应的对象中
 */

public class Constants {

    /**
     * No code is defined for an unknown gender, so 0, the default of an unset int, matches neither
     * GENDER_MALE nor GENDER_FEMALE.
     */
    public static class GenderType {
        /**
         * 性别 1为男性
         */
        public static final int GENDER_MALE = 1;

        /**
         * 2为女性
         */
        public static final int GENDER_FEMALE = 2;
    }

    /**
     * SERVICE_ALL_INQUIRE is 0 and stands for every type together, so it works as a filter value;
     * the concrete services are numbered 1 to 3.
     */
    public static class ServiceType {

        /**
         * 服务类型，全部
         */
        public static final int SERVICE_ALL_INQUIRE = 0;

        /**
         * 服务类型，图文
         */
        public static final int SERVICE_GRAPHIC_INQUIRE = 1;

        /**
         * 服务类型，音频
         */
        public static final int SERVICE_AUDIO_INQUIRE = 2;


        /**
         * 服务类型，电话
         */
        public static final int SERVICE_PHONE_INQUIRE = 3;
    }

    /**
     * BUSINESS_TYPE_DEFAULT is -1, outside the 0 to 8 range of real business types, so it can mark
     * an unset value without being mistaken for BUSINESS_TYPE_GRAPHIC, which is 0.
     */
    public static class BusinessType {
        /**
         * 业务类型，默认
         */
        public static final int BUSINESS_TYPE_DEFAULT = -1;

        /**
         * 业务类型,图文邀请
         */
        public static final int BUSINESS_TYPE_GRAPHIC = 0;

        /**
         * 业务类型，大病种
         */
        public static final int BUSINESS_TYPE_POST_DIAGNOSIS = 1;

        /**
         * 业务类型，云诊疗
         */
        public static final int BUSINESS_TYPE_POST_CLOUD_DTP = 2;

        /**
         * 业务类型，快速问诊(+1)
         */
        public static final int BUSINESS_TYPE_POST_QUICK = 3;

        /**
         * 业务类型，购药处方(+1)
         */
        public static final int BUSINESS_TYPE_PRESCRIPTIONS_FOR_DRUG_PURCHASE = 4;

        /**
         * 业务类型，互联网医院药事(疗)服务(+1)
         */
        public static final int BUSINESS_TYPE_HEALING_DRUG_O2O = 5;

        /**
         * 业务类型，体检(+1)
         */
        public static final int BUSINESS_TYPE_MEDICAL_EXAMINATION = 6;

        /**
         * 业务类型，药房(+1)
         */
        public static final int BUSINESS_TYPE_DRUG_STORE = 7;

        /**
         * 业务类型，家庭服务包(+1)
         */
        public static final int BUSINESS_TYPE_FAMILY_SERVICE_PACKAGE = 8;
    }

    /**
     * //问诊类型
     */
    public static class DiagType {
        public static final int CONSULTATION_TYPE = 10018;//问诊单中诊断类型值
    }

    /**
     * 问诊来源
     */
    public static class DiagSource {
        public static final int SOURCE_BAI_DU = 12;
    }

    /**
     * 问诊进度类型
     * <p>
     * 已废弃，用DiagStatus, WAIT = 0
     */
    @Deprecated
    public static class DiagProgressType {
        /**
         * The deprecated progress codes do not line up with DiagStatus: waiting is 0 here but
         * DIAG_STU_WAIT is 1, so a stored value cannot be read through the other class unchanged.
         */
        public static final int WAIT = 0;
        public static final int ING = 1;
        /**
         * FINISH is 2 here, while 2 in DiagStatus is DIAG_STU_ING, in consultation, so mixing the
         * two sets would show a finished consultation as ongoing.
         */
        public static final int FINISH = 2;
    }

    /**
     * 问诊状态
     */
    public static class DiagStatus {
        /**
         * 等待接诊
         */
        public static final int DIAG_STU_WAIT = 1;
        /**
         * 问诊中
         */
        public static final int DIAG_STU_ING = 2;
        /**
         * 结束问诊
         */
        public static final int DIAG_STU_FINISH = 11;
        /**
         * 拒绝问诊
         */
        public static final int DIAG_STU_REFUSED = 12;
        /**
         * 中途退诊
         */
        public static final int DIAG_STU_QUIT = 13;
        /**
         * 取消问诊
         */
        public static final int DIAG_STU_CANCEL = 14;
        /**
         * 等待确诊
         */
        public static final int DIAG_STU_SURE_WAIT = 15;
        /**
         * 等待接诊2(我需要接诊的时候才会)
         */
        public static final int DIAG_STU_WAIT2 = 17;
    }

    /**
     * 问诊是否阅读
     */
    public static class IsReadType {
        /**
         * 没有阅读
         */
        public static final int ISREAD_UNREAD = 0;
        /**
         * 已阅读
         */
        public static final int ISREAD_READED = 1;
    }

    /**
     * 电话问诊告知类型
     */
    public static class PhoneInquireNotarizeType {
        /**
         * 不告知
         */
        public static final int PHONE_INQUIRE_NOTARIZE_NOT = 0;

        /**
         * 需要告知
         */
        public static final int PHONE_INQUIRE_NOTARIZE_YES = 1;
    }

    public static class DrugSKUType {
        /**
         * skuType 1处方 2非处方
         */
        public static final int DRUG_SKU_TYPE_RX = 1;
        public static final int DRUG_SKU_TYPE_OCT = 2;
    }

    /**
     * 处方状态
     */
    public static class RXStatus {
        /**
         * Status codes run 0 to 4 with no gaps; an int field that is never assigned holds 0, so an
         * object whose status was not set reads as RX_STU_NULL.
         */
        public static final int RX_STU_NULL = 0;//初始化
        public static final int RX_STU_UN_SUBMIT = 1;//未提交
        public static final int RX_STU_TO_BE_AUDITED = 2;//待审核
        public static final int RX_STU_AUDITED = 3;//已审核
        public static final int RX_STU_REJECT = 4;//已拒绝
    }

    /**
     * 处方可编辑状态类型
     * <p>
     * 已废弃
     */
    @Deprecated
    public static class RXEditableType {
        /**
         * Deprecated like DiagProgressType; 0 means not editable and 1 editable.
         */
        public static final int EDITABLE_NO = 0;//不可编辑
        public static final int EDITABLE_YEW = 1;//可编辑
    }

    /**
     * 处方权限
     */
    public static class PermissionsOfRx {

        /**
         * HAVE is 1 and NO is 0, so an int permission field that was never set reads as having no
         * prescription permission.
         */
        public static final int HAVE = 1;//有处方权限
        public static final int NO = 0;//无处方权限
    }

    /**
     * IM 会话的状态（图片和会话是否结束）
     */
    public static class IMStatu {
        /**
         * 图片
         */
        public static final int IMG = 1;

        /**
         * 会话结束
         */
        public static final int OVER = 2;
    }

    /**
     * 21 is a finish code of its own and is not one of the DiagStatus values; the finished status
     * there is DIAG_STU_FINISH, 11.
     */
    public static class FinnishDiagCode {
        /**
         * 正常结束问诊
         */
        public static final int FINISH_NORMAL = 21;
    }

    /**
     * 日期常量
     */
    public static class DateTime {
        /**
         * All spans are int milliseconds, each built from the one before, starting from 1000 per
         * second.
         */
        public static final int ONE_SECOND = 1000;
        public static final int THREE_SECOND = 3 * ONE_SECOND;
        public static final int FIVE_SECOND = 5 * ONE_SECOND;
        public static final int ONE_MIN = 60 * ONE_SECOND;
        public static final int ONE_HOUR = 60 * ONE_MIN;
        /**
         * ONE_DAY works out to 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int. Int
         * arithmetic with it overflows from 25 days up: 25 × 86,400,000 = 2,160,000,000, which is
         * above 2,147,483,647. Multiply as long for longer spans.
         */
        public static final int ONE_DAY = 24 * ONE_HOUR;
    }

    /**
     * 微信Open API常量
     */
    public static class Login {
        /**
         * 广播权限
         */
        public static final String SLEF_BROADCAST_PERMISSION = "permission.self_broadcast";

        /**
         * AppId
         */
        public static final String WXAPP_ID = "YOUR_WX_APP_ID";
        /**
         * 从微信登录进来
         */
        public static final String BROADCAST_FROM_WXLOGIN = "wxloginreceiver";
        /**
         * 微信包名
         */
        public static final String WX_PACKAGE_NAME = "com.tencent.mm";
        /**
         * 获取微信回调码
         */
        public static final int GetWXToken = 1;
        /**
         * 获取qq回调码
         */
        public static final int GetQQToken = 2;
        /**
         * 绑定微信
         */
        public static final int BindWX = 3;
        /**
         * 绑定qq
         */
        public static final int BindQQ = 4;
        /**
         * 微信一键登录
         */
        public static final int WXLogin = 5;
        /**
         * qq一键登录
         */
        public static final int QQLogin = 6;

        /**
         * QQ 尝试次数
         */
        public static final int QQTryCount = 3;
        /**
         * QQ counterpart of WXAPP_ID.
         */
        public static final String QQAPP_ID = "YOUR_QQ_APP_ID";

        /**
         * toRegist is 10, apart from the login and binding callback codes 1 to 6, so a register
         * result cannot be taken for one of them.
         */
        public static final int toRegist = 10;
        /**
         * Stored already percent-encoded, with reserved characters written as %-escapes, so it can
         * sit inside another query string as a single parameter; encoding it again would turn each
         * % into %25.
         */
        public static final String FROMREGIST = "https%3a%2f%2flogin.example%2fuser%2flogin.action%3fappid%3dYOUR_APP_ID%26returnurl%3dregist.openApp.sampleapp%3a%2f%2fcommunication";
        /**
         * Unlike FROMREGIST, this address is stored plain, not percent-encoded.
         */
        public static final String findPdUrl = "https://login.example/cgi-bin/m/mfindpwd";
    }

    public static class EndStuCode {
        /**
         * Uses 26, a value distinct from FinnishDiagCode.FINISH_NORMAL at 21.
         */
        public static final int OTHER = 26;
    }

    /**
     * Key string paired with REQUEST_CODE_SIGNATURE below.
     */
    public static final String PARAM_KEY_SIGNATURE = "signature_url";
    /**
     * The value 9 differs from every Login code, which are 1 to 6 and 10.
     */
    public static final int REQUEST_CODE_SIGNATURE = 9;
}
