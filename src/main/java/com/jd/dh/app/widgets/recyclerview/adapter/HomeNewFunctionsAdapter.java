/*
 * Shows home-page function entries like HomeFunctionsAdapter, with two differences. Icons are
 * loaded from a URL with Glide instead of a local drawable. The name text color can be set from a
 * JSON style object. The style goes to every holder when it is created, and each holder reads its
 * title colour once. Binding then fills in the name, icon and click routing for each position. The
 * list is never null, because both the constructor and setList replace null with an empty list.
 */
package com.jd.dh.app.widgets.recyclerview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.data.HomeNewFunctions;
import com.jd.framework.json.JDJSONObject;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页实用功能(新)item adapter
 */
public class HomeNewFunctionsAdapter extends RecyclerView.Adapter<HomeNewFunctionsAdapter.HomeNewFunctionsViewHolder> {

    private Context                  mContext;
    private List<HomeNewFunctions>      list;
    private int                      layoutId;
    /**
     * Style settings whose optional "title" object may carry a "textColor" string. It must not be
     * null, because every new holder calls optJSONObject on it.
     */
    private JDJSONObject             style;

    public HomeNewFunctionsAdapter(Context context, List<HomeNewFunctions> list, int layoutId,JDJSONObject style) {
        this.mContext = context;
        this.list = list;
        this.layoutId = layoutId;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.style = style;
    }

    public void setList(List<HomeNewFunctions> list){
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public HomeNewFunctionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);

        // The style is applied only when a holder is created. Rebinding a recycled holder does not
        // read the style again, so the colour stays as first set.
        return new HomeNewFunctionsViewHolder(view,style);
    }

    @Override
    public void onBindViewHolder(HomeNewFunctionsViewHolder holder, int position) {
        final HomeNewFunctions function = list.get(position);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing is the same as in HomeFunctionsAdapter: only URLs with this
                // case-sensitive prefix go to BerlinOpenApp, and the rest open in a web view
                // titled with the entry name.
                if (function.getJumpUrl().startsWith("openApp.jdDoctor")) {
                    BerlinOpenApp.getInstance().openApp(mContext, function.getJumpUrl());
                } else {
                    Navigater.goToWebViewActivityWithFixedTitle(mContext, function.getJumpUrl(), function.getName());
                }
            }
        });
        holder.rootView.setTag(position);

        holder.tag.setText(function.getName());

        // Glide loads the icon asynchronously and cancels any earlier load into the same
        // ImageView, so a recycled row does not show the previous entry's icon. If the load fails,
        // ddtl_image_error is shown.
        Glide.with(mContext).load(function.getIconUrl()).error(R.drawable.ddtl_image_error).into(holder.icon);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class HomeNewFunctionsViewHolder extends RecyclerView.ViewHolder {

        public View      rootView;
        public ImageView icon;
        public TextView  tag;

        public HomeNewFunctionsViewHolder(View view, JDJSONObject style) {
            super(view);

            rootView = view.findViewById(R.id.item_home_function_root);
            icon = (ImageView) view.findViewById(R.id.item_home_function_icon);
            tag = (TextView) view.findViewById(R.id.item_home_function_tag);

            // If "title" is missing, or textColor is empty, the layout's own text color stays in
            // place.
            JDJSONObject title = style.optJSONObject("title");
            if (title != null) {
                String textColor = title.optString("textColor");
                if (!TextUtils.isEmpty(textColor)) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Any other
                    // string throws IllegalArgumentException while the holder is being created.
                    tag.setTextColor(Color.parseColor(textColor));
                }
            }
        }
    }
}
