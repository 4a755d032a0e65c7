// Stand-in for the container's HTTP toolbox HttpError (com.weltetia.jdsdk.network.toolbox): a call
// that got no 2xx reply.
package com.weltetia.jdsdk.network.toolbox;

public class HttpError extends Exception {

    public HttpError(String message, Throwable cause) {
        super(message, cause);
    }
}
