/*
 * Cell for the function-group communication floor. It adds no parsing of its own and hands all
 * JSON parsing to LaputaCell.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 功能分组沟通
 */
public class FunGroupCell extends LaputaCell {

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper services) {
        super.parseWith(data, services);
    }
}
