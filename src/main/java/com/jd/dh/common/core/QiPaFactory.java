package com.jd.dh.common.core;

import jd.cdyjy.jimcore.tcp.ServiceManager;
import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

/**
 * Sends the app's IM packets through the IM core.
 */
public class QiPaFactory {

    /**
     * Hands a chat up-packet (e.g. an image message whose upload finished) to the IM service to
     * send; the outcome comes back as a packet broadcast.
     */
    public static void sendChatPacket(BaseMessage packet) {
        ServiceManager.getInstance().sendPacket(packet);
    }
}
