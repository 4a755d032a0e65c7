/*
 * View model for one department and its direct children, with a selected flag that the list screen
 * keeps.
 */
package com.jd.dh.app.api.common;

import java.util.ArrayList;
import java.util.List;

public class DepartmentInfoVO {


    //诊点id
    public String deptId;
    //诊点名
    public String deptName;
    //子诊点信息
    public List<DepartmentInfoVO> subDeptList;
    //保存list页是否被选中状态
    public boolean selected = false;


    private DepartmentInfoVO(String deptId, String deptName) {
        this.deptId = deptId;
        this.deptName = deptName;
        subDeptList = null;
    }

    private DepartmentInfoVO(String deptId, String deptName, List<DepartmentInfoVO> subDeptList) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.subDeptList = subDeptList;
    }


    /**
     * Copies one level: the children get no sub-lists of their own. dept.subDepartList and every
     * id must be non-null. Example: mongzhenId "A" and zhuanKeId "B" mark the parent "A" and the
     * child "B" as selected.
     */
    public static DepartmentInfoVO parse(DepartmentHitDTOEntity dept, String mongzhenId, String zhuanKeId) {
        List<DepartmentInfoVO> subList = new ArrayList<>();
        for (DepartmentHitDTOEntity item : dept.subDepartList) {
            DepartmentInfoVO info = new DepartmentInfoVO(item.id, item.departName);
            if (item.id.equals(zhuanKeId)) {
                info.selected = true;
            }
            subList.add(info);
        }
        DepartmentInfoVO mother = new DepartmentInfoVO(dept.id, dept.departName, subList);
        if (dept.id.equals(mongzhenId)) {
            mother.selected = true;
        }
        return mother;
    }


}
