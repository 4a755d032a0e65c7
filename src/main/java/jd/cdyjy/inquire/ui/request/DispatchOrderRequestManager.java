/*
 * Sends dispatch-order calls through BaseRequestManager. Each call creates a fresh instance that
 * carries the app id and secret key, the function id and any JSON parameters, and passes the
 * result to the caller's listener. Requests go to GradleConfig.networkHost.
 */
package jd.cdyjy.inquire.ui.request;

import com.jd.dh.common.GradleConfig;
import com.jd.hdhealth.hdnetwork.BaseRequestManager;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.HashMap;
import java.util.Map;

public class DispatchOrderRequestManager extends BaseRequestManager {
    @Override
    protected String getHost() {
        return GradleConfig.networkHost;
    }

    private DispatchOrderRequestManager() {
        setAppId("YOUR_APP_ID");
        setSecretKey("YOUR_SECRET_KEY");
    }

    // 获取白名单接口
    public static void fetchWhiteListInfo(HttpGroup.HttpTaskListener listener) {
        // No parameters are put, so the request carries only the function id.
        DispatchOrderRequestManager dispatchOrderRequestManager = new DispatchOrderRequestManager();
        dispatchOrderRequestManager.setFunctionId("jdd_rece_isShowDispatchEntry");
        dispatchOrderRequestManager.request(listener);

    }

    // 接单设置
    public static void switchReceiveOrderState(boolean isRunning,
                                               HttpGroup.HttpTaskListener listener) {
        DispatchOrderRequestManager dispatchOrderRequestManager = new DispatchOrderRequestManager();
        dispatchOrderRequestManager.setFunctionId("jdd_rece_controlDispatchSwitch");
        Map<String, Object> params = new HashMap<>();
        // The boolean is sent as-is under "switchStatus", true when isRunning is true.
        params.put("switchStatus", isRunning);
        dispatchOrderRequestManager.putJsonParams(params);
        dispatchOrderRequestManager.request(listener);

    }
}
