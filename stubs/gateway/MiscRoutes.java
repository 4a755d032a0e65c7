// Stand-in for the file server and the old patient-tab calls (part of the gateway stand-in, see
// GatewayServer), served from the store keys seeded from gateway/misc.json:
//  - GET <path> of each entry of "files" ({path, line, repeat}): the file, its line repeated
//    repeat times (UTF-8), e.g. the update package DownloadApk fetches and a chat file
//    DownLoadUtils fetches.
//  - POST /file/uploadImg.action and /file/uploadFile.action (UpLoadUtils), multipart with the
//    file part "upload" and the fields appId and pin: the upload joins "uploads" ({id, kind,
//    fileName, appId, pin}) and the answer is the IM core's upload answer {path: its url}.
//  - Retrofit POST /routerjson/NHFDSurveyPlan/queryIsInWhilteListWithPlanScaleInquiry
//    {firstDepartmentId, secondDepartmentId} -> store "patientPlan", and
//    /routerjson/NHPDCorePatientMessageExport/patientMessageList {doctorPin, pageNo, pageSize} ->
//    that page of the doctor's conversations in "patientMessages" as {totalPage, data}; both in
//    the BaseGatewayResponse envelope {status, code:"0000", msg, data}.
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MiscRoutes {

    private static final Pattern NAME = Pattern.compile("[; ]name=\"?([^\";\r\n]+)\"?");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";\r\n]+)\"?");

    private MiscRoutes() {
    }

    public static void register(GatewayServer server) {
        for (JsonElement element : server.store().getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            server.onPath(file.get("path").getAsString(), call -> {
                StringBuilder content = new StringBuilder();
                for (int i = 0; i < file.get("repeat").getAsInt(); i++) {
                    content.append(file.get("line").getAsString());
                }
                return content.toString().getBytes(StandardCharsets.UTF_8);
            });
        }
        server.onPath("/file/uploadImg.action", call -> upload(server, call, "image"));
        server.onPath("/file/uploadFile.action", call -> upload(server, call, "file"));

        server.onPath("/routerjson/NHFDSurveyPlan/queryIsInWhilteListWithPlanScaleInquiry",
                call -> envelope(server.store().get("patientPlan")));
        server.onPath("/routerjson/NHPDCorePatientMessageExport/patientMessageList", call -> {
            JsonObject params = call.params();
            JsonObject all = server.store().getAsJsonObject("patientMessages");
            String pin = params.get("doctorPin").getAsString();
            JsonArray messages = all.has(pin) ? all.getAsJsonArray(pin) : new JsonArray();
            int pageNo = params.get("pageNo").getAsInt();
            int pageSize = params.get("pageSize").getAsInt();
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(messages.size(), pageNo * pageSize); i++) {
                page.add(messages.get(i));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("totalPage", (messages.size() + pageSize - 1) / pageSize);
            entry.add("data", page);
            return envelope(entry);
        });
    }

    /** Keeps the upload's form fields and answers with the url the file is served at. */
    private static JsonObject upload(GatewayServer server, GatewayServer.Call call, String kind) {
        String contentType = call.header("Content-Type");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        JsonArray uploads = server.store().getAsJsonArray("uploads");
        JsonObject upload = new JsonObject();
        upload.addProperty("id", 7001 + uploads.size());
        upload.addProperty("kind", kind);
        for (String part : call.body.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String value = part.substring(headersEnd + 4).replaceAll("\r\n$", "");
            Matcher fileName = FILE_NAME.matcher(headers);
            Matcher name = NAME.matcher(headers);
            if (fileName.find()) {
                upload.addProperty("fileName", fileName.group(1));
            } else if (name.find()) {
                upload.addProperty(name.group(1), value);
            }
        }
        uploads.add(upload);
        JsonObject answer = new JsonObject();
        answer.addProperty("path", "http://img.example/jfs/t1/upload/" + upload.get("id").getAsInt()
                + "/" + upload.get("fileName").getAsString());
        return answer;
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.addProperty("code", "0000");
        envelope.addProperty("msg", "成功");
        envelope.add("data", data);
        return envelope;
    }
}
