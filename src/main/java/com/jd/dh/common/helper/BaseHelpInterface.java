package com.jd.dh.common.helper;

import android.content.Intent;

import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

/**
 * What a screen hears through its {@link BaseHelper}. Every call comes on the main thread.
 */
public interface BaseHelpInterface {

    /**
     * A command from the IM service: its code ("what") and its two arguments (null when absent).
     */
    void onServiceCommand(int command, Object param, Object data);

    /**
     * An in-app notification (BCLocaLightweight); the event is its KEY_EVENT extra.
     */
    void onLocalLightweightNotify(Intent intent);

    /**
     * A packet the app sent went out (or failed; see its sendState).
     */
    void onServiceSentPacket(BaseMessage packet);

    /**
     * A packet came in from the IM server.
     */
    void onServiceReceivedPacket(BaseMessage packet);

    /**
     * The user cancelled the waiting dialog of a request.
     */
    void onRequestDialogCancel();
}
