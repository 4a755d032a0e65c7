package jd.cdyjy.inquire.net;

import com.jd.dh.app.Bean.DoctorReplyListBean;
import com.jd.dh.app.api.prescription.RxDetailEntity;
import com.jd.dh.app.api.BaseGatewayResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 问诊接口
 */
public interface InquireService {

    /**
     * 查询处方信息
     */
    @FormUrlEncoded
    @POST("https://api.gateway.example/routerjson/ppdoctor/queryRxDetailByDiagIdPost")
    Observable<BaseGatewayResponse<RxDetailEntity>> getRx(@Field("diagId") long diagId);

    /**
     * 查询缺省回复语
     */
    @FormUrlEncoded
    @POST("https://api.gateway.example/routerjson/NHPDCoreAutoIm/getGykfDoctorReplyCandidateMsg")
    Observable<BaseGatewayResponse<DoctorReplyListBean>> getReply(@Field("diagId") long diagId, @Field("tenantType") String tenantType);

}
