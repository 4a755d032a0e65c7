package com.jd.dh.app.ui.prescription.common;

/**
 * 新增处方药品成功回调
 */
public interface RpAddListener extends BaseRpListener {
}
