/*
 * Serializable department tree node holding an id, a name, a level starting at 1 and child
 * departments.
 */
package com.jd.dh.app.api.common;

import java.io.Serializable;
import java.util.List;

public class DepartmentHitDTOEntity implements Serializable{
    /**
     * 诊点id
     */
    public String id;
    /**
     * 诊点名
     */
    public String departName;
    /**
     * 等级：1：一级诊点;以此类推
     */
    public int departLevel;
    /**
     * 次级专科门诊
     */
    public List<DepartmentHitDTOEntity> subDepartList;


    /**
     * Sets id, name and level only; subDepartList stays null until it is assigned.
     */
    public static DepartmentHitDTOEntity createDepartmentEntity(String departmentName, String departmentID, int level) {
        DepartmentHitDTOEntity department = new DepartmentHitDTOEntity();
        department.id = departmentID;
        department.departName = departmentName;
        department.departLevel = level;
        return department;
    }


}
