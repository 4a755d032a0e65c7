// Stand-in for the IM core's (jd.cdyjy.jimcore) TcpConstant: the broadcast actions by which the IM
// service tells the app about packets (the packet or body in the extra "obj1"), and the mode flag.
package jd.cdyjy.jimcore.core.tcp;

public class TcpConstant {
    /** A command from the service; extras "what" (int) and "obj1". */
    public static final String BROADCAST_SERVICE_COMMAND = "jd.cdyjy.jimcore.BROADCAST_SERVICE_COMMAND";
    /** A packet came in from the server; "obj1" is the BaseMessage. */
    public static final String BROADCAST_PACKET_RECEIVED = "jd.cdyjy.jimcore.BROADCAST_PACKET_RECEIVED";
    /** A packet went out (or failed to); "obj1" is the BaseMessage. */
    public static final String BROADCAST_PACKET_SEND = "jd.cdyjy.jimcore.BROADCAST_PACKET_SEND";
    /** A message pull finished; "obj1" is the pull_result.Body. */
    public static final String BROADCAST_SESSION_PILL = "jd.cdyjy.jimcore.BROADCAST_SESSION_PULL";
    /** Session states came in; "obj1" is the session_status_result.Body. */
    public static final String BROADCAST_SESSION_STATUS = "jd.cdyjy.jimcore.BROADCAST_SESSION_STATUS";

    /** The core serves the Timline office IM; this app is not Timline. */
    public static boolean IS_TIMLINE_MODE = false;
}
