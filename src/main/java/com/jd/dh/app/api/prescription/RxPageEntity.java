package com.jd.dh.app.api.prescription;

import java.util.List;

/**
 * One page of prescriptions. data is null when the reply has none.
 */
public class RxPageEntity {
    public List<RxDetailEntity> data;
}
