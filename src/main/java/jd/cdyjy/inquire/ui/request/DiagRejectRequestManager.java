/*
 * Sends consultation reason, refusal and ending calls through BaseRequestManager. Each static
 * method builds a fresh instance, so the app id and secret key set in the constructor belong to
 * that one request. It then sets the function id, puts its parameter map as JSON and calls request
 * with the caller's listener. The function id and parameters must be set before request is called.
 * Every call goes to GradleConfig.networkHost.
 */
package jd.cdyjy.inquire.ui.request;

import com.jd.dh.common.GradleConfig;
import com.jd.hdhealth.hdnetwork.BaseRequestManager;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 拒绝问诊
 */

public class DiagRejectRequestManager extends BaseRequestManager {

    @Override
    protected String getHost() {
        return GradleConfig.networkHost;
    }

    /**
     * Private, so requests are only made through the static methods below.
     */
    private DiagRejectRequestManager() {
        setAppId("YOUR_APP_ID");
        setSecretKey("YOUR_SECRET_KEY");
    }

    /**
     * Fetches the reason list; the diagTyp argument is sent under the key "diagType".
     */
    public static void getDiagOptionRequest(int diagStatus, int serviceType,
                                            int diagTyp,
                                            HttpGroup.HttpTaskListener listener) {

        DiagRejectRequestManager diagRejectRequestManager = new DiagRejectRequestManager();
        diagRejectRequestManager.setFunctionId("amos_getDiagReasonDataList");
        Map<String, Object> params = new HashMap<>();
        params.put("diagStatus", diagStatus);
        params.put("serviceType", serviceType);
        params.put("diagType", diagTyp);
        diagRejectRequestManager.putJsonParams(params);
        diagRejectRequestManager.request(listener);

    }

    /**
     * Submits a refusal for the given consultation id with a reason code and free-text reason.
     */
    public static void refuseDiagnos(int reasonCode, String otherReason, long diagId,
                                     int diagType,
                                     HttpGroup.HttpTaskListener listener) {

        DiagRejectRequestManager diagRejectRequestManager = new DiagRejectRequestManager();
        diagRejectRequestManager.setFunctionId("amos_refuseReasonSubmit");
        Map<String, Object> params = new HashMap<>();
        params.put("endDiagReasonCode", reasonCode);
        params.put("otherReason", otherReason);
        params.put("diagId", diagId);
        params.put("diagType", diagType);
        diagRejectRequestManager.putJsonParams(params);
        diagRejectRequestManager.request(listener);

    }

    /**
     * Sends the same four keys as refuseDiagnos; only the function id differs.
     */
    public static void endDiagnos(int reasonCode, String otherReason, long diagId, int diagType,
                                     HttpGroup.HttpTaskListener listener) {

        DiagRejectRequestManager diagRejectRequestManager = new DiagRejectRequestManager();
        diagRejectRequestManager.setFunctionId("amos_diagEnd4Diag");
        Map<String, Object> params = new HashMap<>();
        params.put("endDiagReasonCode", reasonCode);
        params.put("otherReason", otherReason);
        params.put("diagId", diagId);
        params.put("diagType", diagType);
        diagRejectRequestManager.putJsonParams(params);
        diagRejectRequestManager.request(listener);

    }

}
