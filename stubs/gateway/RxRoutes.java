// Stand-in for the gateway's prescription calls (part of the gateway stand-in, see GatewayServer):
// RxService (/rx/*) and OpenRpService (/openrp/*), seeded from gateway/rx.json. The store keeps
// the drug catalogue ("rxDrugs", with each drug's largest single dose "maxDosage"), the recommended
// drug ids ("rxRecommendDrugs"), the patients a prescription can be made for ("rxPatients") and
// the prescriptions with their drug lines ("rxList"; rxStatus 1 draft, 2 in review, 3 passed,
// 4 rejected). Creating, reopening and changing drug lines are kept there. Every reply is the
// BaseGatewayResponse envelope {status, code:"0000", msg, data}; an unknown prescription or drug
// answers code "5001".
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RxRoutes {

    private RxRoutes() {
    }

    public static void register(GatewayServer server) {
        JsonObject store = server.store();

        server.onPath("/rx/createRx", call -> {
            JsonObject body = call.params();
            JsonObject patient = body.has("diagId")
                    ? find(store.getAsJsonArray("rxPatients"), "diagId", body.get("diagId").getAsLong())
                    : find(store.getAsJsonArray("rxPatients"), "patientId", body.get("patientId").getAsLong());
            if (patient == null) {
                return fail("未找到该患者");
            }
            JsonObject rx = new JsonObject();
            rx.addProperty("rxId", nextId(store));
            rx.addProperty("rxStatus", 1);
            rx.addProperty("patientId", patient.get("patientId").getAsLong());
            rx.addProperty("patientName", patient.get("name").getAsString());
            rx.addProperty("patientSex", patient.get("sex").getAsInt());
            rx.addProperty("patientAge", patient.get("age").getAsString());
            rx.addProperty("patientPin", patient.get("pin").getAsString());
            rx.addProperty("diagId", body.has("diagId") ? body.get("diagId").getAsLong() : 0);
            rx.addProperty("byDiag", body.has("diagId"));
            rx.addProperty("diagnosisName", body.has("diagId") ? patient.get("diagnosis").getAsString() : "");
            rx.addProperty("rxRemarks", "");
            rx.addProperty("departmentName", departmentName(store));
            rx.addProperty("createdTime", now());
            rx.addProperty("drugLimit", 5);
            rx.addProperty("rxCategory", 1);
            rx.addProperty("drugNames", "");
            rx.add("rxItemDTOS", new JsonArray());
            store.getAsJsonArray("rxList").add(rx);
            return ok(rx.get("rxId"));
        });

        // Keeping a draft: answers the id of the patient's (or the diagnosis's) draft.
        server.onPath("/rx/saveRx", call -> {
            JsonObject body = call.params();
            String key = body.has("diagId") ? "diagId" : "patientId";
            for (JsonElement element : store.getAsJsonArray("rxList")) {
                JsonObject rx = element.getAsJsonObject();
                if (rx.get("rxStatus").getAsInt() == 1 && rx.get(key).getAsLong() == body.get(key).getAsLong()) {
                    return ok(rx.get("rxId"));
                }
            }
            return fail("未找到该处方");
        });

        GatewayServer.Handler getRx = call -> {
            JsonObject rx = rx(store, Long.parseLong(call.query.get("rxId")));
            return rx == null ? fail("未找到该处方") : ok(rx);
        };
        server.onPath("/rx/getRx", getRx);
        server.onPath("/rx/getRxByRxId", getRx);

        server.onPath("/rx/listRxDrugs", call -> {
            JsonObject rx = rx(store, Long.parseLong(call.query.get("rxId")));
            return rx == null ? fail("未找到该处方") : ok(rx.getAsJsonArray("rxItemDTOS"));
        });

        // The list of issued prescriptions (drafts are not listed), newest first; no rxStatus
        // lists every status.
        server.onPath("/rx/queryRxInfoForPage", call -> {
            JsonObject body = call.params();
            Integer status = body.has("rxStatus") ? body.get("rxStatus").getAsInt() : null;
            JsonArray matching = new JsonArray();
            for (JsonElement element : store.getAsJsonArray("rxList")) {
                int rxStatus = element.getAsJsonObject().get("rxStatus").getAsInt();
                if (rxStatus != 1 && (status == null || status == rxStatus)) {
                    matching.add(element);
                }
            }
            return ok(page(sortNewestFirst(matching), body.get("pageNo").getAsInt(), body.get("pageSize").getAsInt()));
        });

        // Search of the issued prescriptions by patient name; this reply has the inner
        // BaseResponse layer.
        server.onPath("/rx/getRxPage", call -> {
            JsonObject body = call.params();
            String name = body.getAsJsonObject("param").get("patientName").getAsString();
            JsonArray matching = new JsonArray();
            for (JsonElement element : store.getAsJsonArray("rxList")) {
                JsonObject rx = element.getAsJsonObject();
                if (rx.get("rxStatus").getAsInt() != 1 && rx.get("patientName").getAsString().contains(name)) {
                    matching.add(rx);
                }
            }
            JsonObject inner = new JsonObject();
            inner.addProperty("success", true);
            inner.addProperty("code", "0000");
            inner.addProperty("msg", "success");
            inner.add("data", page(sortNewestFirst(matching),
                    body.get("pageIndex").getAsInt(), body.get("pageSize").getAsInt()));
            return ok(inner);
        });

        // operateType 1 adds a line, 2 replaces the line of the same drug, 3 removes it. A single
        // dose above the drug's maxDosage marks the line rxOpinion (overdose).
        server.onPath("/rx/operateDrug", call -> {
            JsonObject body = call.params();
            JsonObject rx = rx(store, body.get("rxId").getAsLong());
            if (rx == null) {
                return fail("未找到该处方");
            }
            long drugId = body.get("drugId").getAsLong();
            JsonArray lines = rx.getAsJsonArray("rxItemDTOS");
            JsonObject old = find(lines, "drugId", drugId);
            int operateType = body.get("operateType").getAsInt();
            if (operateType == 1 && old != null) {
                return fail("该药品已在处方中");
            }
            if (operateType == 1 && lines.size() >= rx.get("drugLimit").getAsInt()) {
                return fail("处方中的药品已达上限");
            }
            if (operateType != 1 && old == null) {
                return fail("处方中没有该药品");
            }
            if (operateType == 3) {
                lines.remove(old);
            } else {
                JsonObject line = new JsonObject();
                for (String key : new String[]{"rxId", "drugId", "drugName", "specification", "drugUnit",
                        "useUnit", "drugSkuType", "drugAmount", "perDosage", "days", "usageMethod",
                        "drugUsage", "frequency", "patientPin", "modifier"}) {
                    line.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
                }
                JsonObject drug = find(store.getAsJsonArray("rxDrugs"), "drugId", drugId);
                line.add("drugSkuUrl", drug == null ? JsonNull.INSTANCE : drug.get("drugSkuUrl"));
                line.addProperty("rxOpinion", drug != null && overdose(line, drug));
                if (old == null) {
                    lines.add(line);
                } else {
                    lines.set(indexOf(lines, old), line);
                }
            }
            rx.addProperty("drugNames", drugNames(lines));
            return ok(true);
        });

        // Reopening: a new draft for the same patient and diagnosis with the old drug lines.
        server.onPath("/rx/reduceRx", call -> {
            JsonObject old = rx(store, Long.parseLong(call.query.get("rxId")));
            if (old == null) {
                return fail("未找到该处方");
            }
            JsonObject rx = old.deepCopy();
            long rxId = nextId(store);
            rx.addProperty("rxId", rxId);
            rx.addProperty("parentRxId", old.get("rxId").getAsLong());
            rx.addProperty("rxStatus", 1);
            rx.addProperty("createdTime", now());
            rx.remove("rxOpinion");
            for (JsonElement line : rx.getAsJsonArray("rxItemDTOS")) {
                line.getAsJsonObject().addProperty("rxId", rxId);
            }
            store.getAsJsonArray("rxList").add(rx);
            return ok(rx);
        });

        server.onPath("/openrp/searchDrugs", call -> {
            String value = call.params().get("value").getAsString();
            JsonArray found = new JsonArray();
            for (JsonElement element : store.getAsJsonArray("rxDrugs")) {
                JsonObject drug = element.getAsJsonObject();
                if (drug.get("drugName").getAsString().contains(value)
                        || drug.get("brandName").getAsString().contains(value)) {
                    found.add(summary(drug));
                }
            }
            return ok(found);
        });

        server.onPath("/openrp/getDrugDetail", call -> {
            JsonObject drug = find(store.getAsJsonArray("rxDrugs"), "drugId",
                    Long.parseLong(call.params().get("drugId").getAsString()));
            if (drug == null) {
                return fail("未找到该药品");
            }
            JsonObject detail = drug.deepCopy();
            detail.remove("brandName");
            detail.remove("maxDosage");
            return ok(detail);
        });

        // The recommended drugs less the ones already on the prescription of rxId.
        server.onPath("/openrp/listRecommendDrugs", call -> {
            JsonObject rx = rx(store, call.params().get("rxId").getAsLong());
            if (rx == null) {
                return fail("未找到该处方");
            }
            JsonArray recommended = new JsonArray();
            for (JsonElement id : store.getAsJsonArray("rxRecommendDrugs")) {
                if (find(rx.getAsJsonArray("rxItemDTOS"), "drugId", id.getAsLong()) == null) {
                    recommended.add(summary(find(store.getAsJsonArray("rxDrugs"), "drugId", id.getAsLong())));
                }
            }
            return ok(recommended);
        });
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.addProperty("code", "0000");
        envelope.addProperty("msg", "success");
        envelope.add("data", data);
        return envelope;
    }

    private static JsonObject ok(boolean data) {
        JsonObject envelope = ok(JsonNull.INSTANCE);
        envelope.addProperty("data", data);
        return envelope;
    }

    private static JsonObject fail(String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", false);
        envelope.addProperty("code", "5001");
        envelope.addProperty("msg", msg);
        envelope.add("data", JsonNull.INSTANCE);
        return envelope;
    }

    private static JsonObject find(JsonArray array, String key, long value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsLong() == value) {
                return object;
            }
        }
        return null;
    }

    private static JsonObject rx(JsonObject store, long rxId) {
        return find(store.getAsJsonArray("rxList"), "rxId", rxId);
    }

    private static long nextId(JsonObject store) {
        long id = store.get("rxNextId").getAsLong();
        store.addProperty("rxNextId", id + 1);
        return id;
    }

    private static int indexOf(JsonArray array, JsonElement element) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == element) {
                return i;
            }
        }
        return -1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String departmentName(JsonObject store) {
        JsonObject doctor = store.getAsJsonObject("doctor");
        return doctor != null && doctor.has("firstDepartmentName") ? doctor.get("firstDepartmentName").getAsString() : "";
    }

    private static boolean overdose(JsonObject line, JsonObject drug) {
        try {
            return Double.parseDouble(line.get("perDosage").getAsString()) > drug.get("maxDosage").getAsDouble();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String drugNames(JsonArray lines) {
        StringBuilder names = new StringBuilder();
        for (JsonElement line : lines) {
            if (names.length() > 0) {
                names.append('、');
            }
            names.append(line.getAsJsonObject().get("drugName").getAsString());
        }
        return names.toString();
    }

    private static JsonArray sortNewestFirst(JsonArray list) {
        JsonArray sorted = new JsonArray();
        List<JsonElement> elements = new ArrayList<>();
        list.forEach(elements::add);
        elements.sort((a, b) -> b.getAsJsonObject().get("createdTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createdTime").getAsString()));
        elements.forEach(sorted::add);
        return sorted;
    }

    /** One page (pages count from 1) as the RxPageEntity {data: [...]}. */
    private static JsonObject page(JsonArray list, int pageNo, int pageSize) {
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            data.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        return page;
    }

    private static JsonObject summary(JsonObject drug) {
        JsonObject summary = new JsonObject();
        summary.add("medicineId", drug.get("drugId"));
        summary.add("medicineName", drug.get("drugName"));
        summary.add("brandName", drug.get("brandName"));
        summary.add("specification", drug.get("specification"));
        summary.add("drugSkuType", drug.get("drugSkuType"));
        return summary;
    }
}
