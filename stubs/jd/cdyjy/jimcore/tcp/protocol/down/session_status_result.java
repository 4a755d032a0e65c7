// Stand-in for the IM core's (jd.cdyjy.jimcore) "session_status_result" down packet: the states of
// the user's sessions.
package jd.cdyjy.jimcore.tcp.protocol.down;

import java.io.Serializable;

import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

public class session_status_result extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
