/*
 * ViewHolder shared by all delegates; it only wraps the inflated item view and adds no state.
 */
package com.jd.dh.app.widgets.recyclerview.easy_adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Customize your `ViewHolder`
 */
public class VH extends RecyclerView.ViewHolder {

  public VH(@NonNull View itemView) {
    super(itemView);
  }
}
