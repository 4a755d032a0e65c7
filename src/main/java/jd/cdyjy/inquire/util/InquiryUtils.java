/*
 * Joins the sids of inquiry beans into a comma-separated list of double-quoted SQL string values.
 */
package jd.cdyjy.inquire.util;

import com.jd.dh.app.api.Bean.InquireBean;

import java.util.List;
import java.util.Locale;

/**
 * 问诊相关的辅助函数
 */

public class InquiryUtils {
    /**
     * Sids a and b"c give "a","b""c". An empty list gives an empty string, a null list gives null,
     * and a null sid becomes "null".
     */
    public static String inquiryIdsForSql(List<InquireBean> inquireBeans) {
        if (inquireBeans != null) {
            StringBuilder sb = new StringBuilder();
            for (InquireBean inquireBean : inquireBeans) {
                if (sb.length() > 0) {
                    sb.append(',');
                }

                // 双引号加倍转义，避免sid破坏SQL语句
                sb.append(String.format(Locale.CHINA, "\"%s\"", String.valueOf(inquireBean.getSid()).replace("\"", "\"\"")));
            }
            return sb.toString();
        }
        return null;
    }
}
