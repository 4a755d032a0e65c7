/*
 * A medicine search screen for adding drugs to a prescription. initData reads the rx id,
 * diagnosis, doctor title id and the ids of medicines already on the prescription from the
 * launching Intent, then loads recommended medicines for that diagnosis as a row of tappable
 * labels. Keyword search goes through the base search activity to getDataObservable. Tapping a
 * suggestion opens RpDetailActivity, unless that medicine is already on the prescription. The same
 * keys carry the state through save and restore.
 */
package com.jd.dh.app.ui.prescription.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.OpenRpRepository;
import com.jd.dh.app.api.prescription.OpenRpSearchEntity;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.utils.ArrayUtils;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.widgets.BaseSearchActivity;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseSuggestionsAdapter;
import com.jd.dh.app.widgets.recyclerview.adapter.RpSuggestionsAdapter;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 药品概要搜索页
 */
public class SearchRpActivity extends BaseSearchActivity<OpenRpSearchEntity> {
  // 写入数据参数：rx id
  public final static String REQ_PARAM_RX_ID = "REQ_KEY_RX_ID";
  // 写入数据参数：处方笺诊断结果（字符串）
  public final static String REQ_PARAM_DIAGNOSIS = "REQ_KEY_DIAGNOSIS";
  // 写入数据参数：过滤当前处方笺已开的药品列表
  public final static String REQ_PARAM_FILTER_RP_LIST = "REQ_KEY_FILTER_RP_LIST";
  // 写入数据参数：当前医生职称 title_id
  public final static String REQ_PARAM_DOCTOR_TITLE_ID = "REQ_KEY_DOC_TITLE_ID";
  @Inject
  OpenRpRepository openRpRepository;

  /**
   * Stays -1 when the Intent or saved state gives no rx id, and it is passed on to search, detail
   * and recommendation calls unchanged.
   */
  private long rxId = -1;
  private String diagnosisInfo;
  /**
   * Null means no filter was passed, so every suggestion can be opened.
   */
  private List<Long> filterRpList = null;
  /**
   * Used only for recommendations. Keyword search takes the title id from the logged-in doctor's
   * profile instead.
   */
  private long doctorTitleId = -1l;

  @Override
  public void init(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.init so that openRpRepository is already set when the base
    // class's setup runs.
    DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule()).inject(this);
    super.init(savedInstanceState);
  }

  @Override
  protected int toolbarTitleRes() {
    return R.string.title_rp_search;
  }

  @Override
  protected void onSuggestionClicked(OpenRpSearchEntity bean) {
    // A medicine that is already on the prescription only shows a toast, and the user stays on the
    // search page.
    if (filterRpList != null //
            && filterRpList.contains(bean.medicineId)) {
      ToastUtils.show(SearchRpActivity.this, "该药品已被添加，请选择其他药品");
    } else {
      RpDetailActivity.toRpDetailActivity(SearchRpActivity.this, bean.medicineId, rxId);
      // Finishing removes the search page, so leaving the detail screen does not return here.
      finish();
    }
  }

  @Override
  protected void initData() {
    super.initData();
    // 初始化 intent 数据
    Intent extra = getIntent();
    if (extra != null) {
      rxId = extra.getLongExtra(REQ_PARAM_RX_ID, -1l);

      diagnosisInfo = extra.getStringExtra(REQ_PARAM_DIAGNOSIS);
      doctorTitleId = extra.getLongExtra(REQ_PARAM_DOCTOR_TITLE_ID, -1l);
      long[] filterRpLists = extra.getLongArrayExtra(REQ_PARAM_FILTER_RP_LIST);
      if (filterRpLists != null) {
        // ArrayUtils.toObject boxes long[] into Long[]. Arrays.asList then gives a fixed-size
        // list, which is enough because the code only calls contains on it.
        filterRpList = Arrays.asList(ArrayUtils.toObject(filterRpLists));
      }
    }

    // Runs after the Intent is read, so the request uses the passed rx id, title id and diagnosis
    // rather than the defaults.
    loadRecommendRpList();
  }

  @Override
  protected Observable<List<OpenRpSearchEntity>> getDataObservable(String keyString) {
    DocInfoEntity docInfo = UserHelper.getDoctorInfo(this);
    // With no stored doctor info the title id falls back to 0. titleId is narrowed to int for the
    // repository call.
    return openRpRepository.searchMedicine(keyString, docInfo != null ? (int) docInfo.titleId : 0, rxId);
  }

  @Override
  protected BaseSuggestionsAdapter<OpenRpSearchEntity> getSuggesstionsAdapter() {
    return new RpSuggestionsAdapter();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong(REQ_PARAM_RX_ID, rxId);
    // A null diagnosis is saved as an empty string. It therefore comes back as "", which
    // loadRecommendRpList treats the same as null.
    outState.putString(REQ_PARAM_DIAGNOSIS, diagnosisInfo == null ? "" : diagnosisInfo);
    outState.putLong(REQ_PARAM_DOCTOR_TITLE_ID, doctorTitleId);
    // The array is written only when a filter exists. If the key is absent on restore, the check
    // at the restore step leaves filterRpList as it was.
    if (filterRpList != null) {
      outState.putLongArray(REQ_PARAM_FILTER_RP_LIST, ArrayUtils.toPrimitive(filterRpList.toArray(new Long[0])));
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    if (savedInstanceState != null) {
      rxId = savedInstanceState.getLong(REQ_PARAM_RX_ID, -1l);
      diagnosisInfo = savedInstanceState.getString(REQ_PARAM_DIAGNOSIS);
      doctorTitleId = savedInstanceState.getLong(REQ_PARAM_DOCTOR_TITLE_ID, -1l);
      long[] filterRpLists = savedInstanceState.getLongArray(REQ_PARAM_FILTER_RP_LIST);
      if (filterRpLists != null) {
        filterRpList = Arrays.asList(ArrayUtils.toObject(filterRpLists));
      }
    }
  }

  /**
   * 加载推荐用药
   */
  private void loadRecommendRpList() {
    // Replaces null with "" so the repository always gets a non-null diagnosis.
    if (diagnosisInfo == null) {
      diagnosisInfo = "";
    }
    openRpRepository.getRecommendRpList(rxId, doctorTitleId, diagnosisInfo).subscribe(new DefaultErrorHandlerSubscriber<List<OpenRpSearchEntity>>() {
      @Override
      public void onNext(List<OpenRpSearchEntity> rpSearchList) {
        renderRecommendRpList(rpSearchList);
      }

      // An error leaves the recommendation views untouched.
      @Override
      public void onErrorCompleted() {
      }
    });
  }

  @Override
  protected boolean isShowRecommendView() {
    // The recommendation area counts as showable only after at least one label has been added.
    return recommendFlowView != null && recommendFlowView.getChildCount() > 0;
  }

  /**
   * 绘制推荐数据
   */
  public void renderRecommendRpList(List<OpenRpSearchEntity> rpSearchList) {
    if (rpSearchList != null && rpSearchList.size() > 0) {
      // The whole panel is revealed only while the search box is empty. If a keyword is present,
      // only the inner flow view is filled.
      if (TextUtils.isEmpty(getSearchKeyword())) {
        recommendRootView.setVisibility(View.VISIBLE);
      }
      recommendFlowView.setVisibility(View.VISIBLE);
      // Clears labels from any earlier response, so a repeated load replaces the list instead of
      // adding to it.
      recommendFlowView.removeAllViews();
      for (OpenRpSearchEntity rpSearch : rpSearchList) {
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.search_fragment_recommend_flow_item, recommendFlowView, false);
        // An entry without a name is still added, as a blank label with no click handler.
        if (!TextUtils.isEmpty(rpSearch.medicineName)) {
          tv.setText(rpSearch.medicineName);
          tv.setTag(rpSearch);
          tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The entity is read back from the view's tag, not taken from the loop variable.
              Object tag = view.getTag();
              if (tag instanceof OpenRpSearchEntity) {
                OpenRpSearchEntity rpSearch = (OpenRpSearchEntity) tag;
                // 点击推荐项时按药品名自动搜索
                searchKeyword(rpSearch.medicineName);
              }
            }
          });
        }
        recommendFlowView.addView(tv);
      }
    } else {
      // A null or empty list hides the whole panel, and any labels from an earlier load stay in
      // the flow view.
      recommendRootView.setVisibility(View.GONE);
    }
  }

  @Override
  protected String getEmptyView() {
    return "该关键词暂无药品匹配，请重新输入";
  }

  @Override
  protected String getSearchHintString() {
    return "药品名如通用名、商品名、品牌名或助记码";
  }

}
