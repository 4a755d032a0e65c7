/*
 * Laputa cell for the recent appointments floor. parseWith reads a name and a url, and copies each
 * entry of the reservations array into a list of strings.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件功能: 最近挂号
 */

public class JdhdNearlyAppointmentCell extends LaputaCell {
    public String name;
    public List<String> reservations;
    public String url;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        name = data.optString("name");
        JSONArray array = data.optJSONArray("reservations");
        // reservations stays null, not an empty list, when the array is missing or has no entries.
        if (array != null && array.length() > 0) {
            reservations = new LinkedList<>();
            try {
                for (int i = 0; i< array.length(); i++) {
                    // Each entry is turned into text with toString, so a number or nested object
                    // becomes its JSON text.
                    reservations.add(array.get(i).toString());
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        url = data.optString("url");

    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
    }
}
