/*
 * Retrofit declarations of four POST functions for reasons, refusal, ending and the unread total.
 * The first three send a JSON body built from a map, calTotalUnreadNum sends no body, and each
 * result comes wrapped in ColorResponse inside an rx Observable.
 */
package jd.cdyjy.inquire.ui.request;

import com.jd.dh.app.api.Bean.DiagRejectReasonEntity;
import com.jd.dh.common.tools.network.ColorResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface DiagService {

    @POST("amos_saas_getQuitDiagReasonList")
    Observable<ColorResponse<DiagRejectReasonEntity>> getDiagOptionRequest(@Body Map<String, Object> params);

    @POST("amos_saas_refuseDiag")
    Observable<ColorResponse<Boolean>> refuseDiagnos(@Body Map<String, Object> params);

    @POST("amos_saas_end4Diag")
    Observable<ColorResponse<Boolean>> endDiagnos(@Body Map<String, Object> params);

    @POST("amos_saas_calTotalUnreadNum")
    Observable<ColorResponse<Integer>> calTotalUnreadNum();

}
