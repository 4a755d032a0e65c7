/*
 * Shows home-page function entries, each with a name and a drawable icon, in a row layout chosen
 * by the caller. Tapping an entry opens its jump URL either through BerlinOpenApp or in a web
 * view. The constructor and setList both turn a null list into an empty one, so getItemCount and
 * onBindViewHolder can use the list directly. setList swaps in new data and redraws every row.
 */
package com.jd.dh.app.widgets.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.data.HomeFunctions;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页实用功能item adapter
 */
public class HomeFunctionsAdapter extends RecyclerView.Adapter<HomeFunctionsAdapter.HomeFunctionsViewHolder> {

    private Context                  mContext;
    private List<HomeFunctions>      list;
    /**
     * Layout resource inflated for every row; it must contain the three view ids the holder looks
     * up.
     */
    private int                      layoutId;

    public HomeFunctionsAdapter(Context context, List<HomeFunctions> list, int layoutId) {
        this.mContext = context;
        this.list = list;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so the adapter shows zero rows instead of failing in
        // getItemCount.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    public void setList(List<HomeFunctions> list){
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public HomeFunctionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);

        return new HomeFunctionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeFunctionsViewHolder holder, int position) {
        final HomeFunctions function = list.get(position);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prefix test is case-sensitive. Only URLs starting with this exact text go to
                // BerlinOpenApp. Every other URL opens in a web view titled with the function
                // name. A null jump URL throws here when tapped.
                if (function.getJumpUrl().startsWith("openApp.jdDoctor")) {
                    BerlinOpenApp.getInstance().openApp(mContext, function.getJumpUrl());
                } else {
                    Navigater.goToWebViewActivityWithFixedTitle(mContext, function.getJumpUrl(), function.getName());
                }
            }
        });
        // The tag holds the position at bind time and is not updated if rows move without a
        // rebind.
        holder.rootView.setTag(position);

        holder.tag.setText(function.getName());
        // getResId is used directly as a drawable resource id, so it must refer to an existing
        // drawable.
        holder.icon.setImageResource(function.getResId());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class HomeFunctionsViewHolder extends RecyclerView.ViewHolder {

        public View      rootView;
        public ImageView icon;
        public TextView  tag;

        public HomeFunctionsViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.item_home_function_root);
            icon = (ImageView) view.findViewById(R.id.item_home_function_icon);
            tag = (TextView) view.findViewById(R.id.item_home_function_tag);
        }
    }
}
