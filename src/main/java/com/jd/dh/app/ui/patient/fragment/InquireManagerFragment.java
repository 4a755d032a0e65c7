/*
 * Drives the patient management tab: a doctor picker, a paged list of patient message sessions for
 * the selected doctor, and a set of shortcut tiles whose content depends on a whitelist query.
 * Each onResume fetches the tile flags and asks MyDoctorListManager for doctors, with this
 * fragment registered as listener. When the doctors arrive, onDoctirRequestFinshed updates the
 * header and reloads page 1 of messages. Paging state lives in currentPageNo: pull-to-refresh, the
 * error view's retry button and doctor selection reset it to 1, and load-more increments it, with
 * a rollback on failure or on an empty later page. An IMCoreClient pushes received messages and
 * acknowledged sent messages into the list adapter, so last-message previews change without a
 * reload.
 */
package com.jd.dh.app.ui.patient.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.PatientRepository;
import com.jd.dh.app.api.patient.PatientPlantEntiry;
import com.jd.dh.app.data.HomeFunctions;
import com.jd.dh.app.data.IMCoreClient;
import com.jd.dh.app.dialog.LoadingDialogUtil;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.patient.DoctorSelectBean;
import com.jd.dh.app.ui.patient.MyDoctorListManager;
import com.jd.dh.app.ui.patient.PatientMessageBean;
import com.jd.dh.app.ui.patient.PatientMessageEntry;
import com.jd.dh.app.ui.patient.PatientMessageListAdapter;
import com.jd.dh.app.ui.patient.PatientSelectDoctorAdapter;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseQuickAdapter;
import com.jd.dh.app.widgets.recyclerview.adapter.HomeFunctionsAdapter;
import com.jd.dh.app.widgets.recyclerview.loadmore.SimpleLoadMoreView;
import com.jd.dh.common.fragment.BaseFragment;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.utils.UserUtils;
import com.jd.dh.common.widget.CenterTitleToolbar;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;
import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;
import jd.cdyjy.jimcore.tcp.protocol.down.message_ack;

public class InquireManagerFragment extends BaseFragment implements
        MyDoctorListManager.OnSelectDoctorGetFinishedListener {

    /**
     * The same tree is returned on every onCreateView, so onViewCreated binds fields and listeners
     * onto it again; handleCompleted also posts its delayed runnable on this view.
     */
    private View mView; //重用view 防止再次创建

    /**
     * Set in onCreate through InquireManagerFragment_MembersInjector; it must be in place before
     * onResume issues any request.
     */
    @Inject
    PatientRepository patientRepository;

    // 医生列表
    PatientSelectDoctorAdapter selectDoctorAdapter;

    //标题
    CenterTitleToolbar centerTitleToolbar;
    //当前选择的医生名称
    TextView selectDoctorName;
    /**
     * Error page built in initMessageListView and set as the adapter's empty view when a page
     * after the first fails to load.
     */
    View mErrorLayout;
    //选择列表
    LinearLayout listLayout;

    /**
     * Retry button inside mErrorLayout; a click restarts loading from page 1.
     */
    View mActionRefresh;

    ListView doctorList;
    // 快捷功能模块
    LinearLayout functions1;

    /**
     * Shown instead of functions1 when at least one whitelist flag is true; it holds the functions
     * grid.
     */
    LinearLayout functions2;

    /**
     * Three-column staggered grid inside functions2, filled by showFunctions(List).
     */
    RecyclerView functions;

    HomeFunctionsAdapter functionsAdapter;

    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;

    LinearLayout emptyLayout;

    PatientMessageListAdapter messageListAdapter;

    /**
     * One-based page index of the message list; each request asks for 10 items per page.
     */
    private int currentPageNo = 1;

    private Dialog dialog;

    /**
     * Listens to chat events for all sessions; it is replaced in onViewCreated and released in
     * onDestroy.
     */
    private IMCoreClient imCoreClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a controller component and injects patientRepository before any view callback
        // runs, so the repository is ready when onResume fetches data.
        DoctorHelperApplication.getApplicationComponent()
                .newControllerComponent(new ControllerModule())
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // attachToRoot is false, so the fragment manager attaches the returned view itself.
            mView = inflater.inflate(R.layout.ddtl_fragment_inquire_manager, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fields are looked up on each call because onViewCreated can run again on the reused
        // mView.
        centerTitleToolbar = view.findViewById(R.id.toolbar);
        selectDoctorName = view.findViewById(R.id.select_doctor_name);
        listLayout = view.findViewById(R.id.doctor_list_layout);
        doctorList = view.findViewById(R.id.doctor_list);
        functions1 = view.findViewById(R.id.manager_functions1);
        functions2 = view.findViewById(R.id.manager_functions2);
        functions = view.findViewById(R.id.manager_functions2_list);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.patient_message_empty);

        // A tap on the header toggles the doctor picker.
        view.findViewById(R.id.select_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideSelect();
            }
        });

        // A tap on the picker's backdrop layout closes the picker.
        view.findViewById(R.id.doctor_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListOutSideClick();
            }
        });

        // Search and the two fixed shortcut buttons each open a web page with a fixed title.
        view.findViewById(R.id.manager_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSearch(v);
            }
        });

        view.findViewById(R.id.manager_functions_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGroup(v);
            }
        });

        view.findViewById(R.id.manager_functions_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSend(v);
            }
        });

        centerTitleToolbar.setTitleRes(R.string.app_main_tab_patient);

        // Must run before the chat listener is registered, because that listener writes to
        // messageListAdapter.
        initMessageListView();

        // A client left from an earlier view is destroyed first, so only one chat listener stays
        // registered.
        if (imCoreClient != null) {
            imCoreClient.destroy();
        }
        imCoreClient = new IMCoreClient(getActivity());
        imCoreClient.registerChatMessageEvent("all_chat_session",
                new IMCoreClient.OnChatMessageEventListener() {

                    @Override
                    public void onReceiveChatMessage(@NonNull TbChatMessages tbChatMessages) {
                        // Messages whose render field is "sys" are ignored, so system notices do
                        // not change a preview.
                        if (!TextUtils.equals(tbChatMessages.render, "sys")) {
                            messageListAdapter.updateLastMessage(tbChatMessages);
                        }
                    }

                    @Override
                    public void onSendChatMessage(@NonNull BaseMessage baseMessage) {
                        if (baseMessage.mBody instanceof message_ack.Body) {
                            message_ack.Body body = (message_ack.Body) baseMessage.mBody;
                            // Only acknowledgements of duo_message or chat_message with a positive
                            // mid become a local message row; an ack with mid 0, or of any other
                            // type, is skipped.
                            if (("duo_message".equals(body.type) || "chat_message".equals(body.type)) && body.mid > 0) {
                                TbChatMessages tbChatMessages = TbChatMessages.
                                        convertToTbChatMsg(UserUtils.getWJLoginHelper().getPin(), baseMessage);
                                if (tbChatMessages != null) {
                                    messageListAdapter.updateLastMessage(tbChatMessages);
                                }
                            }
                        }
                    }

                    @Override
                    public void onUpdateChatMessageState(long l, @NonNull String s, int i) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads tile flags and doctors, so changes made on other screens show up on
        // return.
        showLoadingDialog();
        updatePageData();
    }

    @Override
    public void onDoctirRequestFinshed() {
        resetSelectDoctor();
        hideDoctorSelectView();
        currentPageNo = 1;
        getPatientMessageList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters so that a doctor result arriving while paused does not touch this fragment's
        // views.
        MyDoctorListManager.getInstance().setListener(null);
        dismissLoadingDialog();
    }

    public void showOrHideSelect() {
        // Toggles on the picker's current visibility, so repeated header taps open and close it in
        // turn.
        if (listLayout.getVisibility() == View.VISIBLE) {
            hideDoctorSelectView();
        } else {
            showDoctorSelectView();
        }
    }

    public void onListOutSideClick() {
        hideDoctorSelectView();
    }

    public void gotoSearch(View view) {
        Navigater.goToWebViewActivityWithFixedTitle(getActivity(), "https://app.example/evaluation/patientssearch?hideNav=1&fromH5=0",getString(R.string.patient_manager_search_title));
    }

    public void gotoGroup(View view) {
        Navigater.goToWebViewActivityWithFixedTitle(getActivity(), "https://app.example/evaluation/patientsgroup?hideNav=1&fromH5=0",getString(R.string.patient_manager_functions_group));
    }

    public void gotoSend(View view) {
        Navigater.goToWebViewActivityWithFixedTitle(getActivity(), "https://app.example/evaluation/groupmessagelist?hideNav=1&fromH5=0",getString(R.string.patient_manager_functions_send));
    }

    private void updatePageData() {
        getFunctionData();
        // The listener is set before getDoctors so that a result delivered at once still reaches
        // onDoctirRequestFinshed.
        MyDoctorListManager.getInstance().setListener(this);
        MyDoctorListManager.getInstance().getDoctors();
    }

    private void resetSelectDoctor() {
        DoctorSelectBean doctorSelectBean = MyDoctorListManager.getInstance().getCurrentSelectDoctor();
        // With no selected doctor the previous name stays in the header.
        if (null != doctorSelectBean) {
            selectDoctorName.setText(doctorSelectBean.getDoctorName());
        }
    }

    private void getPatientMessageList() {
        // Requests page currentPageNo, 10 items at a time, for the selected doctor's pin; with no
        // doctor selected it shows the empty state and sends no request.
        DoctorSelectBean doctorSelectBean = MyDoctorListManager.getInstance().getCurrentSelectDoctor();
        if (doctorSelectBean == null) {
            showNoPatientMessages();
            return;
        }

        // On page 1, load-more is turned off during the request so a scroll cannot start page 2 in
        // parallel; handleCompleted turns it back on.
        if (null != messageListAdapter && currentPageNo == 1) {
            messageListAdapter.setEnableLoadMore(false);
        }

        showLoadingDialog();
        patientRepository.patientMessageList(doctorSelectBean.getDoctorPin(), currentPageNo, 10)
                .subscribe(
                        new DefaultErrorHandlerSubscriber<PatientMessageEntry>() {
                            @Override
                            public void onErrorCompleted() {
                                handleCompleted();
                                dismissLoadingDialog();
                                if (currentPageNo == 1) {
                                    showNoPatientMessages();
                                } else {
                                    currentPageNo--;
                                    messageListAdapter.loadMoreFail();
                                    messageListAdapter.setEmptyView(mErrorLayout);
                                }
                                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onNext(PatientMessageEntry entity) {
                                dismissLoadingDialog();

                                // A non-empty page 1 replaces the list, and later pages append;
                                // when the page equals totalPage, for example page 4 of 4,
                                // load-more is ended. A null or empty result goes through
                                // firstFetchComplete with an empty list.
                                if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                                    if (currentPageNo == 1) {
                                        firstFetchComplete(entity.getData());
                                    } else {
                                        loadMoreComplete(entity.getData());
                                        if (entity.getTotalPage() == currentPageNo) {
                                            messageListAdapter.loadMoreEnd();
                                        }
                                    }
                                } else {
                                    firstFetchComplete(new ArrayList<>());
                                }

                                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                handleCompleted();
                            }
                        });
    }

    private void handleCompleted() {
        // Re-enables pull-to-refresh and load-more on the main thread, then after 1000 ms
        // dismisses the progress dialog and stops any refresh spinner still running.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setEnabled(true);
                messageListAdapter.setEnableLoadMore(true);
            }
        });

        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);

    }

    private void firstFetchComplete(List<PatientMessageBean> data) {
        // With no items it ends load-more, and only on page 1 does it clear old rows and show the
        // empty layout; an empty later page keeps its rows and its page number.
        if (data == null || data.size() == 0) {
            messageListAdapter.loadMoreEnd();
            if (currentPageNo == 1) {
                messageListAdapter.clearData();
                showNoPatientMessages();
            }
        } else {
            showPatientMessages(data, true);
        }
    }

    /**
     * Appends a later page; an empty page ends load-more and steps currentPageNo back by one.
     */
    public void loadMoreComplete(List<PatientMessageBean> userInfoList) {
        messageListAdapter.removeEmptyView();
        if (userInfoList.size() == 0) {
            messageListAdapter.removeEmptyView();
            messageListAdapter.loadMoreEnd();
            currentPageNo--;
        } else {
            showPatientMessages(userInfoList, false);
        }
    }

    private void showDoctorSelectView() {
        List<DoctorSelectBean> doctors = MyDoctorListManager.getInstance().getSelectDoctors();
        // When the manager has no doctors, a toast is shown and the picker stays closed.
        if (null == doctors || doctors.size() == 0) {
            ToastUtils.show(getActivity(), "当前无可选医生");
            return;
        }

        // The adapter and click listener are created on first open only; the list itself is
        // refreshed on every open.
        if (null == selectDoctorAdapter) {
            selectDoctorAdapter = new PatientSelectDoctorAdapter(getActivity());
            doctorList.setAdapter(selectDoctorAdapter);
            doctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a doctor stores it in the manager and reuses onDoctirRequestFinshed
                    // to rename the header, close the picker and reload page 1.
                    if (position < doctors.size()) {
                        DoctorSelectBean doctorSelectBean = doctors.get(position);
                        MyDoctorListManager.getInstance().setSelectDoctor(doctorSelectBean);
                        showLoadingDialog();
                        onDoctirRequestFinshed();
                    }
                }
            });
        }

        selectDoctorAdapter.setList(doctors);
        listLayout.setVisibility(View.VISIBLE);
    }

    private void hideDoctorSelectView() {
        listLayout.setVisibility(View.GONE);
    }


    private void showNoPatientMessages() {
        // The empty state hides the whole refresh layout, and the list with it.
        dismissLoadingDialog();
        emptyLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * clear is true for page 1, which replaces rows, and false for appended pages; the current
     * load-more is marked finished before rows are added.
     */
    private void showPatientMessages(List<PatientMessageBean> data, boolean clear) {
        dismissLoadingDialog();
        if (clear) {
            messageListAdapter.clearData();
        }
        messageListAdapter.removeEmptyView();
        messageListAdapter.loadMoreComplete();
        messageListAdapter.addData(data);
        emptyLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after the fields are bound in onViewCreated, since it reads recyclerView and
     * swipeRefreshLayout.
     */
    private void initMessageListView() {
        // Inflated against the list's parent to get layout params but not attached; it is used
        // only as the adapter's empty view.
        mErrorLayout = LayoutInflater.from(getContext()).inflate(R.layout.ddtl_layout_inquire_list_error,
                (ViewGroup) recyclerView.getParent(), false);
        mActionRefresh = mErrorLayout.findViewById(R.id.actionRefresh);
        mActionRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPageNo = 1;
                getPatientMessageList();
            }
        });

        // A pull resets to page 1, and the response replaces the whole list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageNo = 1;
                getPatientMessageList();
            }
        });

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 dp above every item, converted to pixels with the application context.
                outRect.top = (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 10);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageListAdapter = new PatientMessageListAdapter(recyclerView);
        messageListAdapter.setHeaderAndEmpty(false);
        messageListAdapter.setLoadMoreView(new SimpleLoadMoreView());

        messageListAdapter.setOnItemClickListener(new PatientMessageListAdapter.OnPatientMessageClickListener() {
            @Override
            public void onPatientMessageClick(PatientMessageBean item) {
                Bundle bundle = new Bundle();
                // The item id is parsed as a long, so a non-numeric id throws
                // NumberFormatException; patient id and session id go to the chat screen opened by
                // deep link.
                bundle.putLong("patientId", Long.valueOf(item.getId()));
                //#sessionId
                bundle.putString("sid", item.getSid());
                DeepLinkDispatch.startActivityDirect(getActivity(), "jingdong://bundle-chatting_shougang/IMProxyActivity", bundle);
            }
        });

        messageListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多时禁用下拉刷新
                swipeRefreshLayout.setEnabled(false);
                // The page is incremented before the request; a failure or an empty page rolls it
                // back.
                currentPageNo++;
                getPatientMessageList();
            }
        });

        recyclerView.setAdapter(messageListAdapter);
    }

    private void getFunctionData() {
        DocInfoEntity docInfoEntity = UserHelper.getDoctorInfo(getContext());
        // With no stored doctor info, no query is made and the tiles keep their current state.
        if (docInfoEntity == null) {
            return;
        }
        // Asks whether the doctor's first and second departments are whitelisted for each optional
        // tile; on error every flag counts as false, which shows the old buttons.
        patientRepository.queryIsInWhilteListWithPlanScaleInquiry(docInfoEntity.firstDepartmentId, docInfoEntity.secondDepartmentId).
                subscribe(new DefaultErrorHandlerSubscriber<PatientPlantEntiry>() {

                    @Override
                    public void onErrorCompleted() {
                        showFunctions(false, false, false, false);
                    }

                    @Override
                    public void onNext(PatientPlantEntiry entity) {
                        showFunctions(entity.patientArticleResult, entity.surveyResult, entity.scaleResult, entity.inquiryResult);
                    }

                });
    }

    private void showFunctions(boolean articleResult, boolean surveyResult, boolean scaleResult, boolean inquiryResult) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // When all four flags are false the old fixed buttons are shown; otherwise the
                // grid starts with group and send, then adds suifang, liangbiao, wenzhenbiao and
                // huanjiao for the survey, scale, inquiry and article flags, in that order. With
                // only surveyResult and articleResult true the grid is group, send, suifang,
                // huanjiao.
                if (!articleResult && !surveyResult && !scaleResult && !inquiryResult) {
                    showOldFunctions();
                } else {
                    List<HomeFunctions> datas = new ArrayList<>();

                    HomeFunctions group = new HomeFunctions(getString(R.string.patient_manager_functions_group),
                            R.drawable.ic_patient_manager_functions_group, "https://app.example/evaluation/patientsgroup?hideNav=1&fromH5=0", "JDDoctor_Patientmanage_Groups");
                    HomeFunctions send = new HomeFunctions(getString(R.string.patient_manager_functions_send),
                            R.drawable.ic_patient_manager_functions_send, "https://app.example/evaluation/groupmessagelist?hideNav=1&fromH5=0", "JDDoctor_Patientmanage_Masstext");
                    HomeFunctions suifang = new HomeFunctions(getString(R.string.patient_manager_functions_suifang),
                            R.drawable.ic_patient_manager_functions_suifang, "https://app.example/app/follow_up_list?single=false", "JDDoctor_Patientmanage_Followup");
                    HomeFunctions wenzhenbiao = new HomeFunctions(getString(R.string.patient_manager_functions_wenzhenbiao),
                            R.drawable.ic_patient_manager_functions_wenzhenbiao, "https://app.example/app/interrogationTableAndScale?pageType=interrogationPage&single=false","JDDoctor_Patientmanage_Scale");
                    HomeFunctions liangbiao = new HomeFunctions(getString(R.string.patient_manager_functions_liangbiao),
                            R.drawable.ic_patient_manager_functions_liangbiao, "https://app.example/app/interrogationTableAndScale?pageType=scalePage&single=false", "JDDoctor_Patientmanage_Form");
                    HomeFunctions huanjiao = new HomeFunctions(getString(R.string.patient_manager_functions_huanjiao),
                            R.drawable.ic_patient_manager_functions_huanjiao, "openApp.jdDoctor://virtual?params={\"category\":\"jump\",\"des\":\"patientEducationArticle\"}", "JDDoctor_Patientmanage_Article");

                    datas.add(group);
                    datas.add(send);
                    if (surveyResult) {
                        datas.add(suifang);
                    }

                    if (scaleResult) {
                        datas.add(liangbiao);
                    }

                    if (inquiryResult) {
                        datas.add(wenzhenbiao);
                    }

                    if (articleResult) {
                        datas.add(huanjiao);
                    }

                    showFunctions(datas);
                }
            }
        });

    }

    private void showOldFunctions() {
        functions2.setVisibility(View.GONE);
        functions1.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new layout manager and adapter on each call instead of updating the previous
     * adapter.
     */
    private void showFunctions(List<HomeFunctions> datas) {
        functions2.setVisibility(View.VISIBLE);
        functions1.setVisibility(View.GONE);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        functions.setLayoutManager(layoutManager);
        functionsAdapter = new HomeFunctionsAdapter(getActivity(), datas, R.layout.item_patient_manager_function);
        functions.setAdapter(functionsAdapter);
    }

    private void showLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
    }

    private void dismissLoadingDialog() {
        LoadingDialogUtil.close(dialog);
    }

    @Override
    public void onDestroy() {
        // Releases the chat client registered in onViewCreated and clears the field.
        if (imCoreClient != null) {
            imCoreClient.destroy();
            imCoreClient = null;
        }
        super.onDestroy();
    }


}
