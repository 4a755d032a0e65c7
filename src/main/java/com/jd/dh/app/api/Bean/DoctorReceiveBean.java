/*
 * Two public flags; toString prints both, e.g. DoctorReceiveBean{showSwitch=true,
 * assignStatus=false}.
 */
package com.jd.dh.app.api.Bean;

public class DoctorReceiveBean {
    public boolean showSwitch;//是否显示分配患者开关
    public boolean assignStatus;//分配患者开关状态

    @Override
    public String toString() {
        return "DoctorReceiveBean{" +
                "showSwitch=" + showSwitch +
                ", assignStatus=" + assignStatus +
                '}';
    }
}
