package com.jd.dh.app.api.home;

/**
 * 首页诊断数据
 * */

public class HomeDiagNumEntity {

    //未读消息
    public long unReadNum;

    //今日接诊
    public long todayDiagNum;

    //累计接诊
    public long totalDiagNum;

    //待我接诊
    public long unDiagNum;

    //今日快速问诊单数
    public long quicklyDiagNum;
}
