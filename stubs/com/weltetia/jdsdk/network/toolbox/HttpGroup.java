// Stand-in for the container's HTTP toolbox HttpGroup (com.weltetia.jdsdk.network.toolbox): only
// its task listener, which BaseRequestManager.request answers on the main thread.
package com.weltetia.jdsdk.network.toolbox;

public class HttpGroup {

    public interface HttpTaskListener {

        /** The reply body of a call that the server answered with a 2xx status. */
        void onEnd(String response);

        /** The call failed: no connection, or a non-2xx status. */
        void onError(HttpError error);
    }
}
