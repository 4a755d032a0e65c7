/*
 * Lets an adapter that wraps another one expose the inner adapter.
 */
package com.jd.andcomm.ui.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface WrapperAdapter {
  RecyclerView.Adapter getWrappedAdapter();
}
