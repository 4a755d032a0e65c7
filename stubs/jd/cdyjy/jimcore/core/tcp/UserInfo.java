// Stand-in for the IM core's (jd.cdyjy.jimcore) UserInfo: the IM user, known by pin.
package jd.cdyjy.jimcore.core.tcp;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pin;
}
