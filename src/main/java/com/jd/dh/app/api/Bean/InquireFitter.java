/*
 * Describes one filter option that pairs a label with an inquiry service type and tracks whether
 * it is selected. The constructor fixes the label and type, and setSelected toggles the choice
 * later.
 */
package com.jd.dh.app.api.Bean;

public class InquireFitter {
    /**
     * 名称
     */
    private String name;
    /**
     * 服务类型
     */
    private int diagType;
    /**
     * The constructor does not set this, so every new option starts unselected.
     */
    private boolean isSelected;


    public InquireFitter(String name, int diagType) {
        this.name = name;
        this.diagType = diagType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDiagType() {
        return diagType;
    }

    public void setDiagType(int diagType) {
        this.diagType = diagType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
