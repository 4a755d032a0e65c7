// Stand-in for the gateway's floor-engine calls (part of the gateway stand-in, see
// GatewayServer), served from the store keys seeded from gateway/floors.json:
//  - laputa_getTabConfig, params {}: the main screen's tab config, store "laputaTabConfig"
//    ({"tabs":[{"pageIdentification","title","pageId"[,"routerUrl"]}]}).
//  - laputa_getPageFloors, params {"pageId", ...}: the page store "laputaPages"/<pageId>
//    ({"floors":[{type,data,style}], "hideFloorDataList":[{name,items}]}); with a "msgCategory"
//    param only the floors whose data has that msgCategory (a message list of one category).
//    An unknown page id answers code 404.
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class FloorRoutes {

    private FloorRoutes() {
    }

    public static void register(GatewayServer server) {
        server.onFunction("laputa_getTabConfig", call -> server.store().get("laputaTabConfig"));
        server.onFunction("laputa_getPageFloors", call -> {
            JsonObject params = call.params();
            String pageId = params.has("pageId") ? params.get("pageId").getAsString() : null;
            JsonObject pages = server.store().getAsJsonObject("laputaPages");
            if (pageId == null || !pages.has(pageId)) {
                throw new GatewayServer.Fail(404, "no page " + pageId);
            }
            JsonObject page = pages.getAsJsonObject(pageId);
            if (!params.has("msgCategory")) {
                return page;
            }
            String category = params.get("msgCategory").getAsString();
            JsonArray floors = new JsonArray();
            for (JsonElement floor : page.getAsJsonArray("floors")) {
                JsonElement data = floor.getAsJsonObject().get("data");
                if (data != null && data.isJsonObject() && data.getAsJsonObject().has("msgCategory")
                        && category.equals(data.getAsJsonObject().get("msgCategory").getAsString())) {
                    floors.add(floor);
                }
            }
            JsonObject filtered = page.deepCopy();
            filtered.add("floors", floors);
            return filtered;
        });
    }
}
