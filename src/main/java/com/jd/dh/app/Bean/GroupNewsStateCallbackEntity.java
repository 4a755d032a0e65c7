/*
 * Serializable result holding a code, a message and a data object that wraps one integer state.
 * The constructor builds that non-static inner wrapper from its third argument, so callers never
 * create it themselves.
 */
package com.jd.dh.app.Bean;

import java.io.Serializable;


public class GroupNewsStateCallbackEntity implements Serializable{

    public int code;
    public String msg;
    public GroupNewsState data;

    public GroupNewsStateCallbackEntity(int code, String msg, int state){
        this.code = code;
        this.msg = msg;
        this.data = new GroupNewsState(state);
    }
    public class GroupNewsState implements Serializable{
        public int state;

        public GroupNewsState(int state) {
            this.state = state;
        }
    }

}
