// Stand-in for the IM core's (jd.cdyjy.jimcore) "ack" down packet: the server took the message
// whose id the packet carries, of body.type, and gave it the server id body.mid.
package jd.cdyjy.jimcore.tcp.protocol.down;

import java.io.Serializable;

import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

public class message_ack extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1L;

        public String type;
        public long mid;
    }
}
