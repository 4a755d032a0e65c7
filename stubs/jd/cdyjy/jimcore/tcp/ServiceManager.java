// Stand-in for the IM core's (jd.cdyjy.jimcore) ServiceManager, the app's way to send packets and
// commands to the IM service. The IM server is not part of this program: they are logged.
package jd.cdyjy.jimcore.tcp;

import android.util.Log;

import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

public class ServiceManager {
    private static final String TAG = "ServiceManager";
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** Sends a packet (e.g. a chat message) to the IM server. */
    public void sendPacket(BaseMessage packet) {
        Log.d(TAG, "send packet " + packet.type + " id=" + packet.id);
    }

    /** Sets a session's state (e.g. shielded or on top) on the server. */
    public void sendSetSessionStatusCommend(String sid, int status) {
        Log.d(TAG, "set session status sid=" + sid + " status=" + status);
    }
}
