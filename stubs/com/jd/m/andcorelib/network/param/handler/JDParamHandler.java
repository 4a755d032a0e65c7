// Stand-in for the gateway client's parameter handler base (com.jd.m.andcorelib.network.param):
// one per parameter encoding; it says whether it takes a call and adds parameters to it.
package com.jd.m.andcorelib.network.param.handler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public abstract class JDParamHandler {

    public abstract boolean canHandle(Request request);

    public abstract Request addParams(Request request, Map<String, String> params) throws IOException;
}
