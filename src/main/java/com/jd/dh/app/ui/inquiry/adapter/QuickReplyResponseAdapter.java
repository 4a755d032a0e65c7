/*
 * Lists the replies of one quick-reply group in a RecyclerView with a footer row appended. Each
 * row switches between a browse layout with the full text and an edit layout with a checkbox, a
 * drag handle and single-line text. Selection is kept both on each reply's own selected flag and
 * in the isSelected map, keyed by the reply's content id as a string. clickCheckBox updates both,
 * reports the select-all state and the selected count to ManageQuickReplyInterface, and redraws. A
 * touch on the drag handle hands the holder to ItemDragListener, and onItemMove then reorders the
 * internal list.
 */
package com.jd.dh.app.ui.inquiry.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.api.inquiry.QuickReplyGroupDTO;
import com.jd.dh.app.widgets.recyclerview.listener.ItemDragListener;
import com.jd.dh.app.widgets.recyclerview.listener.ItemTouchMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuickReplyResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchMoveListener {
    private List<QuickReplyGroupDTO.QuickReplyContentDTO> quickReplyContentList;
    private OnItemClickListener listener;
    private ManageQuickReplyInterface  replyInterface;
    private boolean editMode;
    /**
     * Maps String.valueOf(commonContentId) to the reply objects held in the list. Entries remain
     * after unchecking, so only each object's flag marks it as selected.
     */
    private Map<String, QuickReplyGroupDTO.QuickReplyContentDTO> isSelected = new HashMap<>();
    private ItemDragListener itemDragListener;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int FOOTER_SIZE = 1;

    public interface OnItemClickListener {
        void onItemClick(QuickReplyGroupDTO.QuickReplyContentDTO quickReplyGroupDTO, View view, int position);
    }
    public interface ManageQuickReplyInterface{
        void  isCheckAll(boolean isCheckAll);
        void getSelectedNum(int num);
        void manageQuickReplyDataNullHandle(int size);
    }
    public QuickReplyResponseAdapter(ItemDragListener itemDragListener, ManageQuickReplyInterface  replyInterface) {
        this.replyInterface=replyInterface;
        this.itemDragListener = itemDragListener;
        this.quickReplyContentList = new ArrayList<>();
    }
    /**
     * Drops every selection record and replaces the rows with the elements of data, which must not
     * be null because ArrayList.addAll throws on null. Flags already set on the new objects show
     * as unchecked until the map records them.
     */
    public void setData(List<QuickReplyGroupDTO.QuickReplyContentDTO> data) {
        isSelected.clear();
        quickReplyContentList.clear();
        this.quickReplyContentList.addAll(data);
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.editMode = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_reply_recycler_footer, parent, false);
            return new QuickReplyResponseAdapter.FooterViewHolder(view);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_reply_view, parent, false);
        ViewHolder viewItemHolder = new ViewHolder(v);
        return viewItemHolder;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QuickReplyResponseAdapter.ViewHolder) {
            final QuickReplyResponseAdapter.ViewHolder viewHolder = (QuickReplyResponseAdapter.ViewHolder) holder;
            final QuickReplyGroupDTO.QuickReplyContentDTO quickReplyContentDTO = quickReplyContentList.get(position);
            viewHolder.tvReplyTitle.setText(TextUtils.isEmpty(quickReplyContentDTO.getCommonContent()) ? "--" : quickReplyContentDTO.getCommonContent());
            // Recycled holders keep the old check state, so the box is cleared first and then set
            // only from this reply's map entry; a missing entry or a null flag stays unchecked.
            QuickReplyGroupDTO.QuickReplyContentDTO groupDTO=isSelected.get(String.valueOf(quickReplyContentDTO.getCommonContentId()));
            viewHolder.cbGroupCheck.setChecked(false);
            if(groupDTO!=null){
                Boolean selected= groupDTO.isSelected();
                viewHolder.cbGroupCheck.setChecked(selected==null?false:selected);
            }
            viewHolder.llSelected.setVisibility(editMode? View.VISIBLE : View.GONE);
            viewHolder.viewLine_20.setVisibility(editMode? View.GONE : View.VISIBLE);
            viewHolder.viewLine_40.setVisibility(editMode? View.VISIBLE : View.GONE);
            viewHolder.llMovePosition.setVisibility(editMode? View.VISIBLE : View.GONE);
            // Clicks the checkbox itself, so the box toggles before its listener reads the state.
            viewHolder.llSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.cbGroupCheck.performClick();
                }
            });
            viewHolder.cbGroupCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof CheckBox) {
                        CheckBox cb = (CheckBox) v;
                        clickCheckBox(cb, quickReplyContentDTO);/*选中或取消选中*/
                    }
                }
            });
            // Edit mode shows one line cut at the end; browse mode allows up to 10 lines with
            // start ellipsizing.
            if(editMode){
                viewHolder.tvReplyTitle.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.tvReplyTitle.setMaxLines(1);
            }else {
                viewHolder.tvReplyTitle.setEllipsize(TextUtils.TruncateAt.START);
                viewHolder.tvReplyTitle.setMaxLines(10);
            }
             // Unlike the group list, this tap fires in both modes whenever a listener is set, and
             // it passes the holder's current adapter position.
             viewHolder.tvReplyTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (null != listener) {
                        listener.onItemClick(quickReplyContentDTO, holder.itemView, holder.getAdapterPosition());
                    }
                }
            });
            viewHolder.llMovePosition.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the handle starts a drag when a drag listener exists. Returning
                    // false leaves the event to the view's normal handling.
                    if (null != itemDragListener) {
                        itemDragListener.onStartDrags(holder);
                    }
                    return false;
                }
            });
    }else{
            FooterViewHolder headerViewHolder = (FooterViewHolder) holder;
            headerViewHolder.tvFooter.setText("点击常用语可进行修改");
            headerViewHolder.tvFooter.setVisibility(editMode?View.VISIBLE:View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // Adds the footer, so 2 replies give 3 items and an empty list gives the footer alone.
        return null == quickReplyContentList ? 0 : quickReplyContentList.size() + FOOTER_SIZE;//末尾追加页脚一项
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from the list size upward is treated as the footer.
        if (null != quickReplyContentList && position >= quickReplyContentList.size()) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // After the first move, the field and getQuickReplyContentList hold a synchronized wrapper
        // around the original list. Only the two positions are exchanged: moving 0 to 2 in [A,B,C]
        // gives [C,B,A].
        quickReplyContentList = Collections.synchronizedList(quickReplyContentList);
        Collections.swap(quickReplyContentList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvReplyTitle;
        public LinearLayout llSelected;
        public CheckBox cbGroupCheck;
        public LinearLayout llMovePosition;
        private View viewLine_20;
        private View viewLine_40;
        public ViewHolder(View view) {
            super(view);
            tvReplyTitle = view.findViewById(R.id.tv_reply_title);
            llSelected = view.findViewById(R.id.ll_selected);
            cbGroupCheck = view.findViewById(R.id.iv_group_check);
            llMovePosition = view.findViewById(R.id.ll_move);
            viewLine_20=view.findViewById(R.id.view_line_20);
            viewLine_40=view.findViewById(R.id.view_line_40);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFooter;
        public FooterViewHolder(View view) {
            super(view);
            tvFooter= view.findViewById(R.id.tv_footer_title);
        }
    }
    /**
     * Returns the adapter's live list, so its order reflects any drag moves.
     */
    public List<QuickReplyGroupDTO.QuickReplyContentDTO>  getQuickReplyContentList() {
        if(quickReplyContentList==null){
           quickReplyContentList=new ArrayList<>();
        }
        return quickReplyContentList;
    }
    private void clickCheckBox(CheckBox cb, QuickReplyGroupDTO.QuickReplyContentDTO model) {
        // The checkbox has already toggled when its listener runs, so isChecked is the new state.
        // The flag and map entry are updated first, because getSelectedList reads the flags
        // through the map.
        final boolean isChecked = cb.isChecked();
        model.setSelected(isChecked);
        if (!TextUtils.isEmpty(String.valueOf(model.getCommonContentId()))){
            isSelected.put(String.valueOf(model.getCommonContentId()),model);
        }
        // Unchecking always reports "not all". Checking reports "all" only when every reply is now
        // selected; otherwise no select-all callback is sent. Then the count is reported and every
        // row redrawn.
        if(!isChecked){
            replyInterface.isCheckAll(false);
        }
        if(compareIsCheckAll()){
            replyInterface.isCheckAll(compareIsCheckAll());
        }
        replyInterface.getSelectedNum(getSelectedList().size());
        notifyDataSetChanged();
    }
    private boolean compareIsCheckAll(){
        // True only when at least one reply is selected and every reply is. For example, 4 of 4
        // gives true and 3 of 4 gives false, and an empty list never counts as all selected.
        return getSelectedList().size() > 0 && getSelectedList().size() == quickReplyContentList.size();
    }
    /**
     * Returns the id strings of replies whose flag is true, in the HashMap's unspecified order.
     */
    public List<String> getSelectedList() {
        List<String> list = new ArrayList<>();
        for (Iterator<Map.Entry<String, QuickReplyGroupDTO.QuickReplyContentDTO>> it = isSelected.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String,  QuickReplyGroupDTO.QuickReplyContentDTO> entry = it.next();
            String key = entry.getKey();
            QuickReplyGroupDTO.QuickReplyContentDTO value = entry.getValue();
            if (value.isSelected()!=null&&value.isSelected()) {
                list.add(key);
            }
        }
        return list;
    }
    /**
     * Sets every reply's flag and records every reply in the map, so afterwards getSelectedList
     * returns either all ids or none. Nothing is sent to replyInterface.
     */
    public void  setQuickReplyCheckStatus(boolean isCheckAll){
        if(isCheckAll){
            for (QuickReplyGroupDTO.QuickReplyContentDTO quickReplyGroupDTO:quickReplyContentList){
                quickReplyGroupDTO.setSelected(true);
                isSelected.put(String.valueOf(quickReplyGroupDTO.getCommonContentId()), quickReplyGroupDTO);
            }
        }else{
            for (QuickReplyGroupDTO.QuickReplyContentDTO quickReplyGroupDTO:quickReplyContentList){
                quickReplyGroupDTO.setSelected(false);
                isSelected.put(String.valueOf(quickReplyGroupDTO.getCommonContentId()), quickReplyGroupDTO);
            }
        }
        notifyDataSetChanged();
    }
}
