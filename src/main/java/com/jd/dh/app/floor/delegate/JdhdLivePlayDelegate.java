/*
 * Draws one live-stream card in a list adapter from a LivePlayBean, taking every size, color,
 * corner and text style from the JSON in the bean's styleString. A full bind with no payloads
 * draws each field from the bean. A partial bind merges the payload Bundles, and the changed keys
 * pick which views to redraw. Tapping the card opens the bean's native watch link. Tapping the
 * booking button sends a toggle request through LivePlayRequestManager, shows a toast with the
 * outcome, and on success notifies the Callback, which is how the owner learns the booking state
 * changed.
 */
package com.jd.dh.app.floor.delegate;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jd.dh.R;
import com.jd.dh.app.floor.bean.LivePlayBean;
import com.jd.dh.app.floor.network.LivePlayRequestManager;
import com.jd.dh.app.floor.utils.JdhdDrawableDecorator;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdMarginDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.widgets.recyclerview.easy_adapter.BaseDelegate;
import com.jd.dh.app.widgets.recyclerview.easy_adapter.VH;
import com.jd.dh.common.utils.ActivityManagerUtil;
import com.jd.hdhealth.hdnetwork.NetErrorException;
import com.jd.hdhealth.hdnetwork.SimpleJsonCommonRespListener;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.ui.view.LaputaCommonImageView;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * The card layout comes from layoutId, but its sizes and looks are set at bind time from the style
 * JSON, so a style change needs no layout change.
 */
public class JdhdLivePlayDelegate extends BaseDelegate<LivePlayBean> {

    /**
     * Called only after a booking toggle request succeeds. This delegate never updates the bean's
     * isBuyMake, so refreshing that state is left to the owner.
     */
    public interface Callback {
        void onAppointButtonClick();
    }

    /**
     * May be null, and the success handler checks for null before calling it.
     */
    private Callback callback;

    public JdhdLivePlayDelegate(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int layoutId() {
        return R.layout.dhapp_floor_item_live_play;
    }

    /**
     * payloads is empty for a full bind. Otherwise each entry is a Bundle whose keys name the
     * fields that changed.
     */
    @Override
    public void onRender(final VH vh, final LivePlayBean data, List<Bundle> payloads) {
        //取得控件
        View itemView = vh.itemView;
        // Views are looked up on every bind because a partial bind still needs them to redraw
        // single fields.
        LaputaCommonImageView ivCover = itemView.findViewById(R.id.dhapp_floor_item_live_data_iv_cover);
        TextView tvTitle = itemView.findViewById(R.id.dhapp_floor_item_live_data_tv_title);
        ViewGroup bottomLayout = itemView.findViewById(R.id.dhapp_floor_item_live_data_layout_bottom);
        final ImageView ivAppoint = itemView.findViewById(R.id.dhapp_floor_item_live_data_iv_appoint);
        TextView tvDesc = itemView.findViewById(R.id.dhapp_floor_item_live_data_tv_desc);
        ViewGroup statusLayout = itemView.findViewById(R.id.dhapp_floor_item_live_data_layout_status);
        TextView tvStatus = itemView.findViewById(R.id.dhapp_floor_item_live_data_tv_status);
        TextView tvData = itemView.findViewById(R.id.dhapp_floor_item_live_data_tv_data);
        // Only JSONException is caught. A malformed styleString skips all drawing below, but both
        // click handlers after this block are still attached.
        try {
            //解析样式JSON
            JSONObject jsonObject = new JSONObject(data.styleString);
            JSONObject coverImageObj = jsonObject.optJSONObject("coverImage");
            JSONObject titleObj = jsonObject.optJSONObject("nameLabel");
            JSONObject bottomLayoutObj = jsonObject.optJSONObject("bottomLayout");
            JSONObject appointObj = jsonObject.optJSONObject("appointImg");
            JSONObject cancelObj = jsonObject.optJSONObject("cancelAppointImg");
            JSONObject descObj = jsonObject.optJSONObject("doctorInfoLabel");
            JSONObject statusLayoutObj = jsonObject.optJSONObject("livePlayStatusLayout");
            JSONObject statusObj = jsonObject.optJSONObject("livePlayStatusLabel");
            JSONObject dataObj = jsonObject.optJSONObject("livePlayDataLabel");
            // The card background, height and bottom bar are restyled on every bind, full or
            // partial, because they depend only on the style JSON.
            renderWholeCard(itemView, jsonObject);
            renderBottomLayout(bottomLayout, bottomLayoutObj);
            //首次渲染全部字段
            if (payloads.isEmpty()) {
                renderCoverImg(ivCover, itemView, data.splashImg, coverImageObj);
                renderLivePlayTitle(tvTitle, data.name, titleObj);
                renderAppointButton(ivAppoint, data.watchStatus, data.liveTimeDown, data.isBuyMake, appointObj, cancelObj);
                renderLivePlayDesc(tvDesc, data.publisher, descObj);
                renderStatusLayout(statusLayout, statusLayoutObj);
                renderStatusText(tvStatus, data.watchStatusText, data.startColor, data.endColor, statusObj);
                renderDataText(tvData, data.showMessage, dataObj);
            } else {//仅仅渲染某个区域的数据
                //取数据
                Bundle bundle = new Bundle();
                for (Bundle payload : payloads) {
                    bundle.putAll(payload);
                }
                //有变化的字段
                if (!bundle.isEmpty()) {
                    // Each key redraws only its own view, and keys not named in the switch are
                    // ignored.
                    for (String item : bundle.keySet()) {
                        switch (item) {
                            case "name": {
                                renderLivePlayTitle(tvTitle, bundle.getString(item), titleObj);
                            }
                            break;
                            // All three keys drive one button, so all three are read together from
                            // the merged bundle. A key missing from it reads as null, 0 or false,
                            // so the button stays visible only if the bundle holds watchStatus
                            // "waiting" and a positive countDown. When more than one of these keys
                            // is present, the button is redrawn once per key with the same values.
                            case "watchStatus":
                            case "countDown":
                            case "appointed": {
                                renderAppointButton(ivAppoint,
                                        bundle.getString("watchStatus"),
                                        bundle.getLong("countDown", 0L),
                                        bundle.getBoolean("appointed", false),
                                        appointObj, cancelObj);
                            }
                            break;
                            case "desc": {
                                renderLivePlayDesc(tvDesc, bundle.getString(item), descObj);
                            }
                            break;
                            // Text and both gradient colors are likewise read together. If either
                            // color is missing, the status background is drawn without a gradient.
                            case "watchStatusText":
                            case "startColor":
                            case "endColor": {
                                renderStatusText(tvStatus,
                                        bundle.getString("watchStatusText"),
                                        bundle.getString("startColor"),
                                        bundle.getString("endColor"),
                                        statusObj);
                            }
                            break;
                            case "livePlayDesc": {
                                renderDataText(tvData, bundle.getString(item), dataObj);
                            }
                            break;
                            case "coverImg": {
                                renderCoverImg(ivCover, itemView, bundle.getString(item), coverImageObj);
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //整个item的点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.nativeWatchUrl)) {
                    BerlinOpenApp.getInstance().openApp(v.getContext(), data.nativeWatchUrl);
                }
            }
        });

        //预约按钮点击事件
        RxView.clicks(ivAppoint)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // Only the first tap in each two-second window reaches this point, because
                    // throttleFirst drops the taps that follow it.
                    @Override
                    public void call(Void aVoid) {
                        // The bean's isBuyMake is passed to the request and picks the toast
                        // wording: true gives the cancel-booking messages, false the booking
                        // messages.
                        LivePlayRequestManager.toggleAppointment(data.isBuyMake, data.channelId, new SimpleJsonCommonRespListener<Object>() {
                            // The bean is not changed here, and the Callback is the only way the
                            // owner hears about success.
                            protected void onSuccessData(Object result) {
                                ToastUtils.show(ActivityManagerUtil.getCurrentActivity(),
                                        data.isBuyMake ? "取消预约成功" : "预约成功");
                                if (callback != null) {
                                    callback.onAppointButtonClick();
                                }
                            }

                            // The toast shows the exception's own message, while onError below
                            // shows a fixed failure text chosen by isBuyMake.
                            @Override
                            public void onFailed(NetErrorException e) {
                                super.onFailed(e);
                                ToastUtils.show(ActivityManagerUtil.getCurrentActivity(), e.getMessage());
                            }

                            @Override
                            public void onError(HttpError error) {
                                super.onError(error);
                                ToastUtils.show(ActivityManagerUtil.getCurrentActivity(),
                                        data.isBuyMake ? "取消预约失败" : "预约失败");
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    // An exception thrown while handling a tap is routed here and shows the
                    // failure toast that matches isBuyMake.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show(ivAppoint.getContext(),
                                data.isBuyMake ? "取消预约失败" : "预约失败");
                    }
                });
    }

    /**
     * The height falls back to 173 when "defaultHeight" is absent. An empty value leaves the card
     * height unchanged.
     */
    private void renderWholeCard(View itemView, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        //全局背景渲染
        JdhdDrawableDecorator.decorate(jsonObject, itemView);
        //默认高度渲染
        String strHeight = jsonObject.optString("defaultHeight", "173");
        if (!TextUtils.isEmpty(strHeight)) {
            LaputaCellUtils.setHeightFormat(Integer.parseInt(strHeight), itemView);
        }
    }

    /**
     * Without a bottomLayout style the bar is left as is. Otherwise its height comes from
     * "layoutHeight" (default 20) and its margins from the "margin" array.
     */
    private void renderBottomLayout(ViewGroup bottomLayout, JSONObject bottomLayoutObj) {
        if (bottomLayoutObj == null) {
            return;
        }
        //布局高度
        LaputaCellUtils.setHeightFormat(
                Integer.parseInt(bottomLayoutObj.optString("layoutHeight", "20")),
                bottomLayout);
        //margin渲染
        JSONArray array = bottomLayoutObj.optJSONArray("margin");
        JdhdMarginDecorator.decorate(array, bottomLayout);
    }

    /**
     * The cover width is applied to both the image and the whole card, so the card is as wide as
     * its cover. Width and height default to 168 by 95 when the style or a key is missing.
     */
    private void renderCoverImg(LaputaCommonImageView ivCover, View itemView, String url, JSONObject jsonObj) {
        //默认起始数据
        String strWidth = "168";
        String strHeight = "95";
        // Default corners are 8, 8, 0, 0 dp. They go through dp2px like the corners supplied in
        // the style.
        int[] resultArray = new int[]{LaputaCellUtils.dp2px(8), LaputaCellUtils.dp2px(8), 0, 0};
        // A missing cover style keeps every default, but the views are still sized and the image
        // is still loaded.
        if (jsonObj != null) {
            strWidth = jsonObj.optString("width", strWidth);
            strHeight = jsonObj.optString("height", strHeight);
            JSONArray cornerArray = jsonObj.optJSONArray("cornerRadiusArray");
            // Only the first four entries are read, and with fewer than four all defaults stay. If
            // one entry fails to parse, the entries before it keep their new values and the rest
            // keep their defaults. For example, ["4","x","4","4"] gives dp2px(4), dp2px(8), 0, 0.
            if (cornerArray != null && cornerArray.length() >= 4) {
                try {
                    for (int i = 0; i < 4; i++) {
                        resultArray[i] = LaputaCellUtils.dp2px(
                                Integer.parseInt(cornerArray.getString(i)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //设置整个item的宽度
        LaputaCellUtils.setSizeFormat(Integer.parseInt(strWidth), -1, itemView);
        //设置ImageView的宽高
        LaputaCellUtils.setSizeFormat(Integer.parseInt(strWidth), Integer.parseInt(strHeight), ivCover);
        //设置图片及圆角
        LaputaCellUtils.setCornerImage(ivCover, url, resultArray, null);
    }

    /**
     * The style is applied before the text. An empty name keeps whatever text the view already
     * shows.
     */
    private void renderLivePlayTitle(TextView tvTitle, String name, JSONObject titleObj) {
        if (titleObj != null) {
            JdhdTextViewDecorator.decorate(titleObj, tvTitle);
        }
        if (!TextUtils.isEmpty(name)) {
            tvTitle.setText(name);
        }
    }

    /**
     * The button shows only while watchStatus is "waiting" and the countdown is positive, so
     * "waiting" with liveTimeDown 0 hides it. Once booked (isBuyMake true), the icon style comes
     * from cancelObj, and before that from appointObj.
     */
    private void renderAppointButton(ImageView ivAppoint, String watchStatus, long liveTimeDown, boolean isBuyMake, JSONObject appointObj, JSONObject cancelObj) {
        if (ivAppoint == null) {
            return;
        }
        //预约按钮逻辑
        if ("waiting".equals(watchStatus) && liveTimeDown > 0) {
            ivAppoint.setVisibility(View.VISIBLE);
            JdhdImageViewDecorator.decorate(isBuyMake ? cancelObj : appointObj, ivAppoint);
        } else {
            ivAppoint.setVisibility(View.GONE);
        }
    }

    /**
     * Same order as the title: style first, then the text only when it is non-empty.
     */
    private void renderLivePlayDesc(TextView tvDesc, String name, JSONObject descObj) {
        //直播主讲人
        if (descObj != null) {
            JdhdTextViewDecorator.decorate(descObj, tvDesc);
        }
        if (!TextUtils.isEmpty(name)) {
            tvDesc.setText(name);
        }
    }

    /**
     * Without a status-layout style the container keeps its current size and look. Otherwise the
     * height comes from "height" (default 16), and the background is applied after it.
     */
    private void renderStatusLayout(ViewGroup layoutStatus, JSONObject statusLayoutObj) {
        //状态容器的渲染
        if (statusLayoutObj != null) {
            //状态容器高度
            LaputaCellUtils.setHeightFormat(
                    Integer.parseInt(statusLayoutObj.optString("height", "16")),
                    layoutStatus);
            JdhdDrawableDecorator.decorate(statusLayoutObj, layoutStatus);
        }
    }

    private void renderStatusText(TextView tvStatus, String statusText, String strColorStart, String strColorEnd, JSONObject statusObj) {
        JSONArray cornerArray = null;
        if (statusObj != null) {
            JdhdTextViewDecorator.decorate(statusObj, tvStatus);
            cornerArray = statusObj.optJSONArray("cornerRadiusArray");
        }
        //状态文字渲染,shape渲染
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // The left-to-right gradient is set only when both color strings are non-empty, for
        // example "#FF0000" to "#0000FF" runs from red to blue.
        if (!TextUtils.isEmpty(strColorStart) && !TextUtils.isEmpty(strColorEnd)) {
            drawable.setColors(new int[]{
                    Color.parseColor(strColorStart),
                    Color.parseColor(strColorEnd),
            });
        }
        if (cornerArray != null && cornerArray.length() >= 4) {
            try {
                // setCornerRadii takes eight values, an x and a y radius for each corner in the
                // order top-left, top-right, bottom-right, bottom-left. Each of the four style
                // entries is therefore converted with dp2px and used twice, giving round corners,
                // so ["4","4","0","0"] rounds only the top corners.
                drawable.setCornerRadii(new float[]{
                        LaputaCellUtils.dp2px(Float.parseFloat(cornerArray.getString(0))),
                        LaputaCellUtils.dp2px(Float.parseFloat(cornerArray.getString(0))),
                        LaputaCellUtils.dp2px(Float.parseFloat(cornerArray.getString(1))),
                        LaputaCellUtils.dp2px(Float.parseFloat(cornerArray.getString(1))),
                        LaputaCellUtils.dp2px(Float.parseFloat(cornerArray.getString(2))),
                        LaputaCellUtils.dp2px(Float.parseFloat(cornerArray.getString(2))),
                        LaputaCellUtils.dp2px(Float.parseFloat(cornerArray.getString(3))),
                        LaputaCellUtils.dp2px(Float.parseFloat(cornerArray.getString(3))),
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This replaces any earlier background of tvStatus, even when the drawable has no colors
        // or corners.
        tvStatus.setBackground(drawable);
        if (!TextUtils.isEmpty(statusText)) {
            //状态文字
            tvStatus.setText(statusText);
        }
    }

    /**
     * Same pattern as the other text fields: optional style, then the text only when showMessage
     * is non-empty.
     */
    private void renderDataText(TextView tvData, String showMessage, JSONObject dataObj) {
        if (dataObj != null) {
            JdhdTextViewDecorator.decorate(dataObj, tvData);
        }
        if (!TextUtils.isEmpty(showMessage)) {
            tvData.setText(showMessage);
        }
    }
}
