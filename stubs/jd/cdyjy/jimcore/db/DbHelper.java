// Stand-in for the IM core's (jd.cdyjy.jimcore) DbHelper: the store of chat messages, kept in
// memory by msgid for the process.
package jd.cdyjy.jimcore.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

public class DbHelper {
    private static final Map<String, TbChatMessages> MESSAGES = new ConcurrentHashMap<>();

    /** The stored message with this msgid, or null. */
    public static TbChatMessages getMsg(String msgid) {
        return msgid == null ? null : MESSAGES.get(msgid);
    }

    /** Stores the whole message under its msgid, replacing what was stored. */
    public static void updateMsg(TbChatMessages msg) {
        MESSAGES.put(msg.msgid, msg);
    }

    /** Stores only the send and attachment states of the message stored under its msgid. */
    public static void updateMsg2(TbChatMessages msg) {
        TbChatMessages stored = MESSAGES.get(msg.msgid);
        if (stored == null) {
            return;
        }
        stored.state = msg.state;
        stored.attachmentState = msg.attachmentState;
    }
}
