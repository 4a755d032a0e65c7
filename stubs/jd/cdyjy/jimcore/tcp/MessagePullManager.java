// Stand-in for the IM core's (jd.cdyjy.jimcore) MessagePullManager: keeps the latest pull answer
// and session states that the IM service broadcast.
package jd.cdyjy.jimcore.tcp;

import android.util.Log;

import jd.cdyjy.jimcore.tcp.protocol.down.pull_result;
import jd.cdyjy.jimcore.tcp.protocol.down.session_status_result;

public class MessagePullManager {
    private static final MessagePullManager INSTANCE = new MessagePullManager();

    private pull_result.Body body;
    private session_status_result.Body sessionStatusBody;

    public static MessagePullManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setBody(pull_result.Body body) {
        this.body = body;
        Log.d("MessagePullManager", "pull result " + body);
    }

    public synchronized void setSessionStatusBody(session_status_result.Body body) {
        this.sessionStatusBody = body;
        Log.d("MessagePullManager", "session status " + body);
    }
}
