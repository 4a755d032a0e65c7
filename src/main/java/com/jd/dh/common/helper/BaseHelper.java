package com.jd.dh.common.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

import jd.cdyjy.inquire.broadcast.BCLocaLightweight;
import jd.cdyjy.jimcore.App;
import jd.cdyjy.jimcore.core.tcp.TcpConstant;
import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

/**
 * Connects a screen to the app's broadcasts: in-app notifications always and, when asked for,
 * the IM service's commands and packets, and hands them to the screen's
 * {@link BaseHelpInterface}. The screen calls onStop and destroy from its own.
 */
public class BaseHelper {

    private Activity activity;
    private BaseHelpInterface helpInterface;

    /**
     * Read once, so destroy unregisters on the same channel the constructor registered on.
     */
    private final boolean multiProcessMode = App.MULTI_PROCESS_MODEM;
    private BroadcastReceiver localReceiver;
    private BroadcastReceiver serviceReceiver;

    /**
     * @param listenService true to hear the IM service's commands and packets as well
     */
    public BaseHelper(Activity activity, BaseHelpInterface helpInterface, boolean listenService) {
        this.activity = activity;
        this.helpInterface = helpInterface;

        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BaseHelper.this.helpInterface != null) {
                    BaseHelper.this.helpInterface.onLocalLightweightNotify(intent);
                }
            }
        };
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(localReceiver, new IntentFilter(BCLocaLightweight.ACTION));

        if (listenService) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(TcpConstant.BROADCAST_SERVICE_COMMAND);
            filter.addAction(TcpConstant.BROADCAST_PACKET_RECEIVED);
            filter.addAction(TcpConstant.BROADCAST_PACKET_SEND);
            serviceReceiver = new ServiceReceiver();
            // An IM service in a process of its own can only reach the app by a system broadcast.
            if (multiProcessMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(serviceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(serviceReceiver, filter);
                }
            } else {
                LocalBroadcastManager.getInstance(activity).registerReceiver(serviceReceiver, filter);
            }
        }
    }

    /**
     * A screen that is finishing stops hearing at once rather than waiting for destroy.
     */
    public void onStop() {
        if (activity != null && activity.isFinishing()) {
            destroy();
        }
    }

    /**
     * Unregisters everything; later broadcasts reach nobody. Safe to call more than once.
     */
    public void destroy() {
        if (activity == null) {
            return;
        }
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
        if (serviceReceiver != null) {
            if (multiProcessMode) {
                activity.unregisterReceiver(serviceReceiver);
            } else {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(serviceReceiver);
            }
        }
        localReceiver = null;
        serviceReceiver = null;
        helpInterface = null;
        activity = null;
    }

    private class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseHelpInterface target = helpInterface;
            if (target == null) {
                return;
            }
            String action = intent.getAction();
            if (TcpConstant.BROADCAST_SERVICE_COMMAND.equals(action)) {
                Serializable param = intent.getSerializableExtra("obj1");
                Serializable data = intent.getSerializableExtra("obj2");
                target.onServiceCommand(intent.getIntExtra("what", -1), param, data);
            } else if (TcpConstant.BROADCAST_PACKET_RECEIVED.equals(action)) {
                Serializable packet = intent.getSerializableExtra("obj1");
                if (packet instanceof BaseMessage) {
                    target.onServiceReceivedPacket((BaseMessage) packet);
                }
            } else if (TcpConstant.BROADCAST_PACKET_SEND.equals(action)) {
                Serializable packet = intent.getSerializableExtra("obj1");
                if (packet instanceof BaseMessage) {
                    target.onServiceSentPacket((BaseMessage) packet);
                }
            }
        }
    }
}
