package com.jd.dh.app.widgets.recyclerview.easy_adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseDelegate for each custom Delegate, change T to what type inherits `ListItem` implemented in each ViewTypeMatcher
 */
public abstract class BaseDelegate<T extends ListItem> implements Delegate {

  /**
   * Inflates without attaching to parent, since RecyclerView attaches the item view itself.
   */
  @Override public VH onCreateViewHolder(ViewGroup parent) {
    return new VH(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
  }

  @SuppressWarnings("unchecked")
  @Override public void onBindViewHolder(
      VH holder, ListItem data, List payloads) {
    // The matcher paired with this delegate must only accept items of type T; any other item fails
    // with ClassCastException once onRender runs.
    onRender(holder, (T) data, payloads);
  }

  public abstract void onRender(VH holder, T data, List<Bundle> payloads);
}
