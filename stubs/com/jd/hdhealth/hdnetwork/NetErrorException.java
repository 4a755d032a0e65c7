// Stand-in for the health network SDK's NetErrorException (com.jd.hdhealth.hdnetwork): a reply
// whose envelope code is not 0, with the server's message.
package com.jd.hdhealth.hdnetwork;

public class NetErrorException extends Exception {

    private final int code;

    public NetErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "NetErrorException{code=" + code + ", msg=" + getMessage() + "}";
    }
}
