/*
 * Gson model for one live-broadcast card in a list, with the comparison hooks of ListItem for
 * incremental list updates. isItemSameTo matches cards by channelId. isContentSameTo decides
 * whether the visible content changed. getChangedPayload packs only the differing values into a
 * Bundle under the PAYLOAD_KEY constants, so a bound view can update just those parts. styleString
 * is not filled from the card JSON; JdhdLivePlayCell sets it after parsing.
 */
package com.jd.dh.app.floor.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.dh.app.widgets.recyclerview.easy_adapter.ListItem;

import java.io.Serializable;

public class LivePlayBean implements ListItem, Serializable {
    @Expose
    @SerializedName("channelId")
    public long channelId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("watchStatusText")
    public String watchStatusText;
    @Expose
    @SerializedName("splashImg")
    public String splashImg;
    @Expose
    @SerializedName("publisher")
    public String publisher;
    @Expose
    @SerializedName("startColor")
    public String startColor;
    @Expose
    @SerializedName("endColor")
    public String endColor;
    @Expose
    @SerializedName("showMessage")
    public String showMessage;
    @Expose
    @SerializedName("nativeWatchUrl")
    public String nativeWatchUrl;
    @Expose
    @SerializedName("watchStatus")
    public String watchStatus;
    @Expose
    @SerializedName("liveTimeDown")
    public long liveTimeDown;
    @Expose
    @SerializedName("isBuyMake")
    public boolean isBuyMake;

    /**
     * Filled by JdhdLivePlayCell with the customLivePlayCard style JSON text, shared by every card
     * of one cell. It stays null when the cell data has no such style.
     */
    public String styleString;

    /**
     * payload的key
     */
    public static final String PAYLOAD_KEY_NAME = "name";
    public static final String PAYLOAD_KEY_WATCH_STATUS = "watchStatus";
    /**
     * Carries splashImg. Several keys differ from the field they carry: PAYLOAD_KEY_DESC carries
     * publisher and PAYLOAD_KEY_LIVE_PLAY_DESC carries showMessage.
     */
    public static final String PAYLOAD_KEY_COVER_IMG = "coverImg";
    public static final String PAYLOAD_KEY_WATCH_STATUS_TEXT = "watchStatusText";
    public static final String PAYLOAD_KEY_DESC = "desc";
    public static final String PAYLOAD_KEY_COUNT_DOWN = "countDown";
    public static final String PAYLOAD_KEY_START_COLOR = "startColor";
    public static final String PAYLOAD_KEY_END_COLOR = "endColor";
    public static final String PAYLOAD_KEY_APPOINTED = "appointed";
    public static final String PAYLOAD_KEY_LIVE_PLAY_DESC = "livePlayDesc";

    /**
     * Identity is channelId alone. The cast means newItem must be a LivePlayBean, or a
     * ClassCastException is thrown.
     */
    @Override
    public boolean isItemSameTo(ListItem newItem) {
        LivePlayBean item = (LivePlayBean) newItem;
        return this.channelId == item.channelId;
    }

    /**
     * Each string field must be non-empty on this item and equal to newItem's. So two cards whose
     * showMessage is null or empty on both sides still count as changed. channelId is not
     * compared, but styleString, liveTimeDown and isBuyMake are.
     */
    @Override
    public boolean isContentSameTo(ListItem newItem) {
        LivePlayBean item = (LivePlayBean) newItem;
        return !TextUtils.isEmpty(this.name) && this.name.equals(item.name)
                && !TextUtils.isEmpty(this.watchStatusText) && this.watchStatusText.equals(item.watchStatusText)
                && !TextUtils.isEmpty(this.splashImg) && this.splashImg.equals(item.splashImg)
                && !TextUtils.isEmpty(this.publisher) && this.publisher.equals(item.publisher)
                && !TextUtils.isEmpty(this.startColor) && this.startColor.equals(item.startColor)
                && !TextUtils.isEmpty(this.endColor) && this.endColor.equals(item.endColor)
                && !TextUtils.isEmpty(this.showMessage) && this.showMessage.equals(item.showMessage)
                && !TextUtils.isEmpty(this.nativeWatchUrl) && this.nativeWatchUrl.equals(item.nativeWatchUrl)
                && !TextUtils.isEmpty(this.styleString) && this.styleString.equals(item.styleString)
                && !TextUtils.isEmpty(this.watchStatus) && this.watchStatus.equals(item.watchStatus)
                && this.liveTimeDown == item.liveTimeDown && this.isBuyMake == item.isBuyMake;
    }

    /**
     * For each string field, the value of this item is put under its key only when it is non-empty
     * and differs from newItem's. A field that became empty on this item is therefore never sent.
     */
    @Override
    public Bundle getChangedPayload(ListItem newItem) {
        LivePlayBean item = (LivePlayBean) newItem;
        Bundle bundle = new Bundle();

        if (!TextUtils.isEmpty(this.name) && !this.name.equals(item.name)) { // 直播间名称
            bundle.putString(PAYLOAD_KEY_NAME, this.name);
        }
        if (!TextUtils.isEmpty(this.watchStatusText) && !this.watchStatusText.equals(item.watchStatusText)) {
            bundle.putString(PAYLOAD_KEY_WATCH_STATUS_TEXT, this.watchStatusText);
        }
        if (!TextUtils.isEmpty(this.splashImg) && !this.splashImg.equals(item.splashImg)) {
            bundle.putString(PAYLOAD_KEY_COVER_IMG, this.splashImg);
        }
        if (!TextUtils.isEmpty(this.publisher) && !this.publisher.equals(item.publisher)) {
            bundle.putString(PAYLOAD_KEY_DESC, this.publisher);
        }
        if (!TextUtils.isEmpty(this.startColor) && !this.startColor.equals(item.startColor)) {
            bundle.putString(PAYLOAD_KEY_START_COLOR, this.startColor);
        }
        if (!TextUtils.isEmpty(this.endColor) && !this.endColor.equals(item.endColor)) {
            bundle.putString(PAYLOAD_KEY_END_COLOR, this.endColor);
        }
        if (!TextUtils.isEmpty(this.showMessage) && !this.showMessage.equals(item.showMessage)) {
            bundle.putString(PAYLOAD_KEY_LIVE_PLAY_DESC, this.showMessage);
        }
        // Watch status, countdown and appointment travel together. If any of them differs, all
        // three are put. For example, if only liveTimeDown changes from 60 to 59, the bundle gets
        // watchStatus (null if empty), countDown 60 and the current appointed flag.
        if ((!TextUtils.isEmpty(this.watchStatus) && !this.watchStatus.equals(item.watchStatus))
                || this.liveTimeDown != item.liveTimeDown
                || this.isBuyMake != item.isBuyMake) {
            bundle.putString(PAYLOAD_KEY_WATCH_STATUS, this.watchStatus);
            bundle.putLong(PAYLOAD_KEY_COUNT_DOWN, this.liveTimeDown);
            bundle.putBoolean(PAYLOAD_KEY_APPOINTED, this.isBuyMake);
        }

        // A null payload means no partial update. This can happen even after isContentSameTo
        // returned false, e.g. when only styleString differs or the differing fields are empty on
        // this item.
        if (bundle.isEmpty()) {
            return null;
        }

        return bundle;
    }
}
