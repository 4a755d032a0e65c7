// Stand-in for the gateway's live-stream appointment calls (part of the gateway stand-in, see
// GatewayServer), made by the home page's live-stream floor (LivePlayRequestManager):
//  - jdd_live_appointChannel, params {"channelId"}: the doctor books that live;
//  - jdd_live_cancelAppointChannel, params {"channelId"}: the booking is cancelled.
// The booking is kept where the floors read it back: "isBuyMake" of the channel's entry in every
// live-stream floor (JDHD_Floor_LivePlay, data "contents") of the pages in the store
// "laputaPages", so the next page load shows it. Reply data: null. A channel that no live-stream
// floor lists answers code 404.
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class LiveRoutes {

    private static final String LIVE_FLOOR = "JDHD_Floor_LivePlay";

    private LiveRoutes() {
    }

    public static void register(GatewayServer server) {
        server.onFunction("jdd_live_appointChannel", call -> setBooked(server, call, true));
        server.onFunction("jdd_live_cancelAppointChannel", call -> setBooked(server, call, false));
    }

    private static Object setBooked(GatewayServer server, GatewayServer.Call call, boolean booked) {
        JsonObject params = call.params();
        if (!params.has("channelId")) {
            throw new GatewayServer.Fail(400, "channelId missing");
        }
        long channelId = params.get("channelId").getAsLong();
        int found = 0;
        for (Map.Entry<String, JsonElement> page : server.store().getAsJsonObject("laputaPages").entrySet()) {
            JsonElement floors = page.getValue().getAsJsonObject().get("floors");
            if (floors == null || !floors.isJsonArray()) {
                continue;
            }
            for (JsonElement floor : floors.getAsJsonArray()) {
                JsonObject floorObject = floor.getAsJsonObject();
                JsonElement data = floorObject.get("data");
                if (!floorObject.has("type") || !LIVE_FLOOR.equals(floorObject.get("type").getAsString())
                        || data == null || !data.isJsonObject() || !data.getAsJsonObject().has("contents")) {
                    continue;
                }
                for (JsonElement live : data.getAsJsonObject().getAsJsonArray("contents")) {
                    JsonObject liveObject = live.getAsJsonObject();
                    if (liveObject.has("channelId") && liveObject.get("channelId").getAsLong() == channelId) {
                        liveObject.addProperty("isBuyMake", booked);
                        found++;
                    }
                }
            }
        }
        if (found == 0) {
            throw new GatewayServer.Fail(404, "no live " + channelId);
        }
        return null;
    }
}
