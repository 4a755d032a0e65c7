// Stand-in for the IM core's (jd.cdyjy.jimcore) MyInfo: holds the IM user signed in on this device
// (mMy.pin stays null until someone signs the IM core in).
package jd.cdyjy.jimcore.core.ipc_global;

import jd.cdyjy.jimcore.core.tcp.UserInfo;

public class MyInfo {
    public static UserInfo mMy = new UserInfo();
}
