/*
 * Lists the gateway function ids that DoctorHttpManager passes to setFunctionId. Interface fields
 * are implicitly public static final, so these are compile-time string constants. The four
 * enter-diagnose ids are bound to no fixed method; callers pick one and pass it to enterDiagnose.
 */
package com.jd.dh.app.api;

public interface FunctionConstant {
    /**
     * 查询患者端配置信息
     */
    String ID_QUERY_INQUIRY_COUNT = "jdd_queryPatientConsultaConfig";
    /**
     * 查询规则描述
     */
    String ID_QUERY_RULE_INFO_CONFIG = "jdd_queryRuleInfoConfig";
    /**
     * 发送问诊权益
     */
    String ID_SEND_INQUIRY = "jdd_addRightsPackage";
    /**
     * 查询提醒列表
     */
    String ID_QUERY_REMIND_TASK_LIST = "jdd_task_queryTaskListByGroupId";
    /**
     * 回复提醒服务
     */
    String ID_PROCESS_REMIND_TASK = "jdd_task_processTaskByPublishIds4Gw";
    /**
     * 发布提醒任务
     */
    String ID_REMIND_DOCTOR_HELPER = "jdd_task_publishTask4Gw";
    /**
     * 通过gdiagId接诊
     */
    String ID_ENTER_DIAG_WITH_GDIG = "jdd_doctordiag_enterDiagnoseByGdiag";
    /**
     * 通过diagId接诊
     */
    String ID_ENTER_DIAG_WITH_DIAGID = "jdd_doctordiag_enterDiagnoseByDiagId";
    /**
     * 通过gid接诊
     */
    String ID_ENTER_DIAG_WITH_GID = "jdd_doctordiag_enterDiagnoseByGid";
    /**
     * 接诊，不带diagId
     */
    String ID_ENTER_DIAG_WITHOUT_DIAGID = "jdd_doctordiag_enterDiagnose";
}
