/*
 * Turns inquiry data from InquireBean and DiagLabelEntity into display strings and styled TextView
 * labels, and sorts int status codes into groups. getInquiryTypeString uses a non-empty label
 * content from the bean's diag label first. Only without one does it pick a string resource by
 * service type, and for service type 1 also by business type and registration code. The two label
 * helpers build a GradientDrawable background in code and convert dp sizes through
 * DpiUtils.dip2px. All members are static and the class keeps no state; the nested classes only
 * hold int constants.
 */
package com.jd.dh.app.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.dh.R;
import com.jd.dh.app.Bean.DiagLabelEntity;
import com.jd.dh.app.api.Bean.InquireBean;
import com.jd.dh.app.utils.DpiUtils;

/**
 * InquiryConstants 问诊常量
 */
public class InquiryConstants {
    /**
     * Has the same value 0 as RX_DISABLE and PRESCRIBE_WITHOUT_INQUIRY, so a bare 0 does not tell
     * which of these constants it came from.
     */
    public static final int PRESCRIBE_DISABLE = 0;


    /**
     * Returns null when the service type is not 1, 2 or 3, or when service type 1 has a business
     * type outside 0 to 8, so callers must handle null. Example: service type 1, business type 0
     * and regCode 0 give the graphic string, while regCode 5 gives the online string.
     */
    public static String getInquiryTypeString(@NonNull Context context,@NonNull InquireBean inquireBean){


            if (inquireBean != null && inquireBean.getDiagLabel() != null) {
                String templateLabel = inquireBean.getDiagLabel().labelContent;
                // A null or empty label content falls through to the type checks; a non-empty one
                // overrides every type-based string, even for service type 3.
                if(!TextUtils.isEmpty(templateLabel)){
                    return templateLabel;
                }
            }


        // Service types 3 and 2 are checked before 1 and never look at business type or regCode.
        if (inquireBean.getServiceType() == 3) {
            return context.getString(R.string.business_type_phone);
        }else if(inquireBean.getServiceType() == 2){

            return context.getString(R.string.business_type_audio);
        }else if (inquireBean.getServiceType() == 1) {
            switch (inquireBean.getBusinessType()) {
                case 0: {
                    // 无挂号码时为图文问诊
                    if (inquireBean.getRegCode() == 0) {
                        return context.getString(R.string.business_type_graphic);
                    } else {
                        return context.getString(R.string.business_type_online);
                    }
                }

                case 1: {
                    return context.getString(R.string.business_type_post_diagnosis);
                }

                case 2: {
                    return context.getString(R.string.business_type_post_cloud_dtp);
                }

                case 3: {
                    return context.getString(R.string.business_type_post_quick);
                }

                // 开药购药处方
                case 4:{
                    return context.getString(R.string.business_type_prescriptions_for_drug_purchase);
                }


                case 5: {
                    return context.getString(R.string.business_type_healing_drug_o2o);
                }


                case 6: {

                    return context.getString(R.string.business_type_medical_examination);
                }

                // 7.直接购药
                case 7: {
                    return context.getString(R.string.business_type_drug_store);
                }

                //家医服务包 8
                case 8: {
                    return context.getString(R.string.business_type_family_service_package);


                }
                // Unknown business types break out of the switch and reach the final null return.
                default: {

                    break;
                }
            }
        }
        return null;
    }


    // 1 男，2 女，其余为保密
    public static String getGenderString(@NonNull Context context, int gender) {
        if (gender == 1) {
            return context.getString(R.string.app_gender_male);
        }else if(gender == 2){
            return context.getString(R.string.app_gender_female);
        }
        return context.getString(R.string.app_gender_privacy);

    }


    /**
     * Styles the TextView as a rounded, outlined label from the entity's colors and text. It does
     * nothing if either argument is null. cornerRadius is in dp and goes through
     * DpiUtils.dip2px, and the stroke is a fixed 0.5dp.
     */
    public static void setInquiryLabeContent(TextView textView, DiagLabelEntity diagLabelEntity, float cornerRadius) {
        if (textView != null && diagLabelEntity != null) {

            // 解析失败时字体和边框默认黑色，背景透明
            int fontColor = Color.BLACK;
            int backColor = 0;
            int borderColor = Color.BLACK;

            // The three parses share one try, so a failure leaves every color not yet assigned at
            // its default. Example: if backColor fails, fontColor is already parsed, backColor
            // stays 0 (transparent) and borderColor stays black.
            try {
                fontColor = Color.parseColor(diagLabelEntity.fontColor);
                backColor = Color.parseColor(diagLabelEntity.backColor);
                borderColor = Color.parseColor(diagLabelEntity.borderColor);
            } catch (Exception e) {
                e.printStackTrace();
            }


            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(DpiUtils.dip2px(cornerRadius));
            gradientDrawable.setStroke(DpiUtils.dip2px(0.5f), borderColor);
            gradientDrawable.setColor(backColor);

            // Text is set even when color parsing failed, so the label still shows with the
            // fallback colors.
            textView.setText(diagLabelEntity.labelContent);
            textView.setBackground(gradientDrawable);
            textView.setTextColor(fontColor);
        }

    }


    /**
     * Only orderSourceType 2 is styled; for any other value, or a null view, the TextView's text
     * and background are left as they were.
     */
    public static void renderSourceFlagLabel(TextView textView, int orderSourceType) {

        if (textView != null && orderSourceType == 2) {

            int topColor = Color.parseColor("#FFAE3E");
            int bottomColor = Color.parseColor("#FF791A");
            textView.setText("线下订单");

            int[] colors = new int[]{topColor, bottomColor};//分别为开始颜色，结束颜色
            // LEFT_RIGHT puts the first array color at the left edge and the second at the right.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(DpiUtils.dip2px(4));
            textView.setBackground(gradientDrawable);
        }

    }


    /**
     * True only for the three codes 41, 42 and 43; every other value, including 0, gives false.
     */
    public static boolean isInquiryCancelled(int sessionStatus) {
        if(sessionStatus == 41 || sessionStatus == 42 || sessionStatus == 43){
            return true;
        }
        return false;
    }

    /**
     * True only for 11 through 14 inclusive.
     */
    public static boolean isInquiryFinished(int status){
        if(status == 11 || status == 12 || status == 13 || status == 14){
            return true;
        }
        return false;

    }

    // 开方状态
    public static class PrescriptionType {
        // 在问诊时开方
        public static final int PRESCRIBE_IN_INQUIRYING = 1;
        // 非问诊中开方
        public static final int PRESCRIBE_WITHOUT_INQUIRY = 0;
    }

    /**
     * Holds a 1 and 0 pair; rx_enable is lowercase while RX_DISABLE is not, so references must use
     * that exact spelling.
     */
    public static class RxEnableType {
        public static final int rx_enable = 1;
        public static final int RX_DISABLE = 0;
    }


    public static class DiagProgressType {
        // 尚未开始
        public static final int WAIT = 0;
        // 进行中
        public static final int ING = 1;
        // 已完成
        public static final int FINISH = 2;
    }
}
