/*
 * Reads a doctor card cell from JSON: name, head picture, title, department, a description, a QR
 * visibility flag and a list of tag texts. Style parsing adds the tag container and tag label
 * style objects and the page type. Missing string keys come back from optString as empty strings,
 * not null.
 */
package com.jd.dh.app.floor.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JdhdUserCardCell extends LaputaCell {

    public String doctorHeadPic;
    public String doctorName;
    public String doctorTitleName;
    public String departmentName;
    public String pageType;
    public String doctorNameDesc;
    public boolean qrCodeVisible;
    public List<String> doctorTags;//医生标签
    public JSONObject tagContainerStyle;
    public JSONObject tagTextStyle;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        doctorName = data.optString("doctorName");
        doctorHeadPic = data.optString("doctorHeadPic");
        doctorTitleName = data.optString("doctorTitleName");
        // The second-level department name is preferred, and "departmentName" is used only when
        // "secondDepartName" is absent or empty.
        departmentName = data.optString("secondDepartName");
        if(TextUtils.isEmpty(departmentName)) {
            departmentName = data.optString("departmentName");
        }
        // Defaults to false when "qrVisible" is absent or not a boolean, so the QR code stays
        // hidden.
        qrCodeVisible = data.optBoolean("qrVisible", false);
        // A new list on each parse keeps tags from piling up across re-parses, and it is left
        // empty when there are no tags.
        doctorTags = new LinkedList<>();
        JSONArray tagList = data.optJSONArray("doctorTagList");
        if (tagList != null && tagList.length() > 0) {
            // getJSONObject throws on an element that is not an object, which ends the loop but
            // keeps the tags already gathered. For example,
            // [{"dictionaryDesc":"A"},"x",{"dictionaryDesc":"B"}] gives ["A"], and an object with
            // an empty "dictionaryDesc" is skipped.
            try {
                for (int i = 0; i < tagList.length(); i++) {
                    JSONObject tagObject = tagList.getJSONObject(i);
                    if (tagObject != null) {
                        final String tag = tagObject.optString("dictionaryDesc");
                        if (!TextUtils.isEmpty(tag)) {
                            doctorTags.add(tag);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        doctorNameDesc = data.optString("doctorNameDesc");
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
        if (style == null) {
            return;
        }
        tagContainerStyle = style.optJSONObject("customTagContainer");
        tagTextStyle = style.optJSONObject("customTagLabel");
        pageType = style.optString("pageType");
    }
}
