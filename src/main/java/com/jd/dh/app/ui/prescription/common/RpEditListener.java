package com.jd.dh.app.ui.prescription.common;

/**
 * 修改处方药品成功回调
 */
public interface RpEditListener extends BaseRpListener {
}
