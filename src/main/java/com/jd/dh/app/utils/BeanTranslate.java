/*
 * Copies the diagnosis id, status, service type and business type of a chat-message row into a new
 * InquireBean.
 */
package com.jd.dh.app.utils;

import androidx.annotation.NonNull;

import com.jd.dh.app.api.Bean.InquireBean;

import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

public class BeanTranslate {

    @NonNull
    public static InquireBean  translateToInquireBean(TbChatMessages tbChatMessages){
        InquireBean inquireBean = new InquireBean();
        // Long.parseLong throws NumberFormatException when diag_id is null or not a whole number,
        // so the row must carry a numeric id.
        inquireBean.setDiagId(Long.parseLong(tbChatMessages.diag_id));
        inquireBean.setDiagStatus(tbChatMessages.diag_stu);
        inquireBean.setServiceType(tbChatMessages.diag_service_type);
        inquireBean.setBusinessType(tbChatMessages.diag_business_type);
        return inquireBean;
    }

}
