/*
 * Hosts a patient-inquiry management screen whose native header, search bar, message header and
 * function entries are styled by JSON floors from an embedded LaputaFragment. The layout is
 * inflated once, the views are bound, and click handlers are attached before the Laputa fragment
 * is added or reused. Its hide-floor callback first hides every native section, then redraws each
 * one whose floor name it recognizes. The draw methods fill the search, group and send URLs that
 * the click handlers read, so taps before data arrives do nothing.
 */
package com.jd.dh.app.ui.patient.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.data.HomeNewFunctions;
import com.jd.dh.app.widgets.recyclerview.adapter.HomeNewFunctionsAdapter;
import com.jd.dh.common.fragment.BaseFragment;
import com.jd.dh.common.widget.CenterTitleToolbar;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.health.laputa.platform.ui.fragment.LaputaFragment;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewInquireManagerFragment extends BaseFragment {

    /**
     * Inflated once and returned again on later onCreateView calls, so text, colors and visibility
     * set by earlier floor drawing stay on the reused view tree.
     */
    private View mView;
    private AppBarLayout inquireAl;
    private CenterTitleToolbar centerTitleToolbar;

    private TextView managerSearchTv;
    private FrameLayout managerFunctionsFl;
    private LinearLayout functions1;
    private LinearLayout functions1Group;
    private ImageView functions1GroupIv;
    private TextView functions1GroupTv;
    private LinearLayout functions1Send;
    private ImageView functions1SendIv;
    private TextView functions1SendTv;
    private LinearLayout functions2;
    private RecyclerView functions;
    /**
     * Replaced by a new adapter each time the grid form of the function entries is shown.
     */
    HomeNewFunctionsAdapter functionsAdapter;
    /**
     * These three URLs stay null until a navbar or more-select floor sets them, and the goto
     * methods treat null like empty and do nothing.
     */
    private String gotoSearchUrl;
    private String gotoGroupUrl;
    private String gotoSendUrl;

    private TextView msgHeaderTv;
    private ImageView msgHeaderIcon;
    private View msgHeaderContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls hand back the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.ddtl_fragment_new_inquire_manager, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inquireAl = view.findViewById(R.id.inquire_al);
        centerTitleToolbar = view.findViewById(R.id.toolbar);

        managerSearchTv = view.findViewById(R.id.manager_search_tv);
        managerFunctionsFl = view.findViewById(R.id.manager_functions_fl);

        functions1 = view.findViewById(R.id.manager_functions1);
        functions1Group = view.findViewById(R.id.manager_functions_group);
        functions1GroupIv = view.findViewById(R.id.manager_functions_group_iv);
        functions1GroupTv = view.findViewById(R.id.manager_functions_group_tv);
        functions1Send = view.findViewById(R.id.manager_functions_send);
        functions1SendIv = view.findViewById(R.id.manager_functions_send_iv);
        functions1SendTv = view.findViewById(R.id.manager_functions_send_tv);

        functions2 = view.findViewById(R.id.manager_functions2);
        functions = view.findViewById(R.id.manager_functions2_list);

        msgHeaderTv = view.findViewById(R.id.msg_header);
        msgHeaderIcon = view.findViewById(R.id.msg_header_icon);
        msgHeaderContainer = view.findViewById(R.id.msg_header_container);

        // The group and send listeners sit on the same containers bound to functions1Group and
        // functions1Send, so hiding those containers also removes their tap targets.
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
        // Runs after all views are bound because the hide-floor callback writes to them directly.
        initLaputaFragment();
    }

    // 初始化Laputa fragment
    private void initLaputaFragment() {
        Bundle bundle = getArguments();
        LaputaFragment laputaFragment;
        // Reuses a LaputaFragment already in the container, such as one restored with the
        // activity, instead of adding a second one; the listener below is attached in both cases.
        Fragment existing = getFragmentManager().findFragmentById(R.id.msg_list_fragment);
        if (existing instanceof LaputaFragment) {
            laputaFragment = (LaputaFragment) existing;
        } else {
            // Reads the page identifiers from this fragment's arguments under the keys "pageId"
            // and "customPageIdentification".
            laputaFragment = LaputaFragment.newInstance(bundle.getString("pageId"), bundle.getString("customPageIdentification"));
            getFragmentManager().beginTransaction().add(R.id.msg_list_fragment, laputaFragment).commit();
        }
        laputaFragment.setOnHideFloorsRequestListener(new LaputaFragment.OnHideFloorsRequestListener() {
            @Override
            public void onSuccess(boolean isFromHttp, boolean isNeedSync, JSONObject content) {
                // Only network results are applied; cached results and empty content leave the
                // views unchanged.
                if(isFromHttp && content != null){
                    // The org.json content is turned into a JDJSON object by serializing it to a
                    // string and parsing it again.
                    JDJSONArray hideFloorDatas = JDJSONObject.parseObject(content.toString()).getJSONArray("hideFloorDataList");
                    if (hideFloorDatas != null) {
                        // All three sections are hidden first and shown again only by their own
                        // floor, so a floor missing from the list keeps its section hidden.
                        inquireAl.setVisibility(View.GONE);
                        managerFunctionsFl.setVisibility(View.GONE);
                        msgHeaderTv.setVisibility(View.GONE);
                        for (int i = 0; i < hideFloorDatas.size(); i++) {
                            JDJSONObject floorRenderBean = hideFloorDatas.getJSONObject(i);
                            if (floorRenderBean == null) {
                                continue;
                            }
                            String floorName = floorRenderBean.optString("name");
                            JDJSONArray jsonArray = floorRenderBean.optJSONArray("items");
                            // Floors with no items are skipped, and only the first item supplies
                            // the style for each floor.
                            if (jsonArray == null || jsonArray.size() <= 0) {
                                continue;
                            }
                            JDJSONObject item = jsonArray.optJSONObject(0);
                            JDJSONObject style = item.optJSONObject("style");
                            if (!TextUtils.isEmpty(floorName)) {
                                // Floor names must match exactly, and unknown names are ignored.
                                if ("JDHD_Floor_PatientMessageHeader".equals(floorName)) {
                                    //messageHeader
                                    drawPatientMessageHeaderFloor(style);
                                } else if ("JDHD_Floor_PatientMoreSelect".equals(floorName)) {
                                    //menumore
                                    drawPatientMoreSelectFloor(jsonArray, style);
                                } else if ("JDHD_Floor_PatientNavbar".equals(floorName)) {
                                    //navbar
                                    drawPatientNavbarFloor(item, style);
                                }
                            }
                        }
                    }
                }
            }

            // A failed request leaves the views in whatever state they were already in.
            @Override
            public void onFailed(boolean isFromHttp, int errorNo) {

            }
        });
    }

    //去搜索
    public void gotoSearch(View view) {
        // Opens the search page in a web view with a fixed title only when the navbar floor
        // supplied a non-empty URL.
        if (!TextUtils.isEmpty(gotoSearchUrl)) {
            Navigater.goToWebViewActivityWithFixedTitle(getActivity(), gotoSearchUrl, getString(R.string.patient_manager_search_title));
        }
    }

    //去分组
    public void gotoGroup(View view) {
        if (!TextUtils.isEmpty(gotoGroupUrl)) {
            Navigater.goToWebViewActivityWithFixedTitle(getActivity(), gotoGroupUrl, getString(R.string.patient_manager_functions_group));
        }
    }

    //去发送
    public void gotoSend(View view) {
        if (!TextUtils.isEmpty(gotoSendUrl)) {
            Navigater.goToWebViewActivityWithFixedTitle(getActivity(), gotoSendUrl, getString(R.string.patient_manager_functions_send));
        }
    }

    /**
     * Maps each item to a HomeNewFunctions built from its name, pictureUrl and url, in array
     * order, before handing the list to the grid form.
     */
    private void showFunctions(JDJSONArray jsonArray, JDJSONObject style) {
        List<HomeNewFunctions> functionsList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JDJSONObject obj = jsonArray.optJSONObject(i);
            HomeNewFunctions function = new HomeNewFunctions(obj.optString("name"), obj.optString("pictureUrl"), obj.optString("url"));
            functionsList.add(function);
        }
        showFunctions(functionsList, style);
    }

    /**
     * Switches to the fixed two-slot layout; the caller fills the slots afterward.
     */
    private void showOldFunctions() {
        functions2.setVisibility(View.GONE);
        functions1.setVisibility(View.VISIBLE);
    }

    /**
     * 展示功能入口
     */
    private void showFunctions(List<HomeNewFunctions> functionsList, JDJSONObject style) {
        // Hides the fixed slots and shows the grid, then attaches a new layout manager and adapter
        // on every call.
        functions2.setVisibility(View.VISIBLE);
        functions1.setVisibility(View.GONE);
        // Three vertical columns, so five equal-height items fill a row of three and then a row of
        // two.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        functions.setLayoutManager(layoutManager);
        functionsAdapter = new HomeNewFunctionsAdapter(getActivity(), functionsList, R.layout.item_patient_manager_function, style);
        functions.setAdapter(functionsAdapter);
    }

    private void drawPatientMessageHeaderFloor(JDJSONObject style) {
        msgHeaderTv.setVisibility(View.VISIBLE);
        // A missing label or an unparseable color lands in the catch, and the steps after the
        // failing one are skipped. For example, a bad textColor leaves the text set but no icon
        // loaded.
        try {
            JDJSONObject patientMessageHeaderTextLabel = style.optJSONObject("messageHeaderTitleLabel");
            msgHeaderTv.setText(patientMessageHeaderTextLabel.optString("text"));
            // Color.parseColor throws IllegalArgumentException for an empty or unknown color
            // string.
            msgHeaderTv.setTextColor(Color.parseColor(patientMessageHeaderTextLabel.optString("textColor")));
            String textFontSize = patientMessageHeaderTextLabel.optString("textFontSize");
            if (!TextUtils.isEmpty(textFontSize)) {
                LaputaCellUtils.setTextSizeFormat(msgHeaderTv, textFontSize);
            }
            String fontWeight = patientMessageHeaderTextLabel.optString("fontWeight");
            if (!TextUtils.isEmpty(fontWeight)) {
                LaputaCellUtils.setFontWeight(msgHeaderTv, fontWeight);
            }
            // The icon is fitted to the image view, and a missing imgUrl yields an empty load
            // string.
            Glide.with(getActivity()).load(patientMessageHeaderTextLabel.optString("imgUrl")).fitCenter().into(msgHeaderIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制patientMoreSelect
     */
    private void drawPatientMoreSelectFloor(JDJSONArray jsonArray, JDJSONObject style) {
        managerFunctionsFl.setVisibility(View.VISIBLE);
        // More than two items switch to the grid. One or two items use the fixed slots, and zero
        // never reaches here because the caller skips floors without items.
        if (jsonArray.size() > 2) {
            showFunctions(jsonArray, style);
        } else {
            showOldFunctions();
            // The background color is applied only to the fixed-slot layout.
            String bgColor = style.optString("bgColor");
            if (!TextUtils.isEmpty(bgColor)) {
                functions1.setBackgroundColor(Color.parseColor(bgColor));
            }
            // With exactly two items, the first fills the group slot and the second fills the send
            // slot, and each records the URL its tap will open.
            if (jsonArray.size() == 2) {
                functions1Group.setVisibility(View.VISIBLE);
                functions1Send.setVisibility(View.VISIBLE);
                JDJSONObject group = jsonArray.optJSONObject(0);
                JDJSONObject groupMessage = jsonArray.optJSONObject(1);
                Glide.with(getActivity()).load(group.optString("pictureUrl")).error(R.drawable.ddtl_image_error).into(functions1GroupIv);
                functions1GroupTv.setText(group.optString("name"));
                gotoGroupUrl = group.optString("url");
                Glide.with(getActivity()).load(groupMessage.optString("pictureUrl")).error(R.drawable.ddtl_image_error).into(functions1SendIv);
                functions1SendTv.setText(groupMessage.optString("name"));
                gotoSendUrl = groupMessage.optString("url");
                // A single title textColor, when present, colors both slot labels.
                JDJSONObject title = style.optJSONObject("title");
                if (title != null) {
                    String titleColor = title.optString("textColor");
                    if (!TextUtils.isEmpty(titleColor)) {
                        functions1GroupTv.setTextColor(Color.parseColor(titleColor));
                        functions1SendTv.setTextColor(Color.parseColor(titleColor));
                    }
                }
            } else {
                // With one item, the send slot is INVISIBLE rather than GONE, so it still takes
                // its space and the group slot stays in the same position.
                functions1Group.setVisibility(View.VISIBLE);
                functions1Send.setVisibility(View.INVISIBLE);
                JDJSONObject group = jsonArray.optJSONObject(0);
                Glide.with(getActivity()).load(group.optString("pictureUrl")).error(R.drawable.ddtl_image_error).into(functions1GroupIv);
                functions1GroupTv.setText(group.optString("name"));
                functions1GroupTv.setText(group.optString("name"));
                gotoGroupUrl = group.optString("url");
                JDJSONObject title = style.optJSONObject("title");
                if (title != null) {
                    String titleColor = title.optString("textColor");
                    if (!TextUtils.isEmpty(titleColor)) {
                        functions1GroupTv.setTextColor(Color.parseColor(titleColor));
                    }
                }
            }
        }
    }

    private void drawPatientNavbarFloor(JDJSONObject item, JDJSONObject style) {
        inquireAl.setVisibility(View.VISIBLE);
        // Any of these style parts may be absent. Label failures are caught in the try blocks
        // below, and a missing colorArray keeps the current background.
        JDJSONObject patientRightButton = style.optJSONObject("patientRightButton");
        JDJSONObject patientSearchLabel = style.optJSONObject("patientSearchLabel");
        JDJSONObject patientTitleLabel = style.optJSONObject("patientTitleLabel");
        JDJSONArray colorArray = style.optJSONArray("colorArray");
        String colorOrientation = style.optString("colorOrientation");
        if (colorArray != null && colorArray.size() > 0) {
            int[] colors = new int[colorArray.size()];
            // A bad color string stops the loop, and later entries stay 0, which is transparent.
            // For example, ["#FF0000","bad","#0000FF"] gives {red, 0, 0}.
            try {
                for (int i = 0; i < colorArray.size(); i++) {
                    colors[i] = Color.parseColor(colorArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any colorOrientation value other than T_B, LT_RB or LB_RT, including a missing one,
            // falls back to left-to-right.
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            if ("T_B".equals(colorOrientation)) {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            } else if ("LT_RB".equals(colorOrientation)) {
                orientation = GradientDrawable.Orientation.TL_BR;
            } else if ("LB_RT".equals(colorOrientation)) {
                orientation = GradientDrawable.Orientation.BL_TR;
            }
            // A single color is set as a plain background; two or more become a gradient in the
            // chosen orientation.
            if (colors.length == 1) {
                inquireAl.setBackgroundColor(colors[0]);
            } else {
                inquireAl.setBackground(new GradientDrawable(orientation, colors));
            }
        }
        // The URL is assigned only after the color parses, so a missing label or bad textColor
        // leaves gotoSearchUrl at its earlier value.
        try {
            managerSearchTv.setText(patientSearchLabel.optString("text"));
            managerSearchTv.setTextColor(Color.parseColor(patientSearchLabel.optString("textColor")));
            gotoSearchUrl = patientSearchLabel.optString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing title label or bad color is caught here without affecting the search bar
            // already drawn above.
            centerTitleToolbar.setTitle(patientTitleLabel.optString("text"));
            centerTitleToolbar.setTitleTextColor(Color.parseColor(patientTitleLabel.optString("textColor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
