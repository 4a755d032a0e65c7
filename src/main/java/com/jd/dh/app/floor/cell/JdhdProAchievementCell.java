/*
 * Turns a floor cell's JSON into a list of ProAchievementBean items parsed with Gson from
 * "partValue", a link URL from "practiceAchievementUrl", and one style object from
 * "customTopLeftView". When "partValue" is missing, parsing stops after the superclass call, so
 * items and h5Url are not set.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.dh.app.floor.bean.ProAchievementBean;
import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JdhdProAchievementCell extends LaputaCell {

    public List<ProAchievementBean> items;
    public JSONObject itemStyle;
    public String h5Url;

    @Override
    public void parseWith(@NonNull JSONObject jsonObject, @NonNull MVHelper helper) {
        super.parseWith(jsonObject, helper);
        JSONArray valueArray = jsonObject.optJSONArray("partValue");
        if (valueArray == null) {
            return;
        }

        final Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ProAchievementBean objects rather than maps.
        Type listType = new TypeToken<List<ProAchievementBean>>() {
        }.getType();
        items = gson.fromJson(valueArray.toString(), listType);
        h5Url = jsonObject.optString("practiceAchievementUrl");
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
        if (style == null) {
            return;
        }

        itemStyle = style.optJSONObject("customTopLeftView");
    }
}
