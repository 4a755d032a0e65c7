/*
 * Provides the base for a search screen; subclasses supply the result source, the suggestions
 * adapter, click handling and the hint text. init finds the views, runs the initData hook and then
 * wires the SearchView. Each text change becomes an Rx stream of strings that is debounced by
 * 300ms, stripped of empty values and switched to the newest query's request; its results replace
 * the adapter contents and toggle the empty text. Clearing the query empties the list at once and
 * may show the recommend view. The searchKeyword field is shared by the text listener and the
 * subscriber to decide whether late results still apply.
 */
package com.jd.dh.app.widgets;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseSuggestionsAdapter;
import com.jd.m.andcorelib.widget.JDFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public abstract class BaseSearchActivity<T> extends BaseWhiteToolbarActivity {

    private SearchView searchView;
    private RecyclerView recyclerView;
    public TextView emptyTv;
    protected View recommendRootView;
    protected JDFlowLayout recommendFlowView;

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_common_search;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        searchView = findViewById(R.id.searchView);
        emptyTv = findViewById(R.id.search_empty);
        recyclerView = findViewById(R.id.search_list);
        recommendRootView = findViewById(R.id.recommend_view);
        recommendFlowView = findViewById(R.id.recommend_list);
        // initData runs before the adapter and hint are requested, so any subclass setup done
        // there is visible to getSuggesstionsAdapter and getSearchHintString.
        initData();
        initSearchView();
        emptyTv.setText(getEmptyView());
    }

    protected void initData() {
    }

    private void initSearchView() {
        // Reaches the query text field by walking SearchView's internal children at fixed indexes
        // (0, 2, 1, 0). The casts depend on that library layout keeping this exact nesting.
        LinearLayout linearLayout1 = (LinearLayout) searchView.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(2);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout2.getChildAt(1);
        SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) linearLayout3.getChildAt(0);
        autoComplete.setTextSize(13);
        autoComplete.setTextColor(DoctorHelperApplication.instance.getResources().getColor(R.color.app_color_stress_text));
        autoComplete.setHintTextColor(Color.parseColor(("#999BAA")));
        recommendRootView.setVisibility(View.GONE);
        searchView.setQueryHint(getSearchHintString());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The subclass may return null; every later use of the adapter checks for that.
        suggestionAdapter = getSuggesstionsAdapter();
        recyclerView.setAdapter(suggestionAdapter);
        if (null != suggestionAdapter) {
            suggestionAdapter.setSuggestionClickListener(new BaseSuggestionsAdapter.OnSuggestionClickListener<T>() {
                @Override
                public void onSuggestionClicked(BaseSuggestionsAdapter<T> adapter, T t) {
                    BaseSearchActivity.this.onSuggestionClicked(t);
                }
            });
        }

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // With an adapter present the click counts as handled even for an out-of-range
                // position. Returning false leaves the click to SearchView's own handling.
                if (null != suggestionAdapter) {
                    List<T> list = suggestionAdapter.getData();
                    if (null != list && position >= 0 && position < list.size()) {
                        T data = list.get(position);
                        onSuggestionClicked(data);
                    }
                    return true;
                }
                return false;
            }
        });

        // The query listener is installed only when the stream is subscribed. Each non-empty text
        // change is pushed as an item, and the chain below turns items into requests.
        managerSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Once the subscriber is unsubscribed, changes are no longer consumed and
                        // the listener returns false.
                        if (!subscriber.isUnsubscribed()) {
                            searchKeyword = newText;
                            emptyTv.setVisibility(View.GONE);
                            // An empty query is not emitted. Instead the list is cleared
                            // immediately, without waiting for the debounce, and the recommend
                            // view is shown only if the subclass allows it.
                            if (TextUtils.isEmpty(searchKeyword)) {
                                recommendRootView.setVisibility(isShowRecommendView() ? View.VISIBLE : View.GONE);
                                if (null != suggestionAdapter) {
                                    suggestionAdapter.clear();
                                    suggestionAdapter.notifyDataSetChanged();
                                }
                            } else {
                                recommendRootView.setVisibility(View.GONE);
                                // Typing "a", "ab" and "abc" less than 300ms apart yields only
                                // "abc", emitted 300ms after the last keystroke.
                                subscriber.onNext(newText);
                            }
                            return true;
                        }
                        return false;
                    }
                });
                // Unsubscribing detaches the query listener, so the SearchView stops feeding this
                // stream.
                subscriber.add(new Subscription() {
                    @Override
                    public void unsubscribe() {
                        searchView.setOnQueryTextListener(null);
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return false;
                    }
                });
            }
        }).debounce(300, TimeUnit.MILLISECONDS)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Drops empty strings, so no request is made for an empty query.
                        return !TextUtils.isEmpty(s);
                    }
                })
                .switchMap(new Func1<String, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(String s) {
                        // switchMap drops the earlier request when a newer query arrives, so only
                        // the latest query's results are delivered.
                        return getDataObservable(s)
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<T>>>() {
                                    @Override
                                    public Observable<? extends List<T>> call(Throwable throwable) {
                                        // A failed request is replaced by a stream built from
                                        // SubErrorHandlerOnSubscribe, whose handler shows the
                                        // error message as a toast and returns true.
                                        return Observable.create(new DefaultErrorHandlerSubscriber.SubErrorHandlerOnSubscribe(throwable) {
                                            @Override
                                            public boolean onErrorHandler(String errCode, String errMsg) {
                                                ToastUtils.show(getApplicationContext(), errMsg);
                                                return true;
                                            }
                                        });
                                    }
                                });
                    }
                })
                .subscribe(new DefaultErrorHandlerSubscriber<List<T>>() {
                    @Override
                    public void onErrorCompleted() {
                        ToastUtils.show(getApplicationContext(), "onErrorCompleted");
                        // The empty text is shown only while a keyword is still present, so an
                        // already cleared search stays blank.
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            emptyTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public boolean onErrorHandler(String errCode, String errMsg) {
                        ToastUtils.show(getApplicationContext(), errMsg);
                        return false;
                    }

                    @Override
                    public void onNext(List<T> list) {
                        // A null result is treated as an empty list, which shows the empty text.
                        if (null == list) {
                            list = new ArrayList<>();
                        }
                        // Results that arrive after the query was cleared are ignored, so a late
                        // response cannot refill an emptied list.
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            if (list.size() == 0) {
                                emptyTv.setVisibility(View.VISIBLE);
                            } else {
                                emptyTv.setVisibility(View.GONE);
                            }
                            if (null != suggestionAdapter) {
                                // Clearing and then appending replaces the earlier results instead
                                // of adding to them.
                                suggestionAdapter.clear();
                                suggestionAdapter.appendData(list);
                                suggestionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }));
    }

    /**
     * Called once per debounced non-empty query; switchMap drops its earlier subscription when a
     * newer query arrives.
     */
    protected abstract Observable<List<T>> getDataObservable(String s);

    /**
     * Set in initSearchView from getSuggesstionsAdapter and may be null.
     */
    BaseSuggestionsAdapter<T> suggestionAdapter;

    protected abstract BaseSuggestionsAdapter<T> getSuggesstionsAdapter();

    protected abstract void onSuggestionClicked(T t);

    protected abstract String getSearchHintString();

    protected String getEmptyView() {
        return "什么也没有~";
    }

    /**
     * Latest query text from the listener, null before the first change and empty after clearing.
     */
    protected String searchKeyword;

    @Nullable
    public String getSearchKeyword() {
        return searchKeyword;
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    protected boolean isShowRecommendView() {
        // Defaults to false, so the recommend view stays hidden unless a subclass overrides this.
        return false;
    }

    /**
     * 设置关键词并自动触发搜索
     */
    protected void searchKeyword(String keyword) {
        // Submitting through setQuery changes the text, so the search runs through the same
        // debounced pipeline as typing.
        searchView.setQuery(keyword, true);
    }
}
