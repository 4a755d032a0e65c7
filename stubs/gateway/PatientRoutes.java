// Stand-in for the gateway's calls behind the patient tab, the department choice and transfer,
// the push proxy and the doctor card (part of the gateway stand-in, see GatewayServer), served
// from the store keys seeded from gateway/patient.json; what is written is kept there.
//  - amos_saas_queryDepartByProfession {professionType, departSelectType} -> store "departments"
//    (first-level departments, each with its second levels in subDepartList).
//  - Retrofit POST /routerjson/NHPDCoreDoctorInfoExport/queryAssistantDoctorList {} -> store
//    "assistantDoctors" in the BaseGatewayResponse envelope {status, code:"0000", msg, data}.
//  - Retrofit POST /routerjson/NHPDTriageDiagOperate/transferDiag {orderId, secondDepartmentId}:
//    the waiting order of that orderId in store "quickInquiryOrders" (see RepliesRoutes) gets
//    state "transferred" and the department; answers true. An unknown or no longer waiting order
//    answers code "7102".
//  - amos_getCenterMsgInfoByMsgId {msgId} -> that message of store "centerMessages", now marked
//    read (readStatus 1); an unknown id answers code 404.
//  - amos_saas_queryDoctorQrCode {} -> store "doctorQrCard".
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class PatientRoutes {

    private static final String PATH = "/routerjson/";

    private PatientRoutes() {
    }

    public static void register(GatewayServer server) {
        server.onFunction("amos_saas_queryDepartByProfession", call -> server.store().get("departments"));
        server.onPath(PATH + "NHPDCoreDoctorInfoExport/queryAssistantDoctorList",
                call -> envelope("0000", "成功", server.store().get("assistantDoctors")));
        server.onPath(PATH + "NHPDTriageDiagOperate/transferDiag", call -> {
            JsonObject params = call.params();
            long orderId = params.get("orderId").getAsLong();
            for (JsonElement element : server.store().getAsJsonArray("quickInquiryOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("orderId").getAsLong() == orderId
                        && "waiting".equals(order.get("state").getAsString())) {
                    order.addProperty("state", "transferred");
                    order.add("transferSecondDepartmentId", params.get("secondDepartmentId"));
                    return envelope("0000", "成功", new com.google.gson.JsonPrimitive(true));
                }
            }
            return envelope("7102", "诊单不存在", JsonNull.INSTANCE);
        });
        server.onFunction("amos_getCenterMsgInfoByMsgId", call -> {
            long msgId = call.params().get("msgId").getAsLong();
            for (JsonElement element : server.store().getAsJsonArray("centerMessages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("msgId").getAsLong() == msgId) {
                    message.addProperty("readStatus", 1);
                    return message;
                }
            }
            throw new GatewayServer.Fail(404, "消息不存在");
        });
        server.onFunction("amos_saas_queryDoctorQrCode", call -> server.store().get("doctorQrCard"));
    }

    private static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope;
    }
}
