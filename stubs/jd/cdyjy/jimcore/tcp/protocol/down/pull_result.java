// Stand-in for the IM core's (jd.cdyjy.jimcore) "pull_result" down packet: the answer to a pull of
// a session's messages.
package jd.cdyjy.jimcore.tcp.protocol.down;

import java.io.Serializable;

import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

public class pull_result extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
