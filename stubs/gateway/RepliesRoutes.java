// Stand-in for the gateway's quick-reply, quick-inquiry and consultation-reason calls (part of
// the gateway stand-in, see GatewayServer), served from the store keys seeded from
// gateway/replies.json; what is written is kept there, so the next read shows it.
//  - Quick replies, store "replyGroups" ([{groupId, groupName, doctorPin, weight,
//    quickReplyContentList:[{commonContentId, groupId, commonContent, weight}]}], in order):
//    amos_saas_findGroupByDoctorPin {} -> the groups (with their phrases); amos_saas_insertGroup {groupName[, groupId]}
//    adds a group, or renames the one with groupId; amos_saas_sortByGroupIds {groupIds} and
//    amos_saas_deleteByGroupIds {groupIds}; amos_saas_findGroupInfoByGroupId {groupId} -> its
//    phrases; amos_saas_insertContent {contentName, groupId[, commonContentId]} adds a phrase, or
//    changes the one with commonContentId; amos_saas_deleteByContentIds {commonContentIds};
//    amos_saas_sortByContentIds {commonContentIds, groupId}. Writes answer true; an unknown
//    group answers code 404. New ids come from the store's counters "replyGroupNextId" and
//    "replyContentNextId", so a deleted one's id is never given again.
//  - Dispatch switch, store "dispatchSwitch" ({showSwitch, assignStatus}):
//    jdd_rece_isShowDispatchEntry {} -> it; jdd_rece_controlDispatchSwitch {switchStatus} sets
//    assignStatus and answers true.
//  - Quick-inquiry orders (Retrofit paths, BaseGatewayResponse envelope {status, code:"0000",
//    msg, data}), store "quickInquiryOrders" (QuickInquiryBean fields plus diseasePics and
//    "state": waiting / received / skipped): GET .../queryEnableDiagOrderPageList -> the waiting
//    orders; POST .../queryQuickDiagnoseByDiagId {diagId} -> the order as a Patient;
//    POST .../doctorReceive form diagId and POST .../skipDiag {diagId, orderId} change its state
//    (a received one joins "openConsultations") and answer true. An unknown or no longer waiting
//    order answers code "7102".
//  - Consultation reasons, store "diagReasons" (by option type: 11 end, 12 refuse, 13 withdraw)
//    and "openConsultations" ([{diagId, patientName, state}]): amos_saas_getQuitDiagReasonList
//    {diagStatus, serviceType, diagType} -> the groups of that option type;
//    amos_saas_end4Diag / amos_saas_refuseDiag {endDiagReasonCode, otherReason, diagId, diagType}
//    record the reason, set the state to finished / refused and answer true; a diagId that is not
//    an open consultation answers code 7102 (order does not exist).
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class RepliesRoutes {

    private static final String ORDER_PATH = "/routerjson/";

    private RepliesRoutes() {
    }

    public static void register(GatewayServer server) {
        registerQuickReplies(server);
        registerDispatch(server);
        registerQuickInquiry(server);
        registerReasons(server);
    }

    private static void registerQuickReplies(GatewayServer server) {
        server.onFunction("amos_saas_findGroupByDoctorPin", call -> groups(server));
        server.onFunction("amos_saas_insertGroup", call -> {
            JsonObject params = call.params();
            String name = params.get("groupName").getAsString();
            if (params.has("groupId")) {
                group(server, params.get("groupId").getAsLong()).addProperty("groupName", name);
                return true;
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupId", nextId(server, "replyGroupNextId"));
            group.addProperty("groupName", name);
            group.addProperty("weight", groups(server).size() + 1);
            group.add("quickReplyContentList", new JsonArray());
            groups(server).add(group);
            return true;
        });
        server.onFunction("amos_saas_sortByGroupIds", call -> {
            server.store().add("replyGroups", sorted(groups(server), call.params().getAsJsonArray("groupIds"), "groupId"));
            return true;
        });
        server.onFunction("amos_saas_deleteByGroupIds", call -> {
            server.store().add("replyGroups", without(groups(server), call.params().getAsJsonArray("groupIds"), "groupId"));
            return true;
        });
        server.onFunction("amos_saas_findGroupInfoByGroupId",
                call -> phrases(group(server, call.params().get("groupId").getAsLong())));
        server.onFunction("amos_saas_insertContent", call -> {
            JsonObject params = call.params();
            JsonObject group = group(server, params.get("groupId").getAsLong());
            String text = params.get("contentName").getAsString();
            if (params.has("commonContentId")) {
                long id = params.get("commonContentId").getAsLong();
                for (JsonElement phrase : phrases(group)) {
                    if (phrase.getAsJsonObject().get("commonContentId").getAsLong() == id) {
                        phrase.getAsJsonObject().addProperty("commonContent", text);
                        return true;
                    }
                }
                throw new GatewayServer.Fail(404, "no phrase " + id);
            }
            JsonObject phrase = new JsonObject();
            phrase.addProperty("commonContentId", nextId(server, "replyContentNextId"));
            phrase.addProperty("groupId", group.get("groupId").getAsLong());
            phrase.addProperty("commonContent", text);
            phrase.addProperty("weight", phrases(group).size() + 1);
            phrases(group).add(phrase);
            return true;
        });
        server.onFunction("amos_saas_deleteByContentIds", call -> {
            JsonArray ids = call.params().getAsJsonArray("commonContentIds");
            for (JsonElement group : groups(server)) {
                group.getAsJsonObject().add("quickReplyContentList",
                        without(phrases(group.getAsJsonObject()), ids, "commonContentId"));
            }
            return true;
        });
        server.onFunction("amos_saas_sortByContentIds", call -> {
            JsonObject params = call.params();
            JsonObject group = group(server, params.get("groupId").getAsLong());
            group.add("quickReplyContentList",
                    sorted(phrases(group), params.getAsJsonArray("commonContentIds"), "commonContentId"));
            return true;
        });
    }

    private static void registerDispatch(GatewayServer server) {
        server.onFunction("jdd_rece_isShowDispatchEntry", call -> server.store().get("dispatchSwitch"));
        server.onFunction("jdd_rece_controlDispatchSwitch", call -> {
            server.store().getAsJsonObject("dispatchSwitch")
                    .addProperty("assignStatus", call.params().get("switchStatus").getAsBoolean());
            return true;
        });
    }

    private static void registerQuickInquiry(GatewayServer server) {
        server.onPath(ORDER_PATH + "NHPDTriageListOrder/queryEnableDiagOrderPageList", call -> {
            JsonArray waiting = new JsonArray();
            for (JsonElement order : server.store().getAsJsonArray("quickInquiryOrders")) {
                if ("waiting".equals(order.getAsJsonObject().get("state").getAsString())) {
                    waiting.add(order);
                }
            }
            return envelope(waiting);
        });
        server.onPath(ORDER_PATH + "NHPDCoreNethpDiagInfo/queryQuickDiagnoseByDiagId", call -> {
            JsonObject order = order(server, call.params().get("diagId").getAsLong());
            if (order == null) {
                return failure("7102", "诊单不存在");
            }
            JsonObject patient = new JsonObject();
            patient.add("patientId", order.get("patientId"));
            patient.add("patientName", order.get("patientName"));
            patient.add("ageString", order.get("patientAgeString"));
            patient.add("patientSex", order.get("patientSex"));
            patient.add("diseaseDesc", order.get("diseaseDesc"));
            patient.add("diseasePics", order.get("diseasePics"));
            JsonObject diagnosis = new JsonObject();
            diagnosis.add("diagId", order.get("diagId"));
            diagnosis.add("orderId", order.get("orderId"));
            JsonArray recent = new JsonArray();
            recent.add(diagnosis);
            patient.add("recentDiagnosisInfoList", recent);
            return envelope(patient);
        });
        server.onPath(ORDER_PATH + "NHPDCoreNethpDiagInfoStartExport/doctorReceive", call -> {
            JsonObject order = order(server, Long.parseLong(call.form().get("diagId")));
            if (order == null) {
                return failure("7102", "诊单不存在");
            }
            order.addProperty("state", "received");
            JsonObject consultation = new JsonObject();
            consultation.add("diagId", order.get("diagId"));
            consultation.add("patientName", order.get("patientName"));
            consultation.addProperty("state", "inquiring");
            server.store().getAsJsonArray("openConsultations").add(consultation);
            return envelope(true);
        });
        server.onPath(ORDER_PATH + "NHPDTriageDiagOperate/skipDiag", call -> {
            JsonObject order = order(server, call.params().get("diagId").getAsLong());
            if (order == null) {
                return failure("7102", "诊单不存在");
            }
            order.addProperty("state", "skipped");
            return envelope(true);
        });
    }

    private static void registerReasons(GatewayServer server) {
        server.onFunction("amos_saas_getQuitDiagReasonList", call -> {
            String optionType = call.params().get("diagStatus").getAsString();
            JsonObject reasons = server.store().getAsJsonObject("diagReasons");
            if (!reasons.has(optionType)) {
                throw new GatewayServer.Fail(404, "no reasons for option type " + optionType);
            }
            return reasons.get(optionType);
        });
        server.onFunction("amos_saas_end4Diag", call -> closeConsultation(server, call, "finished"));
        server.onFunction("amos_saas_refuseDiag", call -> closeConsultation(server, call, "refused"));
    }

    private static boolean closeConsultation(GatewayServer server, GatewayServer.Call call, String state) {
        JsonObject params = call.params();
        long diagId = params.get("diagId").getAsLong();
        for (JsonElement each : server.store().getAsJsonArray("openConsultations")) {
            JsonObject consultation = each.getAsJsonObject();
            if (consultation.get("diagId").getAsLong() == diagId
                    && "inquiring".equals(consultation.get("state").getAsString())) {
                consultation.addProperty("state", state);
                consultation.add("endDiagReasonCode", params.get("endDiagReasonCode"));
                consultation.add("otherReason", params.get("otherReason"));
                return true;
            }
        }
        throw new GatewayServer.Fail(7102, "诊单不存在");
    }

    private static JsonArray groups(GatewayServer server) {
        return server.store().getAsJsonArray("replyGroups");
    }

    private static JsonObject group(GatewayServer server, long groupId) {
        for (JsonElement group : groups(server)) {
            if (group.getAsJsonObject().get("groupId").getAsLong() == groupId) {
                return group.getAsJsonObject();
            }
        }
        throw new GatewayServer.Fail(404, "no group " + groupId);
    }

    private static JsonArray phrases(JsonObject group) {
        if (!group.has("quickReplyContentList")) {
            group.add("quickReplyContentList", new JsonArray());
        }
        return group.getAsJsonArray("quickReplyContentList");
    }

    /**
     * The waiting order with this diag id, or null.
     */
    private static JsonObject order(GatewayServer server, long diagId) {
        for (JsonElement order : server.store().getAsJsonArray("quickInquiryOrders")) {
            JsonObject o = order.getAsJsonObject();
            if (o.get("diagId").getAsLong() == diagId && "waiting".equals(o.get("state").getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static long nextId(GatewayServer server, String counter) {
        long id = server.store().get(counter).getAsLong();
        server.store().addProperty(counter, id + 1);
        return id;
    }

    /**
     * The items in the order of ids (numbers or numeric strings); items not named keep their
     * place after them. Each item's weight follows its new place.
     */
    private static JsonArray sorted(JsonArray items, JsonArray ids, String key) {
        JsonArray result = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement item : items) {
                if (item.getAsJsonObject().get(key).getAsLong() == id.getAsLong()) {
                    result.add(item);
                }
            }
        }
        for (JsonElement item : items) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        for (int i = 0; i < result.size(); i++) {
            result.get(i).getAsJsonObject().addProperty("weight", i + 1);
        }
        return result;
    }

    private static JsonArray without(JsonArray items, JsonArray ids, String key) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            boolean named = false;
            for (JsonElement id : ids) {
                named |= item.getAsJsonObject().get(key).getAsLong() == id.getAsLong();
            }
            if (!named) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject envelope(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.addProperty("code", "0000");
        envelope.addProperty("msg", "成功");
        envelope.add("data", new com.google.gson.Gson().toJsonTree(data));
        return envelope;
    }

    private static JsonObject failure(String code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", null);
        return envelope;
    }
}
