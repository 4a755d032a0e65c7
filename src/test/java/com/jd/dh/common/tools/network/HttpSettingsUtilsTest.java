/*
 * Tests call HttpSettingsUtils.httpSettingCall against a GatewayServer that is started fresh
 * before each test and stopped after it. Each test registers a handler per function id, then
 * passes the returned observable through ColorHttpHandler or ColorResponseHandler and blocks for
 * the single result. The two handlers accept different replies. A null data field passes
 * ColorResponseHandler, but ColorHttpHandler turns it into ColorEmptyException. A non-zero code
 * becomes ColorCodeException, and an id with no handler gives ColorHttpException carrying the HTTP
 * status. DoctorHelperApi's static commonParams and cookiesKey feed every request, so tests set
 * them inside the test and reset them afterwards.
 */
package com.jd.dh.common.tools.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.jd.dh.app.api.DoctorHelperApi;
import com.jd.dh.common.extensions.ColorHttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Function-id calls against the gateway stand-in, and what the two reply handlers make of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpSettingsUtilsTest {

    private GatewayServer gateway;

    @Before
    public void startGateway() throws IOException {
        gateway = GatewayServer.start();
    }

    @After
    public void stopGateway() {
        gateway.stop();
        // commonParams and cookiesKey are static, so without this reset a value put in one test
        // would ride along on the next test's requests.
        DoctorHelperApi.commonParams.clear();
        DoctorHelperApi.cookiesKey = "";
    }

    @Test
    public void successGivesTheDataOfACallCarryingParamsCommonParamsAndCookie() {
        DoctorHelperApi.commonParams.put("clientType", "android");
        DoctorHelperApi.cookiesKey = "pin=zhangming_md;wskey=A2";
        // The handler echoes three things the request carried, joined by '|': a body param, a
        // query value taken from commonParams, and the Cookie header built from cookiesKey. One
        // assertion then shows that all three reached the gateway.
        gateway.onFunction("amos_saas_insertGroup", call -> call.params().get("groupName").getAsString()
                + "|" + call.query.get("clientType") + "|" + call.header("Cookie"));
        Map<String, String> params = new HashMap<>();
        params.put("groupName", "复诊");

        String data = HttpSettingsUtils.httpSettingCall("amos_saas_insertGroup", String.class, params)
                .flatMap(new ColorHttpHandler<>()).toBlocking().single();

        assertEquals("复诊|android|pin=zhangming_md;wskey=A2", data);
    }

    @Test
    public void aCodeOtherThanZeroIsAColorCodeException() {
        gateway.onFunction("amos_saas_refuseDiag", call -> {
            // Fail makes the gateway reply with code 7102 and this message, and
            // ColorResponseHandler surfaces both unchanged on the exception.
            throw new GatewayServer.Fail(7102, "问诊单不存在");
        });

        ColorCodeException e = assertThrows(ColorCodeException.class, () ->
                HttpSettingsUtils.httpSettingCall("amos_saas_refuseDiag", Boolean.class)
                        .flatMap(new ColorResponseHandler<>()).toBlocking().single());

        assertEquals(Integer.valueOf(7102), e.getCode());
        assertEquals("问诊单不存在", e.getMessage());
    }

    @Test
    public void emptyDataPassesTheResponseHandlerButNotTheHttpHandler() {
        // Returning null leaves the reply's data empty while its code still reports success.
        gateway.onFunction("amos_saas_calTotalUnreadNum", call -> null);

        ColorResponse<Integer> response = HttpSettingsUtils.httpSettingCall("amos_saas_calTotalUnreadNum", Integer.class)
                .flatMap(new ColorResponseHandler<>()).toBlocking().single();
        assertNull(response.getData());

        ColorEmptyException e = assertThrows(ColorEmptyException.class, () ->
                HttpSettingsUtils.httpSettingCall("amos_saas_calTotalUnreadNum", Integer.class)
                        .flatMap(new ColorHttpHandler<>()).toBlocking().single());
        // Code 0 shows that the call itself succeeded, and that only the empty data made
        // ColorHttpHandler fail.
        assertEquals(Integer.valueOf(0), e.getCode());
    }

    @Test
    public void aNon2xxStatusIsAColorHttpException() {
        // No handler is registered for this id, so the call fails with status 404 before any reply
        // handler is applied.
        ColorHttpException e = assertThrows(ColorHttpException.class, () ->
                HttpSettingsUtils.httpSettingCall("amos_saas_notServed", Boolean.class).toBlocking().single());

        assertEquals(Integer.valueOf(404), e.getCode());
    }
}
