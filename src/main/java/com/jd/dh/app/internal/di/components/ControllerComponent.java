/*
 * Declares the controller-level graph: each inject method takes an already-created screen,
 * fragment, bridge, manager or request object and fills its injectable fields from the bindings of
 * ControllerModule. An instance is obtained only from ApplicationComponent.newControllerComponent,
 * so a ControllerModule must be supplied before anything can be injected. Every object injected
 * through the same ControllerComponent instance shares that graph's ControllerScope bindings.
 */
package com.jd.dh.app.internal.di.components;

import com.jd.dh.app.NotifyProxyActivity;
import com.jd.dh.app.internal.di.ControllerScope;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.login.web.DHJSBridge;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.net.InquiryOrderRequest;
import com.jd.dh.app.ui.BaseToolbarActivity;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.ui.certify.DepartmentChooseActivity;
import com.jd.dh.app.ui.inquiry.activity.EditCommonUseActivity;
import com.jd.dh.app.ui.inquiry.activity.ManageReplyGroupsActivity;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryDetailActivity;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryListActivity;
import com.jd.dh.app.ui.inquiry.activity.ResponseSpeechActivity;
import com.jd.dh.app.ui.inquiry.fragment.RecentConversationListFragment;
import com.jd.dh.app.ui.patient.MyDoctorListManager;
import com.jd.dh.app.ui.patient.fragment.InquireManagerFragment;
import com.jd.dh.app.ui.prescription.activity.PrescriptionEditActivity;
import com.jd.dh.app.ui.prescription.activity.RpDetailActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRpActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRxActivity;
import com.jd.dh.app.ui.prescription.fragment.SinglePrescriptionListFragment;
import com.jd.dh.common.user.doc.DoctorBindInfoManager;

import dagger.Subcomponent;

/**
 * ControllerScope ties scoped bindings to one instance of this subcomponent, so creating a second
 * instance through newControllerComponent starts a separate set of cached objects.
 */
@ControllerScope
@Subcomponent(
        modules = {ControllerModule.class}
)
public interface ControllerComponent {
    // Overloads are chosen by the static type at the call site, not the runtime class, so the
    // target must be passed as its own type to get that type's fields set; a reference typed as a
    // base class selects the base overload instead.
    void inject(NotifyProxyActivity activity);
    void inject(BaseToolbarActivity activity);
    void inject(BaseWhiteToolbarActivity activity);
    void inject(QuickInquiryListActivity activity);
    void inject(QuickInquiryDetailActivity activity);
    void inject(DepartmentChooseActivity activity);
    void inject(PrescriptionEditActivity activity);
    void inject(RpDetailActivity activity);
    void inject(SearchRpActivity activity);
    void inject(SearchRxActivity activity);
    void inject(WebViewActivity activity);
    // A non-UI target works the same way: the request object must be created first and then passed
    // here before it uses its injected fields.
    void inject(InquiryOrderRequest inquiryOrderRequest);
    void inject(SinglePrescriptionListFragment fragment);
    void inject(InquireManagerFragment fragment);
    void inject(EditCommonUseActivity activity);
    void inject(ResponseSpeechActivity activity);
    void inject(ManageReplyGroupsActivity activity);
    void inject(RecentConversationListFragment fragment);
    void inject(MyDoctorListManager fragment);
    void inject(DHJSBridge fragment);
    void inject(DoctorBindInfoManager manager);
}
