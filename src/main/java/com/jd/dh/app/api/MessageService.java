/*
 * Declares one Retrofit call that posts a Gson JsonObject to a relative path and emits the
 * ColorResponse-wrapped message info.
 */
package com.jd.dh.app.api;

import com.google.gson.JsonObject;
import com.jd.dh.app.api.message.MsgResponse;
import com.jd.dh.common.tools.network.ColorResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 消息相关
 */
public interface MessageService {
    @POST("amos_getCenterMsgInfoByMsgId")
    Observable<ColorResponse<MsgResponse>> getCenterMsgInfoByMsgId(@Body JsonObject body);
}
