/*
 * A prescription search screen. It sends the current login pin and the typed keyword, which the
 * hint describes as a patient name, to searchRxPage and turns the page response into a plain
 * result list. Tapping a result opens that prescription by its rx id.
 */
package com.jd.dh.app.ui.prescription.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.RxRepository;
import com.jd.dh.app.api.prescription.RxDetailEntity;
import com.jd.dh.app.api.prescription.RxPageEntity;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.widgets.BaseSearchActivity;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseSuggestionsAdapter;
import com.jd.dh.app.widgets.recyclerview.adapter.RxSuggestionsAdapter;
import com.jd.dh.common.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 处方笺搜索
 */
public class SearchRxActivity extends BaseSearchActivity<RxDetailEntity> {

  @Inject
  RxRepository rxRepository;

  @Override
  public void init(@Nullable Bundle savedInstanceState) {
    // The repository is injected before super.init so that rxRepository is set when the base
    // class's setup runs.
    DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule()).inject(this);
    super.init(savedInstanceState);
  }

  @Override
  protected int toolbarTitleRes() {
    return R.string.title_rx_search;
  }

  @Override
  protected BaseSuggestionsAdapter<RxDetailEntity> getSuggesstionsAdapter() {
    return new RxSuggestionsAdapter();
  }

  @Override
  protected void onSuggestionClicked(RxDetailEntity bean) {
    if (bean != null) {
      // A null item is ignored. Otherwise the prescription screen is opened with this item's rx id
      // and the fixed argument 1.
      Navigater.showPrescriptionWithRxId(this, bean.rxId, 1);
    }
  }

  @Override
  protected Observable<List<RxDetailEntity>> getDataObservable(String keyString) {
    // The mapping always hands the base class a non-null list. A null response, null data or empty
    // data each becomes a new empty ArrayList, and only a non-empty data list is passed through as
    // it is.
    return rxRepository.searchRxPage(UserUtils.getWJLoginHelper().getPin(), keyString).map(new Func1<RxPageEntity, List<RxDetailEntity>>() {
      @Override
      public List<RxDetailEntity> call(RxPageEntity responseData) {
        if (responseData == null) {
          return new ArrayList<>();
        }
        if (responseData.data != null && responseData.data.size() > 0) {
          return responseData.data;
        }
        return new ArrayList<>();
      }
    });
  }

  @Override
  protected String getEmptyView() {
    return "无对应的处方记录";
  }

  @Override
  protected String getSearchHintString() {
    return "输入患者姓名搜索处方";
  }
}
