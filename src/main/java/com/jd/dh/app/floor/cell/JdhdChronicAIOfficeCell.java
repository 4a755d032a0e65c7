/*
 * Laputa cell for the chronic-disease office floor. parseWith reads the title, the button text and
 * its link from buttonDto, and converts the aiMsgDtos array into ChronicItemBean items through
 * Gson. parseStyle keeps a background image url and two JSON style objects for the item numbers
 * and descriptions.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.dh.app.floor.bean.ChronicItemBean;
import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件功能: 慢病办公
 */

public class JdhdChronicAIOfficeCell extends LaputaCell {
    public String title;
    public String buttonText;
    public List<ChronicItemBean> items;
    public String openAppUrl;
    public String bgUrl;
    public JSONObject itemNumberStyle;
    public JSONObject itemDescStyle;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        title = data.optString("title", "");
        // Unlike title, which defaults to an empty string, buttonText stays null when buttonDto is
        // absent.
        JSONObject buttonDto = data.optJSONObject("buttonDto");
        if (buttonDto != null) {
            buttonText = buttonDto.optString("name", "");
        }
        JSONArray jsonArray = data.optJSONArray("aiMsgDtos");
        if (jsonArray != null) {
            // Gson parses the array's JSON text into beans. items stays null when aiMsgDtos is
            // missing, so readers must check for null.
            items = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ChronicItemBean>>() {}.getType());
        }
        // buttonDto is read again here for its url. openAppUrl stays null when buttonDto is
        // absent.
        JSONObject object = data.optJSONObject("buttonDto");
        if (object != null) {
            openAppUrl = object.optString("url");
        }
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
        // super.parseStyle runs before this check, but a null style leaves bgUrl and both item
        // styles unchanged.
        if (style == null) {
            return;
        }
        bgUrl = style.optString("bgUrl");
        itemNumberStyle = style.optJSONObject("customNumber");
        itemDescStyle = style.optJSONObject("customNumberDesc");
    }
}
