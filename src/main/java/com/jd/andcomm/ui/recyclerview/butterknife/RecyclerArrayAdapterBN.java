/*
 * Adapter base that pairs RecyclerArrayAdapter with ButterKnifeViewHolder. The constructor gets a
 * LayoutInflater that subclasses use to build rows, and binding is handed to each holder's
 * bindData.
 */
package com.jd.andcomm.ui.recyclerview.butterknife;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.jd.andcomm.ui.recyclerview.RecyclerArrayAdapter;

import java.util.List;

/**
 * appUI2.0 RecyclerViewAdapter 基类 注意 VH需要继承ButterKnifeViewHolder<T>
 * 
 * @param <T>
 * @param <VH>
 */
public abstract class RecyclerArrayAdapterBN<T, VH extends ButterKnifeViewHolder<T>> extends RecyclerArrayAdapter<T, VH> {

	protected LayoutInflater layoutInflater;

	public RecyclerArrayAdapterBN(@NonNull List<T> list, Context context) {
		super(list, context);
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		// Reads from the inherited dataList, so the position must be within the list's current
		// size.
		holder.bindData(dataList.get(position));
	}

}
