/*
 * Lets the user pick a level-1 and a level-2 department and hands both picks to a
 * DepartmentPickBaseConfig. onCreate resolves that config, sets the title and decides whether a
 * confirm view is shown. init fetches the level-1 list, builds one radio button per entry, and
 * selects the configured entry or the first one. The checked listener refills the list shared with
 * Department2Adapter from the chosen entry's subDepartList. A row tap either finishes the pick at
 * once or enables the confirm view, depending on the interaction type.
 */
package com.jd.dh.app.ui.certify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.CommonRepository;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.common.DepartmentHitDTOEntity;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.ui.certify.entity.DepartmentPickBaseConfig;
import com.jd.dh.app.ui.certify.entity.DepartmentPickConfigFactory;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.widgets.ToggleButtonGroupScrollView;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.tools.network.ColorResponseHandler;
import com.jd.dh.common.tools.network.HttpSettingsUtils;
import jd.cdyjy.inquire.util.PreferencesUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DepartmentChooseActivity extends BaseWhiteToolbarActivity {
    /**
     * Direct mode: tapping a level-2 row finishes the pick at once.
     */
    public static final int INTERACTION_TYPE_DIRECT = 1;
    /**
     * Positive mode: a level-2 tap only marks the row, and the confirm view must then be tapped.
     */
    public static final int INTERACTION_TYPE_POSITIVE = 2;

    @IntDef({INTERACTION_TYPE_DIRECT, INTERACTION_TYPE_POSITIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractionType {
    }

    @Inject
    CommonRepository commonRepository;
    /**
     * Level-1 entries from the server; each index here equals the child index of the matching
     * button in container.
     */
    List<DepartmentHitDTOEntity> departmentData;

    ToggleButtonGroupScrollView department1;
    /**
     * Vertical column holding one RadioButton per departmentData entry; it is built in onNext and
     * placed inside department1.
     */
    LinearLayout container;
    RecyclerView department2;
    LinearLayoutManager department2LinearLayoutManager;
    RecyclerView.Adapter adapter;

    /**
     * The same list instance the adapter holds, so the listener edits it in place instead of
     * replacing it.
     */
    List<DepartmentHitDTOEntity> data;

    /**
     * The level-1 pick is set by the checked listener; the level-2 pick comes from a row tap or is
     * restored from the config.
     */
    DepartmentHitDTOEntity mPickedDepartmentLevel1;
    DepartmentHitDTOEntity mPickedDepartmentLevel2;
    public static final String RESULT_PICKED_LEVEL_1 = "picked_level_1";
    public static final String RESULT_PICKED_LEVEL_2 = "picked_level_2";
    /**
     * 交互方式: 1直接2肯定
     */
    @InteractionType
    int mInteractionType;
    DepartmentPickBaseConfig mBaseConfig;

    TextView mPositiveView;

    /**
     * Intent extra key for a serialized DepartmentPickBaseConfig.
     */
    public static final String REQ_PARAM_BASE_CONFIG = "req_base_config";
    @Override
    public int getLayoutContentId() {
        return R.layout.activity_department_choose;
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        if (i != null) {
            mBaseConfig = (DepartmentPickBaseConfig) i.getSerializableExtra(REQ_PARAM_BASE_CONFIG);
        }
        // Fallback: if both id extras are non-empty they build the config, otherwise the factory
        // default is used. For example, firstDepartmentId "12" with no secondDepartmentId gives
        // the default config.
        if (mBaseConfig == null) {
            //未传入配置时，根据extras中的科室id构建
            Bundle bundle = i.getExtras();
            if (bundle != null) {
                String levelOne = bundle.getString("firstDepartmentId");
                String levelTwo = bundle.getString("secondDepartmentId");
                if (!TextUtils.isEmpty(levelOne) && !TextUtils.isEmpty(levelTwo)) {
                    mBaseConfig = new DepartmentPickBaseConfig(levelOne, levelTwo);
                } else {
                    mBaseConfig = DepartmentPickConfigFactory.createBaseConfig();
                }
            } else {
               mBaseConfig = DepartmentPickConfigFactory.createBaseConfig();
            }
        }
        toolbar.setTitle(mBaseConfig.getTitleResId());
        mInteractionType = mBaseConfig.getInterationType();
        // In positive mode the confirm view shows the config's text but stays disabled until
        // updatePositiveViewState sees both picks.
        mPositiveView.setVisibility(mInteractionType == INTERACTION_TYPE_DIRECT ? View.GONE : View.VISIBLE);
        if (mInteractionType != INTERACTION_TYPE_DIRECT) {
            mPositiveView.setText(mBaseConfig.getPositiveTitleResId());
            mPositiveView.setEnabled(false);
        }
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        department1 = findViewById(R.id.department1);
        department2 = findViewById(R.id.department2);
        mPositiveView = findViewById(R.id.tv_positive);
        mPositiveView.setOnClickListener(this::onPositiveViewClicked);
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule()).inject(this);
        initRecyclerView();

        Map<String, Object> map = new HashMap<>();
        // Request parameters are the stored professionType and a fixed departSelectType of 0.
        map.put("professionType", PreferencesUtils.getInt("professionType"));
        map.put("departSelectType", 0);
        // The list call is unwrapped by ColorResponseHandler, runs on the IO scheduler and is
        // delivered on the main thread.
        HttpSettingsUtils.httpSettingListCall("amos_saas_queryDepartByProfession", DepartmentHitDTOEntity.class, map).flatMap((Func1) new ColorResponseHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultErrorHandlerSubscriber<ColorResponse<List<DepartmentHitDTOEntity>>>() {
                    @Override
                    public void onErrorCompleted() {

                    }

                    @Override
                    public void onNext(ColorResponse<List<DepartmentHitDTOEntity>> departmentHitDTOEntityColorResponse) {
                        departmentData = departmentHitDTOEntityColorResponse.getData();
                        container = new LinearLayout(DepartmentChooseActivity.this);
                        container.setOrientation(LinearLayout.VERTICAL);
                        ViewGroup.LayoutParams parames = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        container.setLayoutParams(parames);
                        // Buttons are added in list order with no button drawable, so each is
                        // styled only by its background and text colors. The listener relies on
                        // this order to map a button back to departmentData.
                        for (int k = 0; k < departmentData.size(); k++) {
                            RadioButton radioButton = new RadioButton(DepartmentChooseActivity.this);
                            radioButton.setTextSize(16);
                            radioButton.setTextColor(ContextCompat.getColorStateList(DoctorHelperApplication.context(), R.color.department_color_selector));
                            radioButton.setPadding((int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 20), (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 15), 0, (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 15));
                            radioButton.setButtonDrawable(null);
                            radioButton.setBackgroundResource(R.drawable.department1_radio_bg);
                            radioButton.setText(departmentData.get(k).departName);
                            container.addView(radioButton);
                        }
                        department1.addView(container);
                        // Stays 0 when the config has no level-1 id or no entry matches, so the
                        // first department is selected.
                        int index = 0;
                        if (!TextUtils.isEmpty(mBaseConfig.getDepartmentLevel1())) {
                            for (int i = 0; i < departmentData.size(); i++) {
                                if (departmentData.get(i).id.equals(mBaseConfig.getDepartmentLevel1())) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        View scrolltoView = container.getChildAt(index);
                        // Hands the chosen button to department1.onClick, the same entry point a
                        // tap uses, so the level-2 list is loaded through the checked listener.
                        department1.onClick(scrolltoView);
                        if (index > 0) {
                            // The scroll is posted so it runs after layout, when getTop holds the
                            // real offset; index 0 is already at the top and needs no scroll.
                            department1.post(new Runnable() {
                                @Override
                                public void run() {
                                    department1.scrollTo(0, scrolltoView.getTop());
                                }
                            });
                        }

                    }
                });
        // Registered right after subscribing; because onNext is observed on the main thread, the
        // listener is in place before onNext's click runs.
        setListener();
    }

    /**
     * The raw list is stored in the field and also given to the adapter, so both share one
     * instance.
     */
    private void initRecyclerView() {
        department2LinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        department2.setLayoutManager(department2LinearLayoutManager);
        List data = new ArrayList<DepartmentHitDTOEntity>();
        this.data = data;
        adapter = new Department2Adapter(data);
        department2.setAdapter(adapter);

    }

    /**
     * Shows each level-2 department by name and highlights the row whose id matches
     * mPickedDepartmentLevel2 with an arrow and the brand color.
     */
    public class Department2Adapter extends RecyclerView.Adapter<DepartMentViewholder> {
        List<DepartmentHitDTOEntity> data;

        public Department2Adapter(List<DepartmentHitDTOEntity> data) {
            this.data = data;
        }

        @Override
        public DepartMentViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department2, parent, false);
            return new DepartMentViewholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DepartMentViewholder holder, int position) {
            holder.name.setText(data.get(position).departName);
            // In positive mode notifyDataSetChanged rebinds every row, so the highlight moves to
            // the tapped row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPickedDepartmentLevel2 = data.get(position);
                    if (mInteractionType == INTERACTION_TYPE_DIRECT) {
                        onDepartmentPicked(mPickedDepartmentLevel1, mPickedDepartmentLevel2);
                    } else {
                        updatePositiveViewState();
                        notifyDataSetChanged();
                    }
                }
            });
            // Matches by id rather than by reference, so any row whose id equals the pick's id is
            // highlighted.
            if (mPickedDepartmentLevel2 != null
                    && data.get(position).id.equals(mPickedDepartmentLevel2.id)) {
                holder.arrow.setVisibility(View.VISIBLE);
                holder.name.setTextColor(ContextCompat.getColor(DepartmentChooseActivity.this, R.color.app_color_brand));
            } else {
                holder.arrow.setVisibility(View.GONE);
                holder.name.setTextColor(ContextCompat.getColor(DepartmentChooseActivity.this, R.color.app_color_stress_text));
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return data == null ? 0 : data.size();
        }
    }


    public void updatePositiveViewState() {
        // Enabled only when both levels are picked; a null level-2 pick, as after switching level
        // 1, disables it again.
        mPositiveView.setEnabled(mPickedDepartmentLevel1 != null && mPickedDepartmentLevel2 != null);
    }

    private void setListener() {
        department1.setOnChildItemCheckedListener(new ToggleButtonGroupScrollView.OnChildItemCheckedListener() {
            @Override
            public void onChecked(RadioButton radioButton) {
                // indexOfChild returns -1 for a button outside container; the range check skips
                // that case and any index past the data.
                int index = container.indexOfChild(radioButton);
                if (index < departmentData.size() && index >= 0) {
                    // A new level 1 clears the level-2 pick.
                    if (mPickedDepartmentLevel1 != departmentData.get(index)) {
                        mPickedDepartmentLevel2 = null;
                    }
                    mPickedDepartmentLevel1 = departmentData.get(index);
                    List<DepartmentHitDTOEntity> data1 = mPickedDepartmentLevel1.subDepartList;
                    // Level-1 children replace the level-2 rows in the shared list.
                    data.clear();
                    data.addAll(data1);
                    int defaultSelect = 0;
                    // Restores the configured level-2 id only while nothing is picked. For
                    // example, if it matches the third child, that child becomes the pick and
                    // defaultSelect becomes 2, so the list scrolls to that row.
                    if (mPickedDepartmentLevel2 == null && !TextUtils.isEmpty(mBaseConfig.getDepartmentLevel2())) {
                        //尚未选择二级科室时，恢复配置中传入的二级科室
                        for (int i = 0; i < data1.size(); i++) {
                            if (data1.get(i).id.equals(mBaseConfig.getDepartmentLevel2())) {
                                mPickedDepartmentLevel2 = data1.get(i);
                                defaultSelect = i;
                                break;
                            }
                        }
                    }
                    updatePositiveViewState();

                    adapter.notifyDataSetChanged();
                    // Scrolls to the restored row, or to row 0 when nothing was restored.
                    department2.scrollToPosition(defaultSelect);
                }
            }
        });

    }


    /**
     * Caches the name text and arrow view of an item_department2 row.
     */
    public static class DepartMentViewholder extends RecyclerView.ViewHolder {
        public TextView name;
        public View arrow;

        public DepartMentViewholder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.department2_name);
            arrow = itemView.findViewById(R.id.department2_arrow);
        }
    }

    /**
     * The final step is left to the config, which receives this activity along with both picks.
     */
    private void onDepartmentPicked(DepartmentHitDTOEntity departmentLevel1, DepartmentHitDTOEntity departmentLevelTemp){
        mBaseConfig.onDepartmentPicked(this, departmentLevel1, departmentLevelTemp);
    }

    @Override
    protected int toolbarTitleRes() {
        // Falls back to the default choose-department title while mBaseConfig is still null.
        return mBaseConfig!= null ? mBaseConfig.getTitleResId() : R.string.title_certify_choose_department;
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    /**
     * Ignores taps until both levels are picked, matching the enabled state set by
     * updatePositiveViewState.
     */
    void onPositiveViewClicked(View view) {
        if (mPickedDepartmentLevel1 != null && mPickedDepartmentLevel2 != null) {
            onDepartmentPicked(mPickedDepartmentLevel1, mPickedDepartmentLevel2);
        }
    }

}
