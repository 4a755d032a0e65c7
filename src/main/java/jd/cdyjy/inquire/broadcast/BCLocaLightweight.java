/*
 * Builds in-process broadcast intents for chat, inquiry and upload events, all under the single
 * action ACTION. Every builder puts the event name under KEY_EVENT, so a receiver registered for
 * ACTION must switch on that extra to tell events apart. The notify methods send through
 * LocalBroadcastManager, which delivers only to receivers registered with it inside this app
 * process. The create methods only build and return the intent, so the caller decides when and how
 * to send it. The meaning and type of KEY_VALUE, KEY_VALUE2 and KEY_VALUE3 change per event, so a
 * receiver must read each with the getter matching what that event's builder put.
 */
package jd.cdyjy.inquire.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;
import jd.cdyjy.jimcore.db.dbtable.TbContactInfo;
import jd.cdyjy.jimcore.tools.ErpInfoGet;

/**
 * 本地广播
 */
public final class BCLocaLightweight {

    /**键值*/
    public static final String KEY_EVENT = "key";
    /**事件ID*/
    public static final String KEY_EVENT_ID = "key.id";
    /**error code that return to query thread provided*/
    public static final String KEY_RESULT = "key.result";
    /**description of failure*/
    public static final String KEY_MSG = "key.msg";
    /**optional values*/
    public static final String KEY_VALUE = "value";
    /**optional values*/
    public static final String KEY_VALUE2 = "value2";
    /**optional values*/
    public static final String KEY_VALUE3 = "value3";

    /**默认值
     * KEY_RESULT - error code that return to query thread provided*/
    public static final int RESULT_DEFAULT = 0;
    /**OK*/
    public static final int RESULT_OK = 1;
    /**操作失败*/
    public static final int RESULT_FAILURE = 2;
    /**there has no data*/
    public static final int RESULT_NO_DATA = 4;

    /** 事件：服务断开连接 */
    public static final String EVENT_DISCONNECT_CORE_SERVICE = "disconnect_core_svr";
    /** 事件：服务连接成功 */
    public static final String EVENT_CONNECTED_CORE_SERVICE = "connected_core_svr";
    /**事件：检查版本通知*/
    public static final String EVENT_UPDATE = "ieq_version_control";
    /**事件：远程erp接口调用*/
    public static final String EVENT_IEP_ERP_GET = "iep_erp_get";
    /**事件：耳机插拔事件*/
    public static final String EVENT_SET_EARPLUG_MODE = "set_is_earplug_mode";
    /**事件：商家微信分享*/
    public static final String EVENT_SHARE_PHOTO = "share_photo";
    /**事件：多usr联系人列表erp资料获取*/
    public static final String EVENT_IEP_ERP_GET2 = "iep_erp_get2";
    /** 事件：图片上传完成 KEY_VALUE:uri  KEY_VALUE2:信息的dbId KEY_VALUE3:本地路径*/
    public static final String EVENT_IMAGEUPLOAD_COMPLETE = "image_upload_complete";
    /** 事件：图片task创建 */
    public static final String EVENT_IMAGEUPLOAD_CREATE = "image_upload_create";
    /** 事件：逐条变为已读，KEY_VALUE:String-sessionId KEY_VALUE2:int-未读消息数 */
    public static final String EVENT_MESSAGE_AS_READ = "message_as_read";
    /** 开始聊天 KEY_VALUE：String-userId，KEY_VALUE2:String-sessionId */
    public static final String EVENT_CHATTING_OPEN = "chatting_show";
    /** 更新接诊中数量 */
    public static final String EVENT_UPDATE_INQUIRING_COUNT = "update_inquiring_count";
    /** 更新等待接诊数量 */
    public static final String EVENT_UPDATE_WAITING_INQUIRE_COUNT = "update_waitinginquire_count";
    /** 更新已完成问诊数量 */
    public static final String EVENT_UPDATE_COMPLETE_INQUIRE_COUNT = "update_completeinquire_count";
    /** 订单进入接诊中 */
    public static final String EVENT_INQUIRING = "inquiring";
    /** 患者问诊被拒绝 */
    public static final String EVENT_INQUIRE_REJECT = "inquire_reject";
    /** 订单变为已退出状态 */
    public static final String EVENT_INQUIRE_COMPLETE = "inquire_complete";
    /** 全部问诊结束 */
    public static final String EVENT_INQUIRE_TYPE_COMPLETE = "inquire_type_complete";
    /** 等待接诊中超时 */
    public static final String EVENT_WAITING_INQUIRE_OVERTIME = "waiting_inquire_overtime";
    /** 历史问诊超时 */
    public static final String EVENT_HISTORY_INQUIRE_OVERTIME = "history_inquire_overtime";
    /** 图片上传失败 KEY_VALUE:信息的dbId KEY_VALUE2:本地路径 */
    public static final String EVENT_IMAGEUPLOAD_ERR = "image_upload_err";
    /** KEY_VALUE： 消息ids */
    public static final String EVENT_DELETE_MESSAGE = "delete_messages";
    /** KEY：iep_message_hidden */
    public static final String EVENT_IEP_MESSAGE_HIDDEN = "iep_message_hidden";
    /** 用户点击拍照，跳转至集成方处理*/
    public static final String EVENT_OPEN_CAMERA = "open_camera";
    /** 用户点击图片，跳转至集成方处理*/
    public static final String EVENT_OPEN_IMG_GALLERY = "open_img_gallery";
    /**
     * 事件：问诊聊天页关闭
     */
    public static final String EVENT_CHATTING_FINISH = "chatting_finish";
    /**
     * Sent by notifyRefreshList with only the event key and no value extras.
     */
    public static final String EVENT_REFRESH_LIST = "refresh_list";
    /**
     * 事件：所有未阅读消息数量
     */
    public static final String EVENT_COUNT_FOR_ALL_UNREAD = "count_for_all_unread";

    /**
     * 事件：清空最新消息
     */
    public static final String EVENT_CLEAR_LAST_MSG = "clear_last_msg";
    /**
     * 事件：clear_chat_message
     */
    public static final String EVENT_CLEAR_CHAT_MESSAGE = "clear_chat_message";
    /**
     * Sent by notifyFragmentDataRefresh with only the event key.
     */
    public static final String EVENT_FRAGMENT_DATA_REFRESH = "inquire_fragment_data_refresh";
    /**
     * A different string from EVENT_DISCONNECT_CORE_SERVICE, sent by notifyServiceDisconnected. A
     * receiver listening for one of the two will not see the other.
     */
    public static final String EVENT_SERVICE_DISCONNECTED = "service_disconnected";

    /**
     * No method in this class sends this event. A sender must put this string under KEY_EVENT on
     * an ACTION intent for receivers to match it.
     */
    public static final String EVENT_START_CHAT_BY_UID = "start_chat_by_uid";

    /**
     * Like the keys below it, this event has no builder in this class, so any extras it carries
     * depend on whoever broadcasts it.
     */
    public static final String EVENT_MESSAGE_FORWARD = "message_forward";

    public static final String EVENT_DOWNLOAD_TASKER_FINISHED = "download_finished";

    public static final String EVENT_SET_SHOW_NAME = "set_show_name";

    public static final String EVENT_SET_MUTE_MODE = "set_mute_mode";

    /**
     * 本地广播的Action
     */
    public static final String ACTION = "local.notify";

    /**
     * Sends only the event key; no mode value is attached to the intent.
     */
    public static void notifySetEarplugMode(Context context) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_SET_EARPLUG_MODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Returns the intent without sending it. The result and msg extras are put even when msg is
     * null, unlike createUpdateCheckIntent.
     */
    public static Intent creatMsgDeleteIntent(int result, String msg) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_IEP_MESSAGE_HIDDEN);
        intent.putExtra(BCLocaLightweight.KEY_RESULT, result);
        intent.putExtra(BCLocaLightweight.KEY_MSG, msg);
        return intent;
    }

    /**
     * A value of -1 leaves KEY_VALUE out, and a null or empty msg leaves KEY_MSG out. Receivers
     * then get their own getter default. Example: (RESULT_OK, -1, "") yields only KEY_EVENT
     * "ieq_version_control" and KEY_RESULT 1.
     */
    public static Intent createUpdateCheckIntent(int result, int value, String msg) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_UPDATE);
        intent.putExtra(BCLocaLightweight.KEY_RESULT, result);
        if (-1 != value) {
            intent.putExtra(KEY_VALUE, value);
        }
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra(BCLocaLightweight.KEY_MSG, msg);
        }
        return intent;
    }

    /**
     * All three values are strings, put in the order uri, dbId, local path under KEY_VALUE,
     * KEY_VALUE2 and KEY_VALUE3.
     */
    public static void notifyImageUpLoadComplete(Context context, String uri, String dbId, String localpath) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_IMAGEUPLOAD_COMPLETE);
        intent.putExtra(KEY_VALUE, uri);
        intent.putExtra(KEY_VALUE2, dbId);
        intent.putExtra(KEY_VALUE3, localpath);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * In this event the dbId moves to KEY_VALUE and the local path to KEY_VALUE2. A receiver
     * handling both upload events cannot read them with the same key layout as the complete event.
     */
    public static void notifyImageUpLoadErr(Context context, String dbId, String localpath) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_IMAGEUPLOAD_ERR);
        intent.putExtra(KEY_VALUE, dbId);
        intent.putExtra(KEY_VALUE2, localpath);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**商品微信分享*/
    public static void notifyPhotoShare(Context context, TbChatMessages message) {

        // Intent.putExtra has no plain Object overload, so the message goes in as a Serializable
        // or Parcelable. Receivers must read it back with the matching getter.
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_SHARE_PHOTO);
        intent.putExtra(KEY_VALUE, message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**刷新全部未阅读消息数*/
    public static void notifyAllUnreadCount(Context context, int count) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_COUNT_FOR_ALL_UNREAD);
        // The count is an int under KEY_VALUE, so receivers read it with getIntExtra.
        intent.putExtra(KEY_VALUE, count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知 订单列表重新加载数据
     */
    public static void notifyFragmentDataRefresh(Context context) {
        // No extras besides the event key; receivers reload on the event alone.
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_FRAGMENT_DATA_REFRESH);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyMessageAsRead(Context context, String sessionId, int unreadmsgcount) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_MESSAGE_AS_READ);
        // The sessionId is a String under KEY_VALUE, and the unread count is an int under
        // KEY_VALUE2.
        intent.putExtra(KEY_VALUE, sessionId);
        intent.putExtra(KEY_VALUE2, unreadmsgcount);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyInquireReject(Context context) {

        // No extras besides the event key.
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_INQUIRE_REJECT);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyInquiring(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_INQUIRING);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * This and the next two methods share one layout: an int count under KEY_VALUE, with only the
     * event name differing. Example: notifyUpdateWaitingInquireCount(ctx, 3) sends KEY_EVENT
     * "update_waitinginquire_count" and KEY_VALUE 3.
     */
    public static void notifyUpdateInquiringCount(Context context, int count) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_INQUIRING_COUNT);
        intent.putExtra(BCLocaLightweight.KEY_VALUE, count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Same layout as notifyUpdateInquiringCount; only the event name differs.
     */
    public static void notifyUpdateWaitingInquireCount(Context context, int count) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_WAITING_INQUIRE_COUNT);
        intent.putExtra(BCLocaLightweight.KEY_VALUE, count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Same layout again, under EVENT_UPDATE_COMPLETE_INQUIRE_COUNT.
     */
    public static void notifyUpdateCompleteInquireCount(Context context, int count) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_COMPLETE_INQUIRE_COUNT);
        intent.putExtra(BCLocaLightweight.KEY_VALUE, count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * No extras besides the event key.
     */
    public static void notifyInquireTypeComplete(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_INQUIRE_TYPE_COMPLETE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No extras besides the event key.
     */
    public static void notifyWaitingInquireOvertime(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_WAITING_INQUIRE_OVERTIME);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The user id goes under KEY_VALUE and the sessionId under KEY_VALUE2, both as Strings.
     */
    public static void notifyChattingOpen(Context context, String usr, String sessionId) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_CHATTING_OPEN);
        intent.putExtra(KEY_VALUE, usr);
        intent.putExtra(KEY_VALUE2, sessionId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns an unsent intent. resultPack's eventId, resultKey and msg are copied into
     * KEY_EVENT_ID, KEY_RESULT and KEY_MSG, and the single contact goes under KEY_VALUE.
     * resultPack must be non-null, because its fields are read directly.
     */
    public static Intent createGetContactInfoIntent(ErpInfoGet.ResultPack resultPack, TbContactInfo result) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_IEP_ERP_GET);
        intent.putExtra(BCLocaLightweight.KEY_EVENT_ID, resultPack.eventId);
        intent.putExtra(BCLocaLightweight.KEY_RESULT, resultPack.resultKey);
        intent.putExtra(BCLocaLightweight.KEY_MSG, resultPack.msg);
        intent.putExtra(KEY_VALUE, result);
        return intent;
    }

    /**
     * Same layout as createGetContactInfoIntent, but under EVENT_IEP_ERP_GET2 with a list.
     * ArrayList resolves to the Serializable overload of putExtra, so receivers read the list with
     * getSerializableExtra.
     */
    public static Intent createGetContactInfoIntent2(ErpInfoGet.ResultPack resultPack, ArrayList<TbContactInfo> result) {

        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_IEP_ERP_GET2);
        intent.putExtra(BCLocaLightweight.KEY_EVENT_ID, resultPack.eventId);
        intent.putExtra(BCLocaLightweight.KEY_RESULT, resultPack.resultKey);
        intent.putExtra(BCLocaLightweight.KEY_MSG, resultPack.msg);
        intent.putExtra(BCLocaLightweight.KEY_VALUE, result);
        return intent;
    }


    /**
     * No extras besides the event key.
     */
    public static void notifyConnectedCoreService(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_CONNECTED_CORE_SERVICE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No extras besides the event key. This is a distinct string from EVENT_SERVICE_DISCONNECTED.
     */
    public static void notifyDisconnectCoreService(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_DISCONNECT_CORE_SERVICE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No extras besides the event key.
     */
    public static void notifyServiceDisconnected(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_SERVICE_DISCONNECTED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No extras besides the event key.
     */
    public static void notifyRefreshList(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_REFRESH_LIST);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No extras besides the event key.
     */
    public static void notifyHistoryInquireOvertime(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(BCLocaLightweight.KEY_EVENT, EVENT_HISTORY_INQUIRE_OVERTIME);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
