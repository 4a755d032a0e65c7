package com.jd.dh.common.statistics;

import com.jd.dh.common.AppParam;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.dh.common.utils.UserUtils;
import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.jdma.minterface.MaInitCommonInfo;
import com.weltetia.sdk.baseinfo.BaseInfo;

import jd.cdyjy.jimcore.core.utils.TelephoneUtils;

/**
 * Click reports to the JDMA analytics SDK. The SDK is set up on the first report; it reports
 * only once the user has agreed to the privacy terms ("isFirstAgree" cleared).
 */
public class JDMABaseUtils {

    private static final String JDMA_SITE_ID = "YOUR_JDMA_SITE_ID";
    private static final String CLIENT_TYPE = "ANDROID";
    private static final String CLIENT_BASE_CHANNEL = "Base";
    private static final String PAGE_HOME = "home";

    private static boolean initialized;

    /**
     * Reports a click on the home page.
     */
    public static void sendHomeClickEvent(String eventId) {
        sendHomeClickEvent(eventId, null);
    }

    /**
     * Reports a click; pageName names the page it happened on, null for the home page.
     */
    public static void sendHomeClickEvent(String eventId, String pageName) {
        ClickInterfaceParam param = new ClickInterfaceParam();
        param.event_id = eventId;
        param.pin = UserUtils.getWJLoginHelper().getPin();
        param.page_name = pageName == null ? PAGE_HOME : pageName;
        MaInitCommonInfo info = commonInfo();
        synchronized (JDMABaseUtils.class) {
            if (!initialized) {
                JDMaInterface.init(AppParam.application, info);
                initialized = true;
            }
        }
        JDMaInterface.acceptProtocal(!JdPersist.getBoolean("isFirstAgree", true));
        JDMaInterface.sendClickData(AppParam.application, info, param);
    }

    private static MaInitCommonInfo commonInfo() {
        MaInitCommonInfo info = new MaInitCommonInfo();
        info.site_id = JDMA_SITE_ID;
        info.app_device = CLIENT_TYPE;
        info.appv = BaseInfo.getAppVersionName();
        info.appc = String.valueOf(BaseInfo.getAppVersionCode());
        info.channel = CLIENT_BASE_CHANNEL;
        info.guid = TelephoneUtils.getDeviceId();
        return info;
    }
}
