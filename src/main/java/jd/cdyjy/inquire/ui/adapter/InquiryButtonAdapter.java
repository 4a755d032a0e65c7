/*
 * Shows a list of styled buttons described by InquiryButtonInfo entries and reports taps to an
 * OnItemClickListener. Binding sets each holder's text, then builds a rounded, bordered background
 * from the entry's style. When a color string cannot be parsed or a size is not positive, fixed
 * defaults are used. A null list yields zero items.
 */
package jd.cdyjy.inquire.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.api.Bean.InquiryButtonInfo;
import com.jd.dh.app.api.Bean.InquiryButtonStyle;
import com.jd.dh.app.utils.DpiUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InquiryButtonAdapter extends RecyclerView.Adapter<InquiryButtonAdapter.ButtonViewHolder> {
    private Context context;
    private List<InquiryButtonInfo> data;
    private OnItemClickListener onItemClickListener;


    /**
     * The list reference is kept as passed, so later changes to it by the caller show up in the
     * adapter.
     */
    InquiryButtonAdapter(Context context, @Nullable List<InquiryButtonInfo> data, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @NotNull
    @Override
    public InquiryButtonAdapter.ButtonViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inquiry_item_button, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull InquiryButtonAdapter.ButtonViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A tap hands the entry at the bound position to the listener; with a null listener taps
        // do nothing.
        showButton(holder, data.get(position));

        holder.button_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout button_layout;
        TextView button_text;

        ButtonViewHolder(View itemView) {
            super(itemView);
            button_layout = itemView.findViewById(R.id.button_layout);
            button_text = itemView.findViewById(R.id.button_text);
        }

    }

    private void showButton(ButtonViewHolder holder, InquiryButtonInfo inquiryButtonInfo) {
        holder.button_text.setText(inquiryButtonInfo.name);
        // Black stays when textColor is null or a string Color.parseColor rejects.
        int tvColor = Color.BLACK;
        try {
            tvColor = Color.parseColor(inquiryButtonInfo.style.textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.button_text.setTextColor(tvColor);
        // A fontSize that is not positive falls back to 14; setTextSize without a unit reads the
        // value as sp.
        holder.button_text.setTextSize(inquiryButtonInfo.style.fontSize > 0 ? inquiryButtonInfo.style.fontSize : 14);
        setLabeContent(holder.button_layout, inquiryButtonInfo.style);

    }

    private void setLabeContent(View background, InquiryButtonStyle style) {
        if (background != null && style != null) {
            // Defaults are a fully transparent fill and an opaque black border. Both parses share
            // one try, so a bad bgColor skips the border parse and leaves black, while a bad
            // borderColor after a good bgColor keeps the parsed fill.
            int bgColor = 0x00000000, lineColor = 0xFF000000;

            try {
                bgColor = Color.parseColor(style.bgColor);
                lineColor = Color.parseColor(style.borderColor);
            } catch (Exception e) {
                e.printStackTrace();
            }

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // Corner radius and stroke width come in dp and are converted to pixels with DpiUtils.
            drawable.setCornerRadius(DpiUtils.dip2px(context, style.cornerRadius));
            drawable.setStroke(DpiUtils.dip2px(context, style.borderWidth), lineColor);
            drawable.setColor(bgColor);
            background.setBackground(drawable);

            // The cast requires button_layout's parent in the item layout to be a LinearLayout. A
            // height that is not positive falls back to 28 dp, so height 0 gives dip2px(context,
            // 28).
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) background.getLayoutParams();
            layoutParams.height = DpiUtils.dip2px(context, style.height > 0 ? style.height : 28);
            background.setLayoutParams(layoutParams);

        }
    }

    /**
     * Receives the tapped entry.
     */
    public interface OnItemClickListener {
        void onItemClick(InquiryButtonInfo inquiryButtonInfo);
    }
}
