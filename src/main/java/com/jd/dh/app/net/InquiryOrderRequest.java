package com.jd.dh.app.net;

import android.app.Activity;

import com.jd.dh.app.Bean.TransferTreatmentReq;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.internal.di.modules.ControllerModule;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * Inquiry-order calls made from screens that hold no repository of their own. Each instance
 * injects itself with a new controller component.
 */
public class InquiryOrderRequest {

    @Inject
    InquireRepository inquireRepository;

    public InquiryOrderRequest() {
        DoctorHelperApplication.getApplicationComponent()
                .newControllerComponent(new ControllerModule())
                .inject(this);
    }

    /**
     * 转诊：把问诊单转到另一个二级科室。The answer arrives on the main thread; it may come after
     * the calling activity is gone, so the subscriber checks the activity itself.
     */
    public void transferTreatment(Activity activity, TransferTreatmentReq req,
                                  Subscriber<Boolean> subscriber) {
        inquireRepository.transferInquiryOrder(req).subscribe(subscriber);
    }
}
