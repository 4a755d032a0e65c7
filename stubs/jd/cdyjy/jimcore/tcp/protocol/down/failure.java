// Stand-in for the IM core's (jd.cdyjy.jimcore) "failure" down packet: the server refused a packet
// of body.type, with the text body.msgtext (also how it signs a user out).
package jd.cdyjy.jimcore.tcp.protocol.down;

import java.io.Serializable;

import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

public class failure extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1L;

        public String type;
        public String msgtext;
    }
}
