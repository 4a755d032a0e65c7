/*
 * Laputa cell for one patient chat row in the message center. parseWith copies patient,
 * unread-count, last-message and session fields, and converts labelDtoList into LabelDtoBean
 * objects through Gson. Sex and last-message time are kept private in raw form. Their getters turn
 * them into display text and a long value on each call.
 */
package com.jd.dh.app.floor.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jd.dh.app.floor.bean.LabelDtoBean;
import com.jd.framework.json.TypeToken;
import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import java.util.List;

import jd.cdyjy.jimcore.core.utils.DateTimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件功能: 消息中心 聊天信息
 */

public class JdhdPatientMessageItemCell extends LaputaCell {
    public long patientId;
    public String patientName;
    /**
     * Raw code from the data. getPatientSex maps it to display text.
     */
    private int patientSex;
    public String patientAgeString;
    public int unreadMesTotal;
    public String lastMsg;
    private String lastMsgTime;
    public String tag;
    public List<LabelDtoBean> labelDtoList;
    public String sid;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        // patientId, patientSex and unreadMesTotal default to -1 when missing. The strings default
        // to empty.
        patientId = data.optLong("patientId",-1l);
        patientName = data.optString("patientName");
        patientSex = data.optInt("patientSex",-1);
        patientAgeString = data.optString("patientAgeString");
        unreadMesTotal = data.optInt("unreadMesTotal",-1);
        lastMsg = data.optString("lastMsg");
        lastMsgTime = data.optString("lastMsgTime");
        tag = data.optString("tag");
        sid = data.optString("sid");
        JSONArray labelDtoListJSONArray = data.optJSONArray("labelDtoList");
        // labelDtoList stays null when the array is missing.
        if (labelDtoListJSONArray != null) {
            String dataString = labelDtoListJSONArray.toString();
            if (!TextUtils.isEmpty(dataString)) {
                labelDtoList = new Gson().fromJson(dataString, new TypeToken<List<LabelDtoBean>>(){}.getType());
            }
        }
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
        if (style == null) {
            return;
        }
    }

    /**
     * 1 maps to 男 and 2 maps to 女. Any other code, including -1 for a missing value, gives an
     * empty string.
     */
    public String getPatientSex() {
        if (patientSex == 1) {
            return "男";
        } else if (patientSex == 2) {
            return "女";
        } else {
            return "";
        }
    }

    /**
     * Converts the stored lastMsgTime text on every call, through DateTimeUtils.formatDataTime.
     */
    public long getLastMsgTime() {
        return DateTimeUtils.formatDataTime(lastMsgTime);
    }
}
