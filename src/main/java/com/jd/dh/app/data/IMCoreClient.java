/*
 * Bridges IM core broadcasts to one chat listener on the main thread. The constructor registers a
 * receiver for five actions, either process-wide or through LocalBroadcastManager, depending on
 * App.MULTI_PROCESS_MODEM. Sent and received packets are posted to a main-looper handler, service
 * commands become handler messages, and pull and session-status bodies go straight to
 * MessagePullManager. Callers construct the client, call registerChatMessageEvent to choose a
 * session id and listener, and call destroy once to unregister. The callbacks read the registered
 * id, the all-sessions flag and the listener.
 */
package com.jd.dh.app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

import jd.cdyjy.jimcore.App;
import jd.cdyjy.jimcore.core.tcp.TcpConstant;
import jd.cdyjy.jimcore.core.utils.LogUtils;
import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;
import jd.cdyjy.jimcore.tcp.MessagePullManager;
import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;
import jd.cdyjy.jimcore.tcp.protocol.down.failure;
import jd.cdyjy.jimcore.tcp.protocol.down.message_ack;
import jd.cdyjy.jimcore.tcp.protocol.down.pull_result;
import jd.cdyjy.jimcore.tcp.protocol.down.session_status_result;

/**
 * IM服务事件客户端
 */
public class IMCoreClient {
    public static final String TAG = "IMCoreClient";
    /**
     * Passing this value as the sid to registerChatMessageEvent lets every incoming chat message
     * reach the listener, whatever its sid or gid.
     */
    public static final String ALL_SESSIONS = "all_chat_session";
    private Context context; // 上下文实例
    /**
     * Read once per instance, so destroy unregisters through the same channel the constructor
     * used.
     */
    private boolean multiProcessMode = App.MULTI_PROCESS_MODEM;
    private IMCoreServiceEventHandler uiThreadHandler; // 主线程handler
    private IMCoreBroadcastReceiver imCoreBroadcastReceiver; // 广播接收器
    private OnChatMessageEventListener chatMessageEventListener; // 消息更新回调

    /**
     * Null until registerChatMessageEvent runs; TextUtils.equals treats two nulls as equal, so a
     * message with a null sid or gid would match, but the listener is also null then and nothing
     * is delivered.
     */
    private String registerSid = null;

    /**
     * monitoring all session message
     */
    private boolean registerAllSessions = false;

    /**
     * 构造函数
     *
     * @param context 上下文实例
     */
    public IMCoreClient(@NonNull Context context) {
        this.context = context;
        // Bound to the main looper, so every listener callback in this class runs on the UI
        // thread.
        this.uiThreadHandler = new IMCoreServiceEventHandler(Looper.getMainLooper(), this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TcpConstant.BROADCAST_SERVICE_COMMAND);
        intentFilter.addAction(TcpConstant.BROADCAST_PACKET_RECEIVED);
        intentFilter.addAction(TcpConstant.BROADCAST_PACKET_SEND);
        intentFilter.addAction(TcpConstant.BROADCAST_SESSION_PILL);
        intentFilter.addAction(TcpConstant.BROADCAST_SESSION_STATUS);
        imCoreBroadcastReceiver = new IMCoreBroadcastReceiver();

        // register broadcast
        if (multiProcessMode) {
            // From API 33 the receiver is registered as not exported, so in multi-process mode it
            // does not take broadcasts from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(imCoreBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(imCoreBroadcastReceiver, intentFilter);
            }
        } else {
            // LocalBroadcastManager delivers only intents sent through it inside this process.
            LocalBroadcastManager.getInstance(context).registerReceiver(imCoreBroadcastReceiver, intentFilter);
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // unregister broadcast
        if (multiProcessMode) {
            // Destroy must run only once: it nulls the context below, so in multi-process mode a
            // second call fails on the null context.
            context.unregisterReceiver(imCoreBroadcastReceiver);
        } else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(imCoreBroadcastReceiver);
        }
        this.context = null;
        // handler clear
        this.uiThreadHandler.onDestroy();
    }

    /**
     * Only one listener and session id are kept, and a new call replaces both. Example: sid "s1"
     * accepts messages whose sid or gid is "s1", while ALL_SESSIONS accepts every message.
     */
    public void registerChatMessageEvent(String sid, OnChatMessageEventListener listener) {
        registerSid = sid;
        registerAllSessions = TextUtils.equals(ALL_SESSIONS, registerSid);
        this.chatMessageEventListener = listener;
    }

    /**
     * 收到数据包事件
     *
     * @param packet
     */
    private void onReceivePacketEvent(@NonNull BaseMessage packet) {
        // For ack or failure packets about duo, chat or revoke messages, the raw packet goes to
        // onSendChatMessage first and the state update follows. An ack passes the body's mid with
        // state 3; a failure passes mid 0 with state 4. A bare revoke_message packet only triggers
        // onSendChatMessage, and other types are ignored.
        if ("ack".equals(packet.type)) {
            if (packet.mBody instanceof message_ack.Body) {
                message_ack.Body body = (message_ack.Body) packet.mBody;
                if ("duo_message".equals(body.type) || "chat_message".equals(body.type) || "revoke_message".equals(body.type)) {
                    notifySendChatMessage(packet);
                    notifyUpdateChatMessageState(body.mid, packet.id, 3);
                }
            }
        } else if ("failure".equals(packet.type)) {
            if (packet.mBody instanceof failure.Body) {
                failure.Body body = (failure.Body) packet.mBody;
                if ("duo_message".equals(body.type) || "chat_message".equals(body.type) || "revoke_message".equals(body.type)) {
                    notifySendChatMessage(packet);
                    notifyUpdateChatMessageState(0, packet.id, 4);
                }
            }
        } else if ("revoke_message".equals(packet.type)) {
            notifySendChatMessage(packet);
        }
    }

    /**
     * 发送数据包事件
     *
     * @param packet
     */
    private void onSendPacketEvent(@NonNull BaseMessage packet) {
        // A chat or duo packet whose sendState is 3 gets the same update as a failure packet,
        // state 4 with mid 0; revoke packets and other states are ignored here.
        if ((TextUtils.equals("duo_message", packet.type) || TextUtils.equals("chat_message", packet.type)) && 3 == packet.sendState) {
            notifyUpdateChatMessageState(0, packet.id, 4);
        }
    }

    /**
     * 收到消息事件
     *
     * @param chatMessages
     */

    private void onReceiveChatMessage(@NonNull TbChatMessages chatMessages) {
        if (TextUtils.equals(chatMessages.sid, registerSid)
                || TextUtils.equals(chatMessages.gid, registerSid)
                || registerAllSessions) {
            if (chatMessageEventListener != null) {
                chatMessageEventListener.onReceiveChatMessage(chatMessages);
            }
        }
    }

    /**
     * 通知
     *
     * @param mid
     * @param id
     * @param state
     */
    private void notifyUpdateChatMessageState(long mid, @NonNull String id, int state) {
        if (chatMessageEventListener != null) {
            chatMessageEventListener.onUpdateChatMessageState(mid, id, state);
        }
    }

    /**
     * 发送数据包
     *
     * @param packet
     */
    private void notifySendChatMessage(@NonNull BaseMessage packet) {
        if (chatMessageEventListener != null) {
            chatMessageEventListener.onSendChatMessage(packet);
        }
    }

    /**
     * IM core broadcast receiver
     */
    private class IMCoreBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TcpConstant.BROADCAST_PACKET_RECEIVED.equals(action)) {
                // Each action carries its payload in the "obj1" extra; a missing packet is
                // dropped.
                BaseMessage packet = (BaseMessage) intent.getSerializableExtra("obj1");
                if (packet != null) {
                    notifyReceivePacketEvent(packet);
                }
            } else if (TcpConstant.BROADCAST_PACKET_SEND.equals(action)) {
                BaseMessage packet = (BaseMessage) intent.getSerializableExtra("obj1");
                if (packet != null) {
                    notifySendPacketEvent(packet);
                }
            } else if (TcpConstant.BROADCAST_SERVICE_COMMAND.equals(action)) {
                int what = intent.getIntExtra("what", -1);
                LogUtils.d(TAG, "onServiceNotifyBroadcast: what is " + what);
                // The whole intent rides as msg.obj and the handler pulls "obj1" from it; what
                // defaults to -1 when absent and then matches no case.
                Message message = uiThreadHandler.obtainMessage(what, intent);
                uiThreadHandler.sendMessage(message);
            } else if (TcpConstant.BROADCAST_SESSION_PILL.equals(action)) {
                // These bodies skip the handler and the listener and are stored in the
                // MessagePullManager singleton on the receiver's thread, with no null check.
                pull_result.Body body = (pull_result.Body) intent.getSerializableExtra("obj1");
                MessagePullManager.getInstance().setBody(body);
            } else if (TcpConstant.BROADCAST_SESSION_STATUS.equals(action)) {
                session_status_result.Body body = (session_status_result.Body) intent.getSerializableExtra("obj1");
                MessagePullManager.getInstance().setSessionStatusBody(body);
            }
        }

        /**
         * 发送事件到当前监听器
         */
        private void notifyReceivePacketEvent(@NonNull final BaseMessage packet) {
            // Posting hands the packet to the main-looper handler, so the listener sees it only
            // after onReceive returns.
            uiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    onReceivePacketEvent(packet);
                }
            });
        }

        /**
         * 发送事件到当前监听器
         *
         * @param packet
         */
        private void notifySendPacketEvent(@NonNull final BaseMessage packet) {
            uiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSendPacketEvent(packet);
                }
            });
        }

    }

    /**
     * 发送数据包的状态
     */
    public interface OnChatMessageEventListener {
        /**
         * Receives
         */
        void onReceiveChatMessage(@NonNull TbChatMessages chatMessages);

        /**
         * Sending state updates
         */
        void onUpdateChatMessageState(long mid, @NonNull String id, int state);

        void onSendChatMessage(@NonNull BaseMessage baseMessage);

    }

    private static class IMCoreServiceEventHandler extends Handler {
        private boolean hasDestroy = false;
        private IMCoreClient coreClient = null;

        IMCoreServiceEventHandler(Looper looper, IMCoreClient coreClient) {
            super(looper);
            this.coreClient = coreClient;
        }

        @Override
        public void handleMessage(Message msg) {
            // Set by destroy, so commands still queued when the client is released are dropped.
            if (hasDestroy) {
                return;
            }

            Serializable argument = null;
            if (msg.obj instanceof Intent) {
                Intent intent = (Intent) msg.obj;
                argument = intent.getSerializableExtra("obj1");
            }
            switch (msg.what) {
                // Only this what code is handled, and only when obj1 holds TbChatMessages; every
                // other code is ignored.
                case 1165: {
                    if (argument instanceof TbChatMessages) {
                        TbChatMessages chatMessages = (TbChatMessages) argument;
                        if (coreClient != null) {
                            coreClient.onReceiveChatMessage(chatMessages);
                        }
                    }
                }
                break;
            }
        }

        void onDestroy() {
            this.hasDestroy = true;
        }
    }
}
