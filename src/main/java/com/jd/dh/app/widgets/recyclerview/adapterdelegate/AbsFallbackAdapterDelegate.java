/*
 * Delegate base whose type check accepts every item at any position; the check is final, so
 * subclasses cannot narrow it.
 */
package com.jd.dh.app.widgets.recyclerview.adapterdelegate;

import androidx.annotation.NonNull;

/**
 * 适配器代理模式基类，兼容处理
 */
public abstract class AbsFallbackAdapterDelegate<T> extends AdapterDelegate<T> {

  @Override protected final boolean isForViewType(@NonNull Object item, int position) {
    return true;
  }
}
