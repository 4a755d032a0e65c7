// Stand-in for the IM core's (jd.cdyjy.jimcore) BaseMessage: one packet of the IM protocol, as the
// IM service broadcasts it to the app (see TcpConstant): its id, its type ("chat_message", "ack",
// "failure", ...), its body and, for a packet the app sent, its send state.
package jd.cdyjy.jimcore.tcp.protocol;

import java.io.Serializable;

public class BaseMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String type;
    public Serializable mBody;
    public int sendState;
}
