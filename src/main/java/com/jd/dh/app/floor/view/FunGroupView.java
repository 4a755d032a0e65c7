/*
 * Renders the function-group communication floor, a header title above a chat card with avatar,
 * name, time, content and unread views. The constructors inflate the layout and cache the child
 * views. bindView then applies server-driven styling from the cell's style extras through the Jdhd
 * decorators, before the data step runs.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.dh.R;
import com.jd.dh.app.floor.cell.FunGroupCell;
import com.jd.dh.app.floor.utils.JdhdDrawableDecorator;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.dh.app.utils.KeyBoardUtils;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;

import org.json.JSONObject;

/**
 * 功能分组沟通
 */
public class FunGroupView extends LaputaConstraintLayout<FunGroupCell> implements View.OnClickListener {

    private TextView funGroupTitle;//标题文字
    private ConstraintLayout funGroupCl;
    private ImageView funGroupAvatar;
    private TextView funGroupName;
    private TextView funGroupTime;
    private TextView funGroupContent;
    private TextView funGroupUnRead;


    public FunGroupView(Context context) {
        super(context);
        init();
    }

    public FunGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FunGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void bindView(FunGroupCell cell) {
        // Styling runs before data binding, so any content set later lands on views that already
        // carry their decorated appearance.
        parseStyle(cell);

        parseData(cell);
    }

    @Override
    public void unBindView(FunGroupCell cell) {

    }

    /**
     * Every constructor calls this, so the seven view fields are filled before bindView can use
     * them.
     */
    private void init() {
        //载入layout
        inflate(getContext(), R.layout.dhapp_floor_fun_group, this);
        funGroupTitle = findViewById(R.id.dhapp_floor_fun_group_title);
        funGroupCl = findViewById(R.id.dhapp_floor_fun_group_cl);
        funGroupAvatar = findViewById(R.id.dhapp_floor_fun_group_avatar);
        funGroupName = findViewById(R.id.dhapp_floor_fun_group_name);
        funGroupContent = findViewById(R.id.dhapp_floor_fun_group_content);
        funGroupTime = findViewById(R.id.dhapp_floor_fun_group_time);
        funGroupUnRead = findViewById(R.id.dhapp_floor_fun_group_un_read);

    }

    /**
     * Reads the "customHeader" and "customChatCard" objects from the style extras and passes each
     * sub-object to the matching decorator.
     */
    private void parseStyle(FunGroupCell cell) {
        JSONObject style = null;
        // The cell may have no style, and then style stays null and the method returns early,
        // leaving the layout defaults in place.
        if(cell.style != null) {
            style = cell.style.extras;
        }

        //样式解析
        if (style == null) return;
        //标题
        JSONObject customHeader = style.optJSONObject("customHeader");
        //卡片背景和内容
        JSONObject customChatCard = style.optJSONObject("customChatCard");

        // Each group is styled only when its object is present, so a missing "customHeader" leaves
        // the title unchanged while the card can still be styled.
        if(customHeader != null){
            //1.修改标题字号和颜色
            JdhdTextViewDecorator.decorate(customHeader.optJSONObject("headerTitle"),funGroupTitle);
        }
        if(customChatCard != null){
            //2.对卡片背景进行处理
            JdhdDrawableDecorator.decorate(customChatCard,funGroupCl);
            //3.对图片进行处理

            JdhdImageViewDecorator.decorate(customChatCard.optJSONObject("avatarImage"),funGroupAvatar);

            //4.对文本进行处理
            //群名称
            JdhdTextViewDecorator.decorate(customChatCard.optJSONObject("groupName"),funGroupName);
            //时间
            JdhdTextViewDecorator.decorate(customChatCard.optJSONObject("groupTime"),funGroupTime);
            //内容
            JdhdTextViewDecorator.decorate(customChatCard.optJSONObject("groupContent"),funGroupContent);
            //未读
            JdhdTextViewDecorator.decorate(customChatCard.optJSONObject("groupUnRead"),funGroupUnRead);
            // The same "groupUnRead" object is used twice: once for the badge's text style and
            // once for its background drawable.
            JdhdDrawableDecorator.decorate(customChatCard.optJSONObject("groupUnRead"),funGroupUnRead);


        }


    }

    private void parseData(FunGroupCell cell) {
        //数据解析


    }

    @Override
    public void onClick(View v) {
        // A rapid repeated tap, as KeyBoardUtils reports it, returns at once, so a double tap is
        // handled only once.
        if (KeyBoardUtils.isFastDoubleClick()) {
            return;
        }

    }
}
