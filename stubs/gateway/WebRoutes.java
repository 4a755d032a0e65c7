// Stand-in for the gateway's calls of the in-app browser (part of the gateway stand-in, see
// GatewayServer), kept in the store keys seeded from gateway/web.json:
//  - POST /routerjson/NHPDCore/UserAgreementSendEmailForApp, form emailAddress and deviceId (the
//    agreement page's "e-mail me the agreement"): the request joins "agreementEmails" (the mail
//    itself is the server's job) and the answer is the health-gateway envelope
//    {code:"0000", msg, status:true, data:null}.
//  - POST /is/dotor/updateWithAudit, JSON body {pin, handWrittenSignature, ...} (the doctor's
//    changed data waiting for audit, e.g. the signature page's uploaded signature): the body joins
//    "auditRequests" and the answer is {status:true, code:"0000", data:{success:true,
//    code:"0000", msg, data:true}}.
//  - GET /jump?wjmpkey=<token>&to=<page> (the sign-in server's jump page, that signs a web page
//    in): for a token the sign-in stand-in issued (WJLoginHelper.reqJumpToken), a redirect to the
//    page; any other token gets the error envelope.
package gateway;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.Map;

import jd.wjlogin_sdk.common.WJLoginHelper;

public final class WebRoutes {

    private WebRoutes() {
    }

    public static void register(GatewayServer server) {
        server.onPath("/routerjson/NHPDCore/UserAgreementSendEmailForApp", call -> {
            Map<String, String> form = call.form();
            JsonObject request = new JsonObject();
            request.addProperty("emailAddress", form.get("emailAddress"));
            request.addProperty("deviceId", form.get("deviceId"));
            server.store().getAsJsonArray("agreementEmails").add(request);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0000");
            reply.addProperty("msg", "成功");
            reply.addProperty("status", true);
            reply.add("data", null);
            return reply;
        });
        server.onPath("/is/dotor/updateWithAudit", call -> {
            server.store().getAsJsonArray("auditRequests").add(call.params());
            JsonObject inner = new JsonObject();
            inner.addProperty("success", true);
            inner.addProperty("code", "0000");
            inner.addProperty("msg", "已提交审核");
            inner.addProperty("data", true);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.addProperty("code", "0000");
            reply.addProperty("msg", "成功");
            reply.add("data", inner);
            return reply;
        });
        server.onPath("/jump", call -> {
            if (!WJLoginHelper.getInstance().useJumpToken(call.query.get("wjmpkey"))) {
                throw new GatewayServer.Fail(401, "unknown jump token");
            }
            return URI.create(call.query.get("to"));
        });
    }
}
