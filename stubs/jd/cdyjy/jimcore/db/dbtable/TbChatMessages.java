// Stand-in for the IM core's (jd.cdyjy.jimcore) chat-message row: one message of a chat session,
// as stored by DbHelper, pushed by the push channel (JSON, field names as keys) and broadcast by
// the IM service. The fields are the ones the app reads and writes.
package jd.cdyjy.jimcore.db.dbtable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import jd.cdyjy.jimcore.db.DbHelper;
import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;
import jd.cdyjy.jimcore.tcp.protocol.down.message_ack;

public class TbChatMessages implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Row id. */
    @Expose public long id;
    /** The client's id of the message; the packets that carry it use it as their id. */
    @Expose public String msgid;
    /** The server's id of the message, known once the server acknowledged it. */
    @Expose public long mid;
    /** The pin of the user whose store holds the row. */
    @Expose public String mypin;
    /** Session id, and group id for a group chat. */
    @Expose public String sid;
    @Expose public String gid;
    /** "sys" for a system notice. */
    @Expose public String render;
    @Expose public String content;
    /** Send or receive time, "yyyy-MM-dd HH:mm:ss". */
    @Expose public String datetime;
    /** Send state: 2 sending, 3 sent (acknowledged), 4 failed. */
    @Expose public int state;

    /** Attachment: remote url, local file, thumbnail and the ext text ({"width":W,"height":H}). */
    @Expose public String url;
    @Expose public String localPath;
    @Expose public String thumbnailPath;
    @Expose public String ext;
    /** Attachment upload state: 1 uploaded, 2 failed. */
    @Expose public int attachmentState;
    @Expose public int showWidth;
    @Expose public int showHeight;
    @Expose public int thumbnailWidth;
    @Expose public int thumbnailHeight;

    /** The consultation the message belongs to. */
    @Expose public String diag_id;
    @Expose public int diag_stu;
    @Expose public int diag_service_type;
    @Expose public int diag_business_type;
    @Expose public Patient patient;

    public static class Patient implements Serializable {
        private static final long serialVersionUID = 1L;

        @Expose public long patientId;

        public long getPatientId() {
            return patientId;
        }
    }

    /** The chat packet that sends this message: id msgid, type "chat_message", this row as body. */
    public BaseMessage convertTbMSGToTcpUpChatMessage() {
        BaseMessage packet = new BaseMessage();
        packet.id = msgid;
        packet.type = "chat_message";
        packet.mBody = this;
        return packet;
    }

    /**
     * The stored message of user pin that an ack packet acknowledges, with the server's mid and
     * state sent; null when packet is no ack or no such message is stored.
     */
    public static TbChatMessages convertToTbChatMsg(String pin, BaseMessage packet) {
        if (!(packet.mBody instanceof message_ack.Body)) {
            return null;
        }
        TbChatMessages msg = DbHelper.getMsg(packet.id);
        if (msg == null || (msg.mypin != null && !msg.mypin.equals(pin))) {
            return null;
        }
        msg.mid = ((message_ack.Body) packet.mBody).mid;
        msg.state = 3;
        return msg;
    }
}
