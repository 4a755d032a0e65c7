package com.jd.dh.app.ui.inquiry.net;

import com.jd.dh.common.GradleConfig;
import com.jd.hdhealth.hdnetwork.BaseRequestManager;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.HashMap;

public class InquiryRequestManager extends BaseRequestManager {
    public static final int TIME_OUT = 5;

    @Override
    protected String getHost() {
        return GradleConfig.networkHost;
    }

    private InquiryRequestManager() {
        setAppId("YOUR_APP_ID");
        setSecretKey("YOUR_SECRET_KEY");
        getHttpSetting().setReadTimeout(TIME_OUT);
    }

    // 拿配置数据
    public static void queryRuleinfoConfig(HttpGroup.HttpTaskListener listener) {
        InquiryRequestManager requestManager = new InquiryRequestManager();
        requestManager.setFunctionId("jdd_queryRuleInfoConfig");
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("", "");
        requestManager.putJsonParams(reqParams);
        requestManager.request(listener);
    }

}
