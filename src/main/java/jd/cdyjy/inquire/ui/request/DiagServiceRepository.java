/*
 * Exposes four consultation functions as rx Observables. Each method builds its parameter map and
 * calls HttpSettingsUtils.httpSettingCall with the function name and expected result class. It
 * then applies IoMainTransformer and flatMaps through ColorHttpHandler, so subscribers receive the
 * typed result directly.
 */
package jd.cdyjy.inquire.ui.request;

import com.jd.dh.app.api.Bean.DiagRejectReasonEntity;
import com.jd.dh.common.extensions.ColorHttpHandler;
import com.jd.dh.common.tools.network.HttpSettingsUtils;
import com.jd.dh.common.utils.rx.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DiagServiceRepository {


    /**
     * Puts the same three keys as the reason-list call in DiagRejectRequestManager, sent to a
     * differently named function.
     */
    public static Observable<DiagRejectReasonEntity> getDiagOptionRequest(int diagStatus,
                                                                          int serviceType,
                                                                          int diagType) {
        Map<String, Object> params = new HashMap<>();
        params.put("diagStatus", diagStatus);
        params.put("serviceType", serviceType);
        params.put("diagType", diagType);

        return HttpSettingsUtils.httpSettingCall("amos_saas_getQuitDiagReasonList", DiagRejectReasonEntity.class, params)
                .compose(new IoMainTransformer<>())
                .flatMap(new ColorHttpHandler<>());
    }

    public static Observable<Boolean> refuseDiagnos(int reasonCode, String otherReason, long diagId, int diagType) {
        Map<String, Object> params = new HashMap<>();
        params.put("endDiagReasonCode", reasonCode);
        params.put("otherReason", otherReason);
        params.put("diagId", diagId);
        params.put("diagType", diagType);

        // The success value reaches subscribers one second late. The delay runs before the
        // transformer's switch to the main thread, so subscribers still get it there.
        return HttpSettingsUtils.httpSettingCall("amos_saas_refuseDiag", Boolean.class, params)
                .delay(1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .flatMap(new ColorHttpHandler<>());
    }

    /**
     * Uses the same map and one-second delay as refuseDiagnos; only the function name differs.
     */
    public static Observable<Boolean> endDiagnos(int reasonCode, String otherReason, long diagId, int diagType) {
        Map<String, Object> params = new HashMap<>();
        params.put("endDiagReasonCode", reasonCode);
        params.put("otherReason", otherReason);
        params.put("diagId", diagId);
        params.put("diagType", diagType);

        return HttpSettingsUtils.httpSettingCall("amos_saas_end4Diag", Boolean.class, params)
                .delay(1, TimeUnit.SECONDS)
                .compose(new IoMainTransformer<>())
                .flatMap(new ColorHttpHandler<>());
    }

    /**
     * Uses the httpSettingCall overload without a parameter map, since this function takes no
     * input.
     */
    public static Observable<Integer> calTotalUnreadNum() {
        return HttpSettingsUtils.httpSettingCall("amos_saas_calTotalUnreadNum", Integer.class)
                .compose(new IoMainTransformer<>())
                .flatMap(new ColorHttpHandler<>());
    }

}
