package com.jd.dh.app.api.mine;

/**
 * 未通过审核的一项资料（DocRepository.getAuditUnpass）
 */
public class QualificationDTOEntity {
}
