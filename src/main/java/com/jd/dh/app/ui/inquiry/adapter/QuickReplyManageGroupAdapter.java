/*
 * Lists quick-reply groups in a RecyclerView with one footer row appended, and switches every row
 * between a browse layout and an edit layout with a checkbox and a drag handle. Selection lives in
 * two places: each group's own selected flag, and the isSelected map keyed by the group id as a
 * string, which getSelectedList scans for true flags. Checkbox taps go through clickCheckBox,
 * which updates both, reports the select-all state and the selected count to
 * ManageQuickReplyInterface, then redraws. Touching a row's handle starts a drag through
 * ItemDragListener, and onItemMove then reorders the internal list.
 */
package com.jd.dh.app.ui.inquiry.adapter;

import android.content.Context;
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
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.inquiry.QuickReplyGroupDTO;
import com.jd.dh.app.widgets.recyclerview.listener.ItemDragListener;
import com.jd.dh.app.widgets.recyclerview.listener.ItemTouchMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuickReplyManageGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchMoveListener {
    private List<QuickReplyGroupDTO> quickReplyGroupList;
    private OnItemClickListener listener;
    private ManageQuickReplyInterface  replyInterface;
    /**
     * When true, rows show the checkbox, drag handle and longer divider and hide the reply count,
     * and the footer hint is visible; it changes only through setEdit, which redraws every row.
     */
    private boolean editMode;
    private Context context;
    /**
     * Maps String.valueOf(groupId) to the same group objects held in the list. A group stays here
     * after it is unchecked, so being in the map does not mean selected; only the object's flag
     * does.
     */
    private Map<String, QuickReplyGroupDTO> isSelected = new HashMap<>();
    private ItemDragListener itemDragListener;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    /**
     * getItemCount and getItemViewType both rely on the footer being exactly the last position.
     */
    private static final int FOOTER_SIZE = 1;

    public interface OnItemClickListener {
        void onItemClick(QuickReplyGroupDTO quickReplyGroupDTO, View view, int position);
    }
    public interface ManageQuickReplyInterface{
        void  isCheckAll(boolean isCheckAll);
        void getSelectedNum(int num);
        void manageQuickReplyDataNullHandle(int size);
    }
    public QuickReplyManageGroupAdapter(Context context, ItemDragListener itemDragListener,ManageQuickReplyInterface  replyInterface) {
        this.context = context;
        this.replyInterface=replyInterface;
        this.itemDragListener = itemDragListener;
        this.quickReplyGroupList = new ArrayList<>();
    }
    /**
     * Replaces the rows with the elements of data and drops every selection record, so flags
     * already set on the new objects show as unchecked until the map records them. data must not
     * be null, because ArrayList.addAll throws on null.
     */
    public void setData(List<QuickReplyGroupDTO> data) {
        quickReplyGroupList.clear();
        isSelected.clear();
        this.quickReplyGroupList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own list, not a copy, so its order reflects any drag moves.
     */
    public List<QuickReplyGroupDTO> getQuickReplyGroupList() {
        if(quickReplyGroupList==null){
            quickReplyGroupList=new ArrayList<>();
        }
        return quickReplyGroupList;
    }
    public void setEdit(boolean isEdit) {
        this.editMode = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_reply_recycler_footer, parent, false);
            return new QuickReplyManageGroupAdapter.FooterViewHolder(view);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_reply_view, parent, false);
        ViewItemHolder viewItemHolder = new ViewItemHolder(v);
        return viewItemHolder;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewItemHolder) {
            final QuickReplyManageGroupAdapter.ViewItemHolder viewHolder = (QuickReplyManageGroupAdapter.ViewItemHolder) holder;
            final QuickReplyGroupDTO quickReplyGroupDTO = quickReplyGroupList.get(position);
            viewHolder.tvReplyTitle.setText(TextUtils.isEmpty(quickReplyGroupDTO.getGroupName()) ? "--" : quickReplyGroupDTO.getGroupName());
            viewHolder.tvReplyNum.setText(null == quickReplyGroupDTO.getQuickReplyContentList()?"0":String.valueOf(quickReplyGroupDTO.getQuickReplyContentList().size()));
            // Recycled holders keep the previous row's check state, so it is reset to unchecked
            // first. It is then set only from this group's map entry; a missing entry or a null
            // flag leaves it unchecked.
            QuickReplyGroupDTO groupDTO=isSelected.get(String.valueOf(quickReplyGroupDTO.getGroupId()));
            viewHolder.cbGroupCheck.setChecked(false);
            if(groupDTO!=null){
                Boolean selected= groupDTO.isSelected();
                viewHolder.cbGroupCheck.setChecked(selected==null?false:selected);
            }
            viewHolder.llSelected.setVisibility(editMode? View.VISIBLE : View.GONE);
            viewHolder.viewLine_20.setVisibility(editMode? View.GONE : View.VISIBLE);
            viewHolder.viewLine_40.setVisibility(editMode? View.VISIBLE : View.GONE);
            viewHolder.llMovePosition.setVisibility(editMode? View.VISIBLE : View.GONE);
            viewHolder.tvReplyNum.setVisibility(editMode? View.GONE : View.VISIBLE);
            // Tapping the selection area clicks the checkbox itself, so the box toggles first and
            // its listener below then handles the new state.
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
                        clickCheckBox(cb, quickReplyGroupDTO);/*选中或取消选中*/
                    }
                }
            });
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!editMode){
                        Navigater.gotoEditResponseActivity(context,quickReplyGroupDTO);
                    }
                }
            });
            viewHolder.tvReplyTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's current position, which can differ from position after
                    // drags have moved the row without a rebind.
                    if (null != listener&&editMode) {
                        listener.onItemClick(quickReplyGroupDTO, viewHolder.itemView, viewHolder.getAdapterPosition());
                    }
                }
            });
            // Outside edit mode a tap on the name falls through to the row, which opens the group.
            viewHolder.tvReplyTitle.setClickable(editMode);
            viewHolder.llMovePosition.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the handle, including the first down event, starts a drag.
                    // Returning false leaves the event to the view's normal handling.
                    itemDragListener.onStartDrags(viewHolder);
                    return false;
                }
            });
        }else{
            FooterViewHolder headerViewHolder = (FooterViewHolder) holder;
            headerViewHolder.tvFooter.setText("点击组名可进行修改");
            // Outside edit mode the footer row stays in the list but takes no space.
            headerViewHolder.tvFooter.setVisibility(editMode?View.VISIBLE:View.GONE);
        }

    }
    @Override
    public int getItemCount() {
        // An empty list still yields 1 item: the footer alone.
        return null == quickReplyGroupList ? 0 : quickReplyGroupList.size() + FOOTER_SIZE;//末尾追加页脚一项
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 groups, positions 0 to 2 are normal rows and position 3 is the footer.
        if (null != quickReplyGroupList && position >= quickReplyGroupList.size()) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves one item by swapping it with each neighbour in turn, so the items in between shift
        // by one. For example, moving 1 to 3 in [A,B,C,D] swaps (1,2) and then (2,3), giving
        // [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(quickReplyGroupList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(quickReplyGroupList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }
    public static class ViewItemHolder extends RecyclerView.ViewHolder {

        public TextView tvReplyTitle;
        private TextView tvReplyNum;
        public LinearLayout llSelected;
        public CheckBox cbGroupCheck;
        public LinearLayout llMovePosition;
        public LinearLayout llItem;
        private View viewLine_20;
        private View viewLine_40;
        public ViewItemHolder(View view) {
            super(view);
            tvReplyNum = (TextView) view.findViewById(R.id.tv_reply);
            tvReplyTitle = view.findViewById(R.id.tv_reply_title);
            llSelected = view.findViewById(R.id.ll_selected);
            llItem=view.findViewById(R.id.ll_item);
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
    private void clickCheckBox(CheckBox cb, QuickReplyGroupDTO model) {
        // The checkbox has already toggled when its click listener runs, so isChecked is the new
        // state. The flag and the map entry are both updated before the counts, because
        // getSelectedList reads the flags through the map.
        final boolean isChecked = cb.isChecked();
        model.setSelected(isChecked);
        if (!TextUtils.isEmpty(String.valueOf(model.getGroupId()))){
            isSelected.put(String.valueOf(model.getGroupId()),model);
        }
        // Unchecking always reports "not all". Checking reports "all" only when every group is now
        // selected; otherwise no select-all callback is sent.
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
        // True only when at least one group is selected and the selected count equals the group
        // count. For example, 3 of 3 gives true and 2 of 3 gives false, and an empty list never
        // counts as all selected.
        return getSelectedList().size() > 0 && getSelectedList().size() == quickReplyGroupList.size();
    }
    /**
     * Returns the id strings of groups whose flag is true, in the HashMap's unspecified order.
     */
    public List<String> getSelectedList() {
        List<String> list = new ArrayList<>();
        for (Iterator<Map.Entry<String, QuickReplyGroupDTO>> it = isSelected.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, QuickReplyGroupDTO> entry = it.next();
            String key = entry.getKey();
            QuickReplyGroupDTO value = entry.getValue();
            if (value.isSelected()!=null&&value.isSelected()) {
                list.add(key);
            }
        }
        return list;
    }
    /**
     * Sets every group's flag and records every group in the map, so afterwards getSelectedList
     * returns either all ids or none. It sends nothing to replyInterface.
     */
    public void  setQuickReplyCheckStatus(boolean isCheckAll){
        if(isCheckAll){
            for (QuickReplyGroupDTO quickReplyGroupDTO:quickReplyGroupList){
                quickReplyGroupDTO.setSelected(true);
                isSelected.put(String.valueOf(quickReplyGroupDTO.getGroupId()), quickReplyGroupDTO);
            }
        }else{
            for (QuickReplyGroupDTO quickReplyGroupDTO:quickReplyGroupList){
                quickReplyGroupDTO.setSelected(false);
                isSelected.put(String.valueOf(quickReplyGroupDTO.getGroupId()), quickReplyGroupDTO);
            }
        }
        notifyDataSetChanged();
    }
}
