/*
 * A prescription-item row that inflates its own layout and shows either an empty placeholder or
 * one drug's details. updateView fills the name, specification, usage-tips and quantity texts from
 * an RpEntity, shows a warning label when isComplete rejects the entity, and then switches to the
 * content view. The isEmpty flag is shared state: each listener setter attaches only when the row
 * is in the matching state. Call updateView or setIsEmpty before setting listeners, because a
 * listener passed in the wrong state is dropped, not kept for later.
 */
package com.jd.dh.app.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.api.prescription.RpEntity;

public class RpItemCustomRelativeLayout extends RelativeLayout {

    private TextView name;
    private TextView type;
    private TextView tips;
    private TextView num;

    private TextView warn;

    private ImageView delBtn;
    private ImageView editBtn;

    private View content;
    private View empty;

    /**
     * Starts true, so the placeholder shows and its click listener can be set before any entity
     * arrives.
     */
    boolean isEmpty = true;
    private RpEntity rpEntity;
    private static final String INTERVAL_SYMBOL = ", ";

    public RpItemCustomRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public RpItemCustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RpItemCustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_item_rp, this);
        name = findViewById(R.id.rp_item_name);
        type = findViewById(R.id.rp_item_type);
        tips = findViewById(R.id.rp_item_tips);
        num = findViewById(R.id.rp_item_num);
        warn = findViewById(R.id.rp_label_warn);
        editBtn = findViewById(R.id.rp_item_edit_btn);
        delBtn = findViewById(R.id.rp_item_del_btn);
        content = findViewById(R.id.rp_item_content);
        empty = findViewById(R.id.rp_item_empty);
    }

    /**
     * description 根据对象更新View
     *
     * @param rpEntity
     */
    public void updateView(RpEntity rpEntity){
        // rpEntity must be non-null, since its fields are read without a check; the entity is kept
        // so getRpEntity can hand it back to click handlers.
        this.rpEntity = rpEntity;
        name.setText(rpEntity.drugName);
        String spec = TextUtils.isEmpty(rpEntity.specification)?"":rpEntity.specification;
        type.setText("规格：" + spec);
        String method = TextUtils.isEmpty(rpEntity.usageMethod)?"":rpEntity.usageMethod;
        // Every tip part except the usage method carries a leading ", ", so the parts join into
        // one comma-separated line.
        String useDosage = TextUtils.isEmpty(rpEntity.drugUsage)?"":INTERVAL_SYMBOL + rpEntity.drugUsage + "服用";
        String frequency = TextUtils.isEmpty(rpEntity.frequency)?"":INTERVAL_SYMBOL + rpEntity.frequency;
        String perDosagesStr = "";
        // The per-dose part needs both the dose and its unit; if either is empty, the whole part
        // is left out.
        if(!TextUtils.isEmpty(rpEntity.perDosage) && !TextUtils.isEmpty(rpEntity.useUnit)){
            perDosagesStr = INTERVAL_SYMBOL + "一次" + rpEntity.perDosage + rpEntity.useUnit;
        }

        // Zero or negative day counts are left out rather than shown as "用药0天".
        String days = rpEntity.days <= 0?"":INTERVAL_SYMBOL + "用药" + rpEntity.days + "天";

        String stringBuilder = method + useDosage + frequency + perDosagesStr + days;
        // Strips the separator that leads when the usage method is empty; for example, an empty
        // method with frequency "每日3次" and 7 days gives ", 每日3次, 用药7天", which becomes "每日3次,
        // 用药7天".
        if(stringBuilder.startsWith(INTERVAL_SYMBOL)){
            stringBuilder = stringBuilder.substring(INTERVAL_SYMBOL.length());
        }
        tips.setText(stringBuilder);

        // The quantity stays blank unless the amount is positive and a unit is present.
        num.setText(rpEntity.drugAmount > 0 && !TextUtils.isEmpty(rpEntity.drugUnit)? "数量：" + rpEntity.drugAmount + rpEntity.drugUnit :"");

        boolean isComplete = true;
        if(!isComplete(rpEntity)){
            isComplete = false;
        }
        if(isComplete){
            warn.setVisibility(View.GONE);
        } else {
            warn.setVisibility(View.VISIBLE);
        }
        // Any entity, complete or not, switches the row to the content view.
        setIsEmpty(false);
    }

    public RpEntity getRpEntity() {
        return rpEntity;
    }

    /**
     * description 判断药品信息是否完整
     *
     * @param rpEntity
     */
    public static boolean isComplete(RpEntity rpEntity){
        // A null entity counts as incomplete; useUnit, drugUnit, specification and days are not
        // checked, so an entity with no dose unit passes here yet shows no per-dose text.
        if(rpEntity == null
                || rpEntity.drugAmount <= 0
                || TextUtils.isEmpty(rpEntity.usageMethod)
                || TextUtils.isEmpty(rpEntity.frequency)
                || TextUtils.isEmpty(rpEntity.perDosage)){
            return false;
        } else {
            return true;
        }
    }

    /**
     * description 根据是否含有药品，判断显示空白页还是填充页内容
     *
     * @param isEmpty
     */
    public void setIsEmpty(boolean isEmpty){
        this.isEmpty = isEmpty;
        if(isEmpty){
            content.setVisibility(GONE);
            empty.setVisibility(VISIBLE);
        } else {
            content.setVisibility(VISIBLE);
            empty.setVisibility(GONE);
        }
    }

    /**
     * description 设置是否显示删除按钮
     *
     * @param isEnable
     */
    public void setDelBtnEnable(boolean isEnable) {
        if (isEnable) {
            delBtn.setVisibility(VISIBLE);
        } else {
            delBtn.setVisibility(GONE);
        }
    }

    /**
     * description 设置是否显示编辑按钮
     *
     * @param isEnable
     */
    public void setEditBtnEnable(boolean isEnable) {
        if (isEnable) {
            editBtn.setVisibility(VISIBLE);
        } else {
            editBtn.setVisibility(GONE);
        }
    }

    /**
     * description 设置空白页点击事件
     *
     * @param onClickListener
     */
    public void setEmptyClickListener(OnClickListener onClickListener){
        // Attached only while the placeholder shows; in the content state the call does nothing,
        // and the listener is not stored.
        if(isEmpty){
            empty.setOnClickListener(onClickListener);
        }
    }

    /**
     * description 设置有药品条目点击事件
     *
     * @param onClickListener
     */
    public void setContentClickListener(OnClickListener onClickListener){
        // Ignored while the row is empty, so call it after updateView.
        if(!isEmpty){
            content.setOnClickListener(onClickListener);
        }
    }

    /**
     * description 设置删除条目的点击事件
     *
     * @param onClickListener
     */
    public void setDeleteItemListener(OnClickListener onClickListener) {
        if(!isEmpty){
            delBtn.setOnClickListener(onClickListener);
        }

    }

    /**
     * description 设置编辑条目的点击事件
     *
     * @param onClickListener
     */
    public void setEditItemListener(OnClickListener onClickListener) {
        if(!isEmpty){
            editBtn.setOnClickListener(onClickListener);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the placeholder, delete and edit listeners when the row leaves the window.
        empty.setOnClickListener(null);
        delBtn.setOnClickListener(null);
        editBtn.setOnClickListener(null);
    }
}
