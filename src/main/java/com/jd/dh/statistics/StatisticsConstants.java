/*
 * Holds the string ids for usage tracking, mostly click and exposure events, grouped by screen:
 * login, home page and its side menu, personal info and qualification, web view jumps,
 * prescriptions, IM quick replies, consultations, the launch screen and the quick-ask hall. Every
 * member is a public static final String with no logic. The string value, not the constant name,
 * is what gets reported, and several values differ from their names, so search by value when
 * matching report data. IM_CHATTNG_UNIQUE_PAGE_NAME is a page name rather than an event id, the
 * kind of value trackClickEvent takes as pageName.
 */
package com.jd.dh.statistics;

/**
 * 统计服务常量
 *
 */
public class StatisticsConstants {

    // 登录页-登录注册点击次数
    public static final String LOGIN_REG_EVENT = "LOGIN_REG_EVENT";
    // 登录页-获取密码点击次数
    public static final String LOGIN_GET_PWD_EVENT = "LOGIN_GET_PWD_EVENT";
    // 登录页-登录点击次数
    public static final String LOGIN_LOGIN_EVENT = "LOGIN_LOGIN_EVENT";
    // 登录页-获取验证码-点击次数
    public static final String LOGIN_GET_MESSAGE_CODE_EVENT_1 = "LOGIN_GET_MESSAGE_CODE_EVENT_1";
    // 点击线上资质认证事件
    public static final String ONLINE_Qualification_EVENT = "ONLINE_Qualification_EVENT";
    // IM会话页
    // 当用户点击发送消息时,埋点的事件id
    public static final String IM_CHATTING_SEND_MSG_CLICK_EVENT = "JDDoctor_1555481666680|1"; // site id + event id
    // IM会话页
    // 唯一页面名
    public static final String IM_CHATTNG_UNIQUE_PAGE_NAME = "IM页";

    /**
     * The value drops the underscores of the constant name and reads AgreementNoticeClick.
     */
    public static final String Agreement_Notice_Click = "AgreementNoticeClick";
    /**
     * Download counterpart of Agreement_Notice_Click, with its value written the same way without
     * underscores.
     */
    public static final String Agreement_Download_Click = "AgreementDownloadClick";


    //首页 埋点    start

    //首页-我的-个人信息
    public static final String Mine_Avatar_Click = "Mine_Avatar_Click"; // 我的头像点击量

    /**
     * Values in this group equal their constant names; the trailing notes place Mine_Comment and
     * Mine_Manage_Patient on the home page even though the prefix says Mine.
     */
    public static final String Mine_Comment = "Mine_Comment"; // 首页-最近评价 点击量
    public static final String Mine_Manage_Patient = "Mine_Manage_Patient"; // 首页-患者管理 被点击次数
    /**
     * Has no note; the only thing the code fixes is the value, which equals the name.
     */
    public static final String Mine_Patient_Reinquiry = "Mine_Patient_Reinquiry";

    /**
     * Counted apart from WEBVIEW_MYBANK and WEBVIEW_MYINCOME below, which have their own ids.
     */
    public static final String Mine_My_Bank_Card = "Mine_My_Bank_Card"; // 首页-银行卡 被点击次数
    public static final String Mine_MineIncome = "Mine_MineIncome"; // 首页-我的收入
    /**
     * Entry to settings; the Setting_ ids below count the items inside it, per their notes.
     */
    public static final String Mine_Setting = "Mine_Setting";

    public static final String Setting_About = "Setting_About"; // 首页-设置 -关于我们
    public static final String Setting_Contact_Custom = "Setting_Contact_Custom"; // 首页-设置 -联系客服
    public static final String Setting_Serivice_Introduction = "Setting_Serivice_Introduction"; // 首页-设置 -服务介绍
    /**
     * Counts taps on the logout item, per its note; it says nothing about whether logout
     * completed.
     */
    public static final String Setting_Logout = "Setting_Logout"; // 首页-设置 - 退出登录点击量

    /**
     * Share tap on the about page, kept apart from EventPage_Share_Click below.
     */
    public static final String About_Share_Click = "About_Share_Click";

    //点击次数，分享成功
    public static final String EventPage_Share_Click = "EventPage_Share_Click";
    /**
     * Counted on a successful share, per the group note, while EventPage_Share_Click counts taps.
     * For example, 50 taps with 30 friend and 12 moment shares leaves 8 shares unfinished.
     */
    public static final String EventPage_Friend_Share_Done = "EventPage_Friend_Share_Done";
    /**
     * Same as the friend id, but for the moment target.
     */
    public static final String EventPage_Moment_Share_Done = "EventPage_Moment_Share_Done";

    // WebView 跳转次数
    public static final String WEBVIEW_DONGDONG = "WEBVIEW_DONGDONG";
    /**
     * Each id in this group counts jumps into a web view, one id per target page.
     */
    public static final String WEBVIEW_ZHANGHAOANQUAN = "WEBVIEW_ZHANGHAOANQUAN";
    public static final String WEBVIEW_ONLINECERTIFY = "WEBVIEW_ONLINECERTIFY";
    public static final String WEBVIEW_HUANZHEPINGJIA = "WEBVIEW_HUANZHEPINGJIA";
    public static final String WEBVIEW_FUWUTIAOKUAN = "WEBVIEW_FUWUTIAOKUAN";
    public static final String WEBVIEW_MYINCOME = "WEBVIEW_MYINCOME";
    public static final String WEBVIEW_MYBANK = "WEBVIEW_MYBANK";
    public static final String WEBVIEW_MYBANK_CERTIFY = "WEBVIEW_MYBANK_CERTIFY";
    public static final String WEBVIEW_QUICKINQUIRY_INFO = "WEBVIEW_QUICKINQUIRY_INFO";
    public static final String WEBVIEW_HOME_BANNER = "WEBVIEW_HOME_BANNER";
    public static final String WEBVIEW_CERTIFY_AGREEMENT = "WEBVIEW_CERTIFY_AGREEMENT";
    public static final String WEBVIEW_LOGIN_AGREEMENT = "WEBVIEW_LOGIN_AGREEMENT";
    /**
     * Login agreement checkbox changes sit in this group, but their values drop underscores:
     * LoginAgreementSelect.
     */
    public static final String Login_Agreement_Select = "LoginAgreementSelect";
    /**
     * Paired with Login_Agreement_Select for the unchecked state.
     */
    public static final String Login_Agreement_Unselect = "LoginAgreementUnselect";
    public static final String WEBVIEW_JDLEARN = "WEBVIEW_JDLEARN";
    public static final String WEBVIEW_JDANSWER = "WEBVIEW_JDANSWER";
    /**
     * Last web view id of the group; the WEBVIEW_ values here repeat their constant names exactly.
     */
    public static final String WEBVIEW_INCOME_DETAIL = "WEBVIEW_INCOME_DETAIL";

    //通话中工具栏点击统计
    // 处方-开处方
    public static final String PRESCRIPTION_POST = "PRESCRIPTION_POST";
    // 处方-再次开处方
    public static final String PRESCRIPTION_REPOST = "PRESCRIPTION_REPOST";
    // 处方-处方预览
    public static final String PRESCRIPTION_PREVIEW = "PRESCRIPTION_PREVIEW";
    // 处方-处方详情
    public static final String PRESCRIPTION_DETAIL = "PRESCRIPTION_DETAIL";

    // 结束问诊
    public static final String END_DIAG_REASON = "JDDoctor_ReasonForEnd";

    // IM 提示点击"了解" 链接
    public static final String IM_URL_SECURITY_OPEN = "Webview_Urlsecurity_Open";
    /**
     * Cancel counterpart of IM_URL_SECURITY_OPEN; both values start with Webview_ although the
     * names start with IM_.
     */
    public static final String IM_URL_SECURITY_CANCEL = "Webview_Urlsecurity_Cancel";

    // IM 中提示查看用户信息
    public static final String IM_Inquiry_detail = "IM_Inquiry_detail";

    //HomePage
    //首页侧滑
    public static final String HomePage_QualificationRightNow = "HomePage_QualificationRightNow";//首页-认证提示的立即认证按钮被点击次数
    /**
     * Side menu ids; each value equals its name, so renaming a constant alone leaves the reported
     * id unchanged.
     */
    public static final String HomePage_My_Card = "HomePage_My_Card";//首页-侧滑菜单-我的二维码 被点击次数
    public static final String HomePage_Rx_manage = "HomePage_Rx_manage";//首页-侧滑菜单-处方管理 被点击次数
    public static final String HomePage_mashanghuifu = "HomePage_mashanghuifu";//首页-侧滑菜单-马上回复 被点击次数
    public static final String HomePage_Income_manager = "HomePage_Income_manager";//首页-侧滑菜单-收入 被点击次数
    public static final String HomePage_Doctor_Assistent = "HomePage_Doctor_Assistent";//首页-侧滑菜单-医生助理 被点击次数
    public static final String HomePage_Lijichuli = "HomePage_Lijichuli";//首页-侧滑菜单-立即处理 被点击次数
    public static final String HomePage_JD_College = "HomePage_JD_College";//首页-侧滑菜单-医生学院 被点击次数
    public static final String HomePage_Modify_Info = "HomePage_Modify_Info";//首页-修改个人信息的修改按钮被点击次数
    /**
     * Home page contact entry, counted apart from Setting_Contact_Custom in settings.
     */
    public static final String HomePage_Contact_Custom = "HomePage_Contact_Custom"; // 首页-联系客服被点击次数
    /**
     * The show and click ids for the home popup form a pair, and dividing clicks by shows gives
     * the click rate: 12 clicks over 300 shows is 4%.
     */
    public static final String HomePage_Popup_Show = "HomePage_Popup_Show";
    /**
     * Click side of the popup pair.
     */
    public static final String HomePage_Popup_Click = "HomePage_Popup_Click";


    //中央问诊大厅
    public static final String HOMEPAGE_QUICK_ASK = "HomePage_QuickAskHallClick";//中央问诊引导页，快问快答大厅，医生配置了快问快答才可见可点击
    /**
     * Value equals the name, while HOMEPAGE_QUICK_ASK above has an upper-case name and
     * HomePage_QuickAskHallClick as its value.
     */
    public static final String HomePage_BannerClick = "HomePage_BannerClick";
    /**
     * Exposure and click of the floating icon, paired like the popup ids.
     */
    public static final String HomePage_FloatIcon_Show = "HomePage_FloatIcon_Show";
    public static final String HomePage_FloatIcon_Click = "HomePage_FloatIcon_Click";

    //MyPage
    //我的个人信息
    public static final String Mine_Modify_Info = "Mine_Modify_Info";//个人页的修改个人信息被点击次数
    /**
     * Tap on the picture-and-text price entry; TUWen_Save_Price counts confirmed changes
     * separately.
     */
    public static final String Mine_Tuwen_Price = "Mine_Tuwen_Price";//个人页的图文设价被点击次数
    public static final String TUWen_Save_Price = "TUWen_Save_Price";// 确认修改图文价格，点击次数
    /**
     * No note is given; the value equals the name.
     */
    public static final String TuWen_Price_enter = "TuWen_Price_enter";

    /**
     * Personal page entries; Mine_JD_College and HomePage_JD_College count the same target
     * separately for each entry point.
     */
    public static final String Mine_JD_Answer = "Mine_JD_Answer";//个人页的快问快答被点击次数
    public static final String Mine_introduction_adept = "Mine_introduction_adept";//个人页的擅长介绍被点击次数
    public static final String Mine_JD_College = "Mine_JD_College";//个人页的医生学院跳转点击次数
    //我的名片
    public static final String Mine_My_Card = "Mine_My_Card";//我的名片
    /**
     * Save and share actions on the card opened through Mine_My_Card.
     */
    public static final String My_Card_Save = "My_Card_Save";//保存名片按钮被点击次数
    public static final String My_Card_Share = "My_Card_Share";//分享名片按钮被点击次数

    //药品搜索
    public static final String RX_DRUG_SEARCH_BLANK_PAGE = "Drugsearchblankpage";
    /**
     * Drug search ids use run-together values unlike their names: Drugsearchsuggestclick.
     */
    public static final String RX_DRUG_SEARCH_SUGGEST_CLICK = "Drugsearchsuggestclick";

    //IM
    public static final String MInternetHospital_QR_Phrase_Click = "MInternetHospital_QR_Phrase_Click";// 从快捷回复点击常用短语的次数
    /**
     * Quick reply ids share the MInternetHospital_ prefix in both name and value, with save, add
     * and edit split by phrase and by group.
     */
    public static final String MInternetHospital_QR_Save_Phrase_Click = "MInternetHospital_QR_Save_Phrase_Click";// 保存按钮的点击次数
    public static final String MInternetHospital_QR_Save_Group_Click = "MInternetHospital_QR_Save_Group_Click";// 保存分组的点击次数
    public static final String MInternetHospital_QR_Add_Phrase_Click = "MInternetHospital_QR_Add_Phrase_Click";// 添加短语的点击次数
    public static final String MInternetHospital_QR_Add_Group_Click = "MInternetHospital_QR_Add_Group_Click";// 添加分组的点击次数
    public static final String MInternetHospital_QR_Add_Edit_Phrase_Click = "MInternetHospital_QR_Add_Edit_Phrase_Click";// 编辑短语的点击次数
    /**
     * The plus button and quick reply button taps are entry taps, counted apart from the phrase
     * actions above.
     */
    public static final String MInternetHospital_MSG_Plus_Click = "MInternetHospital_MSG_Plus_Click";// 点击 + 按钮的次数
    public static final String MInternetHospital_Quick_Reply_Click = "MInternetHospital_Quick_Reply_Click";// 点击 快捷回复 按钮的次数

    // 首页-我的-个人认证
    public static final String Qualification_Avatar = "Qualification_Avatar"; // '个人认证'中，头像修改
    /**
     * One id per qualification field, per the trailing notes.
     */
    public static final String Qualification_Name = "Qualification_Name"; // '个人认证'中，姓名
    public static final String Qualification_Hospital = "Qualification_Hospital"; //'个人认证'中，设置所在医院
    public static final String Qualification_Department = "Qualification_Department";//'个人认证'中，设置科室
    public static final String Qualification_PracticeCode = "Qualification_PracticeCode";//'个人认证'中，设置执业证号码
    public static final String Qualification_Title = "Qualification_Title";  // '个人认证'中，设置品职称

    /**
     * Upload ids, one per certificate kind; Qualification_Save and Qualification_NextBtn below
     * count the final steps.
     */
    public static final String Qualification_ID_Imgs = "Qualification_ID_Imgs";//'个人认证'中，上传身份证正反面
    public static final String Qualification_PracticeImgs = "Qualification_PracticeImgs";//'个人认证'中，上传执业证
    public static final String Qualification_TitleImgs = "Qualification_TitleImgs";//'个人认证'中，上传职称证
    public static final String Qualification_QualificationsImgs = "Qualification_QualificationsImgs";//'个人认证'中，上传从业资格证

    public static final String Qualification_Save = "Qualification_Save"; // '个人认证'中，保存点击次数
    /**
     * Counts taps on the continue step of one-click certification, separately from
     * Qualification_Save.
     */
    public static final String Qualification_NextBtn = "Qualification_NextBtn"; // '个人认证'中，一键认证继续操作点击次数

    //首页-我的-个人信息
    //个人信息修改-头像点击次数
    public static final String MineInfo_Get_Avatar = "MineInfo_Get_Avatar";
    //个人信息修改-姓名点击次数
    public static final String MineInfo_Get_Name = "MineInfo_Get_Name";
    //个人信息修改-年龄点击次数
    public static final String MineInfo_Get_Age= "MineInfo_Get_Age";
    //个人信息修改-性别点击次数
    public static final String MineInfo_Get_Sex= "MineInfo_Get_Sex";
    //个人信息修改-科室点击次数
    public static final String MineInfo_Get_Departent= "MineInfo_Get_Departent";
    //个人信息修改-医院点击次数
    public static final String MineInfo_Get_Hospital= "MineInfo_Get_Hospital";
    //个人信息修改-职称点击次数
    public static final String MineInfo_Get_Title= "MineInfo_Get_Title";
    //个人信息修改-擅长点击次数
    public static final String MineInfo_Get_introduction_adept= "MineInfo_Get_introduction_adept";

    //问诊详情-开处方
    public static final String Inquiry_Open_RX ="Inquiry_Open_RX";

    //问诊详情
    public static final String Inquiry_InquiryDetail ="Inquiry_InquiryDetail";
    /**
     * Actions inside consultation details; each value equals its name.
     */
    public static final String Inquiry_FinishInquiry ="Inquiry_FinishInquiry";
    public static final String Inquiry_RefusedInquiry ="Inquiry_RefusedInquiry";
    public static final String Inquiry_WenzhenDan ="Inquiry_WenzhenDan";
    public static final String Inquiry_ConsultSummaryDetails ="Inquiry_ConsultSummaryDetails";
    /**
     * Three ids named after waiting, ongoing and finished consultations; the code ties them to no
     * status value.
     */
    public static final String Inquiry_WaitingForInquiry ="Inquiry_WaitingForInquiry";
    public static final String Inquiry_Inquirying ="Inquiry_Inquirying";
    public static final String Inquiry_InquiryFinished ="Inquiry_InquiryFinished";

    //患者信息
    public static final String PatientDetails_ConsultSummary ="PatientDetails_ConsultSummary";
    /**
     * Patient detail ids for the consultation summary: the entry, the details and a rewrite.
     */
    public static final String PatientDetails_ConsultSummaryDetails ="PatientDetails_ConsultSummaryDetails";
    public static final String PatientDetails_ConsultSummaryRewrite ="PatientDetails_ConsultSummaryRewrite";

    //IM 问诊信息
    public static final String IM_ConsultSummaryButton ="IM_ConsultSummaryButton";
    /**
     * IM counterparts of the summary ids: the button, the card and the acknowledge tap.
     */
    public static final String IM_ConsultSummaryCard ="IM_ConsultSummaryCard";
    public static final String IM_ConsultSummary_Iknow ="IM_ConsultSummary_Iknow";

    //首页-我的-在线实习
    public static final String Online_Practice ="Online_Practice";

    //启动页
    public static final String Flash_Screen_Click = "Flash_Screen_Click";
    /**
     * Launch screen show id, paired with Flash_Screen_Click so clicks can be set against shows.
     */
    public static final String Flash_Screen_Show = "Flash_Screen_Show";

//==================================================================
    /**
     * 快问快答大厅-列表页
     * 作用：列表页曝光
     * 参数：skillCode
     */
    public static final String INQUIRY_QUICK_ASK_LIST_PAGE = "QuickAskListPage";
    /**
     * 快问快答大厅-列表页-空白页
     * 作用：快问快答大厅列表页进入空白页面
     * 参数：skillCode
     */
    public static final String INQUIRY_QUICK_ASK_LIST_BLANK_PAGE = "QuickAskListBlankPage";
    /**
     * 快问快答大厅-列表页-列表页点击
     * 作用：快问快答大厅 - 列表点击进详情
     * 参数：skillCode
     */
    public static final String INQUIRY_QUICK_ASK_LIST_CLICK = "QuickAskListClick";
    /**
     * 快问快答大厅-列表页-空白页刷新点击
     * 作用：快问快答大厅进入空白页刷新
     * 参数：skillCode
     */
    public static final String INQUIRY_QUICK_ASK_BLANK_REFRESH_CLICK = "QuickAskBlankRefreshClick";
    /**
     * 快问快答大厅-详情-详情页
     * 作用：列表页进入详情页面
     * 参数：skillCode
     *      drugNum
     *      noDrugNum
     *      prescriptionNum
     *      equityNum
     */
    public static final String INQUIRY_QUICK_ASK_DETAIL_PAGE = "QuickAskDetailPage";
    /**
     * 快问快答大厅-详情-跳过
     * 作用：详情页点击跳过
     * 参数：inquiryNumber
     */
    public static final String INQUIRY_QUICK_ASK_SKIP_CLICK = "QuickAskSkipClick";
    /**
     * 快问快答大厅-详情-已结束刷新
     * 作用：快问快答详情页已结束状态点击刷新
     * 参数：inquiryNumber
     */
    public static final String INQUIRY_QUICK_ASK_SUSPENDING_REFRESH_CLICK = "QuickAskSuspendingRefreshClick";
    /**
     * 快问快答大厅-详情-接诊
     * 作用：详情页点击接诊
     * 参数：inquiryNumber
     */
    public static final String INQUIRY_QUICK_ASK_ACCEPT_CLICK = "QuickAskAcceptClick";
    /**
     * 快问快答大厅-详情-转诊
     * 作用：快问快答接诊页点击转诊
     * 参数：inquiryNumber
     */
    public static final String INQUIRY_QUICK_ASK_TRANSFER_CLICK = "QuickAskTransferClick";
    /**
     * 快问快答大厅-詳情-转诊提交
     * 作用：点击提交转诊
     * 参数：selectedHospId
     */
    public static final String INQUIRY_QUICK_ASK_TRANSFER_SUBMIT_CLICK = "QuickAskTransferSubmitClick";
    /**
     * 快问快答大厅-詳情-举报
     * 作用：快问快答点击举报
     * 参数：inquiryNumber
     */
    public static final String INQUIRY_QUICK_ASK_REPORT_CLICK = "QuickAskReportClick";
}
