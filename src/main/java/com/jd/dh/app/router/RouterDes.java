/*
 * String constants for the "des" value that names an open-app destination. They are compared with
 * equals, so a des must match exactly, including case; for example, PolyvOpenAppDispatcher reacts
 * only to LIVE_VIDEO_DETAIL. The constants are plain values with no behaviour attached, so
 * renaming one is safe, but changing its string value alters which links match.
 */
package com.jd.dh.app.router;

public class RouterDes {

    /**
     * 首页
     */
    public static final String HOME = "home";
    public static final String HOME_NO_CHECK = "homenocheck";

    public static final String QUICK_REPLY = "quickreply";
    /**
     * 退出登录
     */
    public static final String LOGOUT = "logout";
    /**
     * 退出登录并去登录页面
     */
    public static final String LOGOUT_AND_GO_TO_LOGIN = "logoutandgotologin";
    /**
     * 强制退出登录
     */
    public static final String FORCE_LOGOUT = "forcelogout";

    /**
     * 问诊列表
     */
    public static final String INQUIRY_LIST = "inquirylist";
    /**
     * 患者管理
     */
    public static final String PATIENT_MANAGEMENT = "patientmanagement";
    /**
     * 个人信息
     */
    public static final String PERSONAL_INFO = "personalinfo";
    /**
     * 消息列表
     */
    public static final String MESSAGE_LIST = "messagelist";

    /**
     * The value does not follow the constant's name, so search for usages by the string
     * "pushlaputapage" as well as by NEW_MESSAGE_LIST.
     */
    public static final String NEW_MESSAGE_LIST = "pushlaputapage";
    /**
     * 消息中心
     */
    public static final String MESSAGE_CENTER = "messagecenter";
    /**
     * 院外随访管理首页
     */
    public static final String CHRONIC_AI_OFFICE = "chronicaioffice";
    /**
     * 通用类型
     */
    public static final String GENERAL = "general";
    /**
     * 抢单列表
     */
    public static final String GRAB_ORDER = "graborder";
    public static final String VISIT_QR_CODE_PAGE = "visitqrcodepage";

    public static final String SETTING = "setting";


    //分享
    public static final String SHARE = "share";
    //医生名片
    public static final String MY_BUSINESS_CARD = "mybusinesscard";

    public static final String PRIVACY_SETTINGS = "privacysettings";
    public static final String ABOUT = "about";
    public static final String CONTACT_US = "contactus";

    public static final String FLUTTER_MAIN = "fluttermain";
    public static final String FINISH_CURRENT = "finishcurrent";

    //直播详情
    public static final String LIVE_VIDEO_DETAIL = "livevideodetail";


    //患教文章编辑
    public static final String ARTICLE_EDITOR = "articleeditor";


    //医生注册
    public static final String DOCTOR_REGISTER = "doctorregister";

    public static final String DOCTOR_REGISTER_PERSON_CHECK = "doctorregisterpersoncheck";


    //自定义宣教页
    public static final String M = "m";
    public static final String PATIENT_EDUCATION_ARTICLE = "patienteducationarticle";
}
