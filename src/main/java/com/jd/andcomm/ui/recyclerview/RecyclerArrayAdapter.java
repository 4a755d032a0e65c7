/*
 * Base RecyclerView adapter that keeps its own copy of an item list, plus a context and a click
 * listener for subclasses. replaceData, addData and clearData change only the list and send no
 * notification, so callers must issue the matching notify call afterward. Subclasses supply view
 * holder creation and binding.
 */
package com.jd.andcomm.ui.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerArrayAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  /**
   * Owned by the adapter: elements are copied in, so later changes to the caller's list are not
   * seen here.
   */
  protected List<T> dataList = new ArrayList<>();
  protected OnRVClickListener onClickListener;
  protected Context context;

  public RecyclerArrayAdapter(@NonNull List<T> dataList,Context context) {
    replaceData(dataList);
    this.context = context;
  }

  public void replaceData(@NonNull List<T> dataList){
    this.dataList.clear();
    this.dataList.addAll(dataList);
  }

  public void addData(@NonNull List<T> dataList){
    this.dataList.addAll(dataList);
  }

  public void addData(@NonNull List<T> dataList, int index){
    // index must lie between 0 and the current size, otherwise the list throws.
    this.dataList.addAll(index, dataList);
  }

  public void clearData(){
    this.dataList.clear();
  }

  public T getItemData(int position){
    if(position >= dataList.size() || position < 0){
      throw new ArrayIndexOutOfBoundsException(position);
    }
    return dataList.get(position);
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  public void setOnClickListener(OnRVClickListener onClickListener){
    this.onClickListener = onClickListener;
  }
}
