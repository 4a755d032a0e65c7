/*
 * Implements ApplicationComponent by creating a fresh ControllerComponentImpl for each
 * ControllerModule passed in, with no state kept at the application level. Each controller graph
 * wires thirteen cached providers in initialize: one OkHttpClient feeds five services, and each
 * service feeds one repository. The inject overloads route each target type to a private helper
 * that pulls the needed repository or service from those providers and sets it through that
 * target's members injector. Objects are built lazily on the first get() and then reused for the
 * life of that controller graph, so every target injected through the same graph receives the same
 * cached instances.
 */
package com.jd.dh.app.internal.di.components;

import com.jd.dh.app.NotifyProxyActivity;
import com.jd.dh.app.api.CommonRepository;
import com.jd.dh.app.api.CommonService;
import com.jd.dh.app.api.DocRepository;
import com.jd.dh.app.api.DocService;
import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.api.InquireService;
import com.jd.dh.app.api.OpenRpRepository;
import com.jd.dh.app.api.OpenRpService;
import com.jd.dh.app.api.PatientRepository;
import com.jd.dh.app.api.PatientService;
import com.jd.dh.app.api.RxRepository;
import com.jd.dh.app.api.RxService;
import com.jd.dh.app.internal.di.modules.AppModule;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideCommonRepositoryFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideCommonServiceFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideDocRepositoryFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideDocServiceFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideInquireRepositoryFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideInquireServiceFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideOkHttpClientFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideOpenRpRepositoryFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideOpenRpServiceFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvidePatientRepositoryFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvidePatientServiceFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideRxRepositoryFactory;
import com.jd.dh.app.internal.di.modules.ControllerModule_ProvideRxServiceFactory;
import com.jd.dh.app.login.web.DHJSBridge;
import com.jd.dh.app.login.web.DHJSBridge_MembersInjector;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.login.web.WebViewActivity_MembersInjector;
import com.jd.dh.app.net.InquiryOrderRequest;
import com.jd.dh.app.net.InquiryOrderRequest_MembersInjector;
import com.jd.dh.app.ui.BaseSharableActivity_MembersInjector;
import com.jd.dh.app.ui.BaseToolbarActivity;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.ui.certify.DepartmentChooseActivity;
import com.jd.dh.app.ui.certify.DepartmentChooseActivity_MembersInjector;
import com.jd.dh.app.ui.inquiry.activity.EditCommonUseActivity;
import com.jd.dh.app.ui.inquiry.activity.EditCommonUseActivity_MembersInjector;
import com.jd.dh.app.ui.inquiry.activity.ManageReplyGroupsActivity;
import com.jd.dh.app.ui.inquiry.activity.ManageReplyGroupsActivity_MembersInjector;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryDetailActivity;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryDetailActivity_MembersInjector;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryListActivity;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryListActivity_MembersInjector;
import com.jd.dh.app.ui.inquiry.activity.ResponseSpeechActivity;
import com.jd.dh.app.ui.inquiry.activity.ResponseSpeechActivity_MembersInjector;
import com.jd.dh.app.ui.inquiry.fragment.RecentConversationListFragment;
import com.jd.dh.app.ui.patient.MyDoctorListManager;
import com.jd.dh.app.ui.patient.MyDoctorListManager_MembersInjector;
import com.jd.dh.app.ui.patient.fragment.InquireManagerFragment;
import com.jd.dh.app.ui.patient.fragment.InquireManagerFragment_MembersInjector;
import com.jd.dh.app.ui.prescription.activity.PrescriptionEditActivity;
import com.jd.dh.app.ui.prescription.activity.PrescriptionEditActivity_MembersInjector;
import com.jd.dh.app.ui.prescription.activity.RpDetailActivity;
import com.jd.dh.app.ui.prescription.activity.RpDetailActivity_MembersInjector;
import com.jd.dh.app.ui.prescription.activity.SearchRpActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRpActivity_MembersInjector;
import com.jd.dh.app.ui.prescription.activity.SearchRxActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRxActivity_MembersInjector;
import com.jd.dh.app.ui.prescription.fragment.SinglePrescriptionListFragment;
import com.jd.dh.app.ui.prescription.fragment.SinglePrescriptionListFragment_MembersInjector;
import com.jd.dh.common.user.doc.DoctorBindInfoManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds no fields; instances come only from Builder.build() or create(), and its one job is
 * handing out controller graphs.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  @Override
  public ControllerComponent newControllerComponent(ControllerModule controllerModule) {
    // Each call returns a new graph with its own caches, so nothing cached in one graph is reused
    // by another; a null module makes initialize throw NullPointerException.
    return new ControllerComponentImpl(controllerModule);
  }

  /**
   * Inner (non-static) class, so each instance keeps a reference to its enclosing component; every
   * provider field is assigned once in initialize and not reassigned afterward.
   */
  private final class ControllerComponentImpl implements ControllerComponent {
    /**
     * Kept after the null check; every factory created in initialize receives this same module
     * instance.
     */
    private ControllerModule controllerModule;

    /**
     * Handed to all five service factories, so all services in this graph draw on one cached
     * client.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Each service provider below is paired with one repository provider; the repository factory
     * is given the service provider rather than a built service, so nothing is constructed until
     * get() is called.
     */
    private Provider<InquireService> provideInquireServiceProvider;

    private Provider<InquireRepository> provideInquireRepositoryProvider;

    private Provider<CommonService> provideCommonServiceProvider;

    private Provider<CommonRepository> provideCommonRepositoryProvider;

    private Provider<RxService> provideRxServiceProvider;

    private Provider<RxRepository> provideRxRepositoryProvider;

    private Provider<OpenRpService> provideOpenRpServiceProvider;

    private Provider<OpenRpRepository> provideOpenRpRepositoryProvider;

    private Provider<PatientService> providePatientServiceProvider;

    private Provider<PatientRepository> providePatientRepositoryProvider;

    private Provider<DocService> provideDocServiceProvider;

    private Provider<DocRepository> provideDocRepositoryProvider;

    /**
     * Delegates all wiring to initialize; the graph cannot serve any inject call until that
     * returns.
     */
    private ControllerComponentImpl(ControllerModule controllerModuleParam) {
      initialize(controllerModuleParam);
    }

    /**
     * Order is required: each factory captures the provider field passed to it at this moment, so
     * the client provider must be assigned before any service provider, and each service provider
     * before its repository provider; reordering would hand a factory a null provider that fails
     * later at get(). DoubleCheck.provider wraps each factory so the first get() builds the object
     * and every later get() returns that same object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ControllerModule controllerModuleParam) {
      // Throws NullPointerException on a null module before any provider is created.
      this.controllerModule = Preconditions.checkNotNull(controllerModuleParam);
      // The module creates the client on the first get(); after that the cached client is returned
      // for this graph only.
      this.provideOkHttpClientProvider = DoubleCheck.provider(ControllerModule_ProvideOkHttpClientFactory.create(controllerModule));
      // Inquire service built over the shared client provider; its cached instance is what the
      // next line's factory is given.
      this.provideInquireServiceProvider = DoubleCheck.provider(ControllerModule_ProvideInquireServiceFactory.create(controllerModule, provideOkHttpClientProvider));
      // Read by six inject helpers (the two quick-inquiry screens, the order request,
      // EditCommonUse, ResponseSpeech and ManageReplyGroups), each receiving the same cached
      // instance.
      this.provideInquireRepositoryProvider = DoubleCheck.provider(ControllerModule_ProvideInquireRepositoryFactory.create(controllerModule, provideInquireServiceProvider));
      // Also read directly by injectWebViewActivity, so that activity gets the same cached service
      // the common repository factory draws on.
      this.provideCommonServiceProvider = DoubleCheck.provider(ControllerModule_ProvideCommonServiceFactory.create(controllerModule, provideOkHttpClientProvider));
      this.provideCommonRepositoryProvider = DoubleCheck.provider(ControllerModule_ProvideCommonRepositoryFactory.create(controllerModule, provideCommonServiceProvider));
      this.provideRxServiceProvider = DoubleCheck.provider(ControllerModule_ProvideRxServiceFactory.create(controllerModule, provideOkHttpClientProvider));
      // Read by four helpers: PrescriptionEdit, RpDetail, SearchRx and SinglePrescriptionList all
      // share this one Rx repository.
      this.provideRxRepositoryProvider = DoubleCheck.provider(ControllerModule_ProvideRxRepositoryFactory.create(controllerModule, provideRxServiceProvider));
      this.provideOpenRpServiceProvider = DoubleCheck.provider(ControllerModule_ProvideOpenRpServiceFactory.create(controllerModule, provideOkHttpClientProvider));
      // Read by RpDetail and SearchRp only.
      this.provideOpenRpRepositoryProvider = DoubleCheck.provider(ControllerModule_ProvideOpenRpRepositoryFactory.create(controllerModule, provideOpenRpServiceProvider));
      this.providePatientServiceProvider = DoubleCheck.provider(ControllerModule_ProvidePatientServiceFactory.create(controllerModule, provideOkHttpClientProvider));
      // Read by InquireManagerFragment and MyDoctorListManager.
      this.providePatientRepositoryProvider = DoubleCheck.provider(ControllerModule_ProvidePatientRepositoryFactory.create(controllerModule, providePatientServiceProvider));
      this.provideDocServiceProvider = DoubleCheck.provider(ControllerModule_ProvideDocServiceFactory.create(controllerModule, provideOkHttpClientProvider));
      // Read only by injectDHJSBridge.
      this.provideDocRepositoryProvider = DoubleCheck.provider(ControllerModule_ProvideDocRepositoryFactory.create(controllerModule, provideDocServiceProvider));
    }

    @Override
    public void inject(NotifyProxyActivity activity) {

    }

    @Override
    public void inject(BaseToolbarActivity activity) {

    }

    @Override
    public void inject(BaseWhiteToolbarActivity activity) {

    }

    /**
     * Delegates to a helper that returns the instance; the returned value is dropped because the
     * fields are set on the passed object in place.
     */
    @Override
    public void inject(QuickInquiryListActivity activity) {
      injectQuickInquiryListActivity(activity);
    }

    @Override
    public void inject(QuickInquiryDetailActivity activity) {
      injectQuickInquiryDetailActivity(activity);
    }

    @Override
    public void inject(DepartmentChooseActivity activity) {
      injectDepartmentChooseActivity(activity);
    }

    @Override
    public void inject(PrescriptionEditActivity activity) {
      injectPrescriptionEditActivity(activity);
    }

    @Override
    public void inject(RpDetailActivity activity) {
      injectRpDetailActivity(activity);
    }

    @Override
    public void inject(SearchRpActivity activity) {
      injectSearchRpActivity(activity);
    }

    @Override
    public void inject(SearchRxActivity activity) {
      injectSearchRxActivity(activity);
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * The request object is filled the same way as a screen, receiving the shared inquire
     * repository.
     */
    @Override
    public void inject(InquiryOrderRequest inquiryOrderRequest) {
      injectInquiryOrderRequest(inquiryOrderRequest);
    }

    @Override
    public void inject(SinglePrescriptionListFragment fragment) {
      injectSinglePrescriptionListFragment(fragment);
    }

    @Override
    public void inject(InquireManagerFragment fragment) {
      injectInquireManagerFragment(fragment);
    }

    @Override
    public void inject(EditCommonUseActivity activity) {
      injectEditCommonUseActivity(activity);
    }

    @Override
    public void inject(ResponseSpeechActivity activity) {
      injectResponseSpeechActivity(activity);
    }

    @Override
    public void inject(ManageReplyGroupsActivity activity) {
      injectManageReplyGroupsActivity(activity);
    }

    @Override
    public void inject(RecentConversationListFragment fragment) {

    }

    @Override
    public void inject(MyDoctorListManager fragment) {
      injectMyDoctorListManager(fragment);
    }

    @Override
    public void inject(DHJSBridge fragment) {
      injectDHJSBridge(fragment);
    }

    /**
     * The first get() in this graph builds and caches the inquire repository; later calls from
     * this or any other target return that same instance.
     */
    private QuickInquiryListActivity injectQuickInquiryListActivity(
        QuickInquiryListActivity instance) {
      QuickInquiryListActivity_MembersInjector.injectInquireRepository(instance, provideInquireRepositoryProvider.get());
      return instance;
    }

    private QuickInquiryDetailActivity injectQuickInquiryDetailActivity(
        QuickInquiryDetailActivity instance) {
      QuickInquiryDetailActivity_MembersInjector.injectInquireRepository(instance, provideInquireRepositoryProvider.get());
      return instance;
    }

    private DepartmentChooseActivity injectDepartmentChooseActivity(
        DepartmentChooseActivity instance) {
      DepartmentChooseActivity_MembersInjector.injectCommonRepository(instance, provideCommonRepositoryProvider.get());
      return instance;
    }

    private PrescriptionEditActivity injectPrescriptionEditActivity(
        PrescriptionEditActivity instance) {
      PrescriptionEditActivity_MembersInjector.injectRxRepository(instance, provideRxRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets two fields in order, OpenRp repository then Rx repository; both come from this graph's
     * caches, so they are the same objects given to SearchRpActivity and the Rx-based targets
     * injected through this graph.
     */
    private RpDetailActivity injectRpDetailActivity(RpDetailActivity instance) {
      RpDetailActivity_MembersInjector.injectOpenRpRepository(instance, provideOpenRpRepositoryProvider.get());
      RpDetailActivity_MembersInjector.injectRxRepository(instance, provideRxRepositoryProvider.get());
      return instance;
    }

    private SearchRpActivity injectSearchRpActivity(SearchRpActivity instance) {
      SearchRpActivity_MembersInjector.injectOpenRpRepository(instance, provideOpenRpRepositoryProvider.get());
      return instance;
    }

    private SearchRxActivity injectSearchRxActivity(SearchRxActivity instance) {
      SearchRxActivity_MembersInjector.injectRxRepository(instance, provideRxRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets the base-class field first through BaseSharableActivity's injector, then the
     * WebViewActivity field; both values draw on provideCommonServiceProvider, so the service set
     * here is the same cached instance the repository factory was given.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseSharableActivity_MembersInjector.injectDhCommonService(instance, provideCommonServiceProvider.get());
      WebViewActivity_MembersInjector.injectCommonRepository(instance, provideCommonRepositoryProvider.get());
      return instance;
    }

    /**
     * Gives the request the same inquire repository instance that the inquiry screens in this
     * graph hold.
     */
    private InquiryOrderRequest injectInquiryOrderRequest(InquiryOrderRequest instance) {
      InquiryOrderRequest_MembersInjector.injectInquireRepository(instance, provideInquireRepositoryProvider.get());
      return instance;
    }

    private SinglePrescriptionListFragment injectSinglePrescriptionListFragment(
        SinglePrescriptionListFragment instance) {
      SinglePrescriptionListFragment_MembersInjector.injectRxRepository(instance, provideRxRepositoryProvider.get());
      return instance;
    }

    /**
     * Same cached patient repository that injectMyDoctorListManager hands out within this graph.
     */
    private InquireManagerFragment injectInquireManagerFragment(
        InquireManagerFragment instance) {
      InquireManagerFragment_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
      return instance;
    }

    private EditCommonUseActivity injectEditCommonUseActivity(
        EditCommonUseActivity instance) {
      EditCommonUseActivity_MembersInjector.injectInquireRepository(instance, provideInquireRepositoryProvider.get());
      return instance;
    }

    private ResponseSpeechActivity injectResponseSpeechActivity(
        ResponseSpeechActivity instance) {
      ResponseSpeechActivity_MembersInjector.injectInquireRepository(instance, provideInquireRepositoryProvider.get());
      return instance;
    }

    private ManageReplyGroupsActivity injectManageReplyGroupsActivity(
        ManageReplyGroupsActivity instance) {
      ManageReplyGroupsActivity_MembersInjector.injectInquireRepository(instance, provideInquireRepositoryProvider.get());
      return instance;
    }

    private MyDoctorListManager injectMyDoctorListManager(MyDoctorListManager instance) {
      MyDoctorListManager_MembersInjector.injectPatientRepository(instance, providePatientRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DoctorBindInfoManager manager) {

    }

    /**
     * Only this target uses the doc repository, so its first injection is where the doc service
     * chain is first requested.
     */
    private DHJSBridge injectDHJSBridge(DHJSBridge instance) {
      DHJSBridge_MembersInjector.injectDocRepository(instance, provideDocRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Entry point for configuring a component; create() below yields an equivalent component in one
   * call.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(); each call returns a new, independent component.
   */
  public static ApplicationComponent create() {
    return new Builder().build();
  }

  private DaggerApplicationComponent(Builder builder) {

  }

  /**
   * Obtainable only through builder(), because its constructor is private.
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * Throws NullPointerException on null, otherwise returns this same builder for chaining.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Returns a new component on every call; no module has to be set first.
     */
    public ApplicationComponent build() {
      return new DaggerApplicationComponent(this);
    }
  }
}
