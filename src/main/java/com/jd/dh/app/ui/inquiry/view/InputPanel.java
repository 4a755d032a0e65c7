/*
 * Wires up the bottom input bar of a conversation screen. On view creation it finds the input
 * field and two buttons and builds a MoreActionPopup from the root view and the input field. On
 * activity creation it attaches the click handlers, so the popup must already exist by then. The
 * more-actions button toggles the popup, and the send button opens the image picker with a fresh
 * temp output path and an encoded request code.
 */
package com.jd.dh.app.ui.inquiry.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.jd.dh.R;
import com.jd.dh.app.imgpicker.PickImageHelper;
import com.jd.dh.app.imgpicker.util.StorageType;
import com.jd.dh.app.imgpicker.util.StorageUtil;
import com.jd.dh.app.imgpicker.util.string.StringUtil;

/**
 * 底部输入栏布局
 */
public class InputPanel implements IFragmentPanel {

    EditText inputEt;
    ImageButton sendBtn;
    ImageButton moreActionsBtn;
    private transient int index;


    MoreActionPopup moreActionPopup;


    @Override
    public void onFragmentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        moreActionsBtn = view.findViewById(R.id.conversation_bottom_action);
        sendBtn = view.findViewById(R.id.conversation_bottom_send);
        inputEt = view.findViewById(R.id.conversation_bottom_et);
        // Must run after inputEt is looked up, because the builder hands the input field to the
        // popup.
        setupMoreActionPopup(view);
    }


    @Override
    public void onFragmentActivityCreated(@Nullable Bundle savedInstanceState, final Context context) {
        moreActionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreActionPopup.toggle();
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicSelector(context);
            }
        });
    }


    private void setupMoreActionPopup(View rootView) {
        moreActionPopup = new MoreActionPopup.Builder(rootView)
                .build(inputEt);
    }

    /**
     * 图片选择器
     */
    private void showPicSelector(Context context) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelectMaxCount = 9;
        option.crop = false;
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;
        // Each pick gets a new random .jpg name in temp storage.
        option.outputPath = tempFile();
        PickImageHelper.pickImage(context, makeRequestCode(4), option);
    }


    private String tempFile() {
        return StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
    }

    protected int makeRequestCode(int requestCode) {
        // fragment request code ，值有限制
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // Puts index + 1 in bit 8 and above and the 8-bit code below it. index is never assigned
        // in this class, so it stays 0, and makeRequestCode(4) yields (1 << 8) + 4 = 260.
        return ((index + 1) << 8) + (requestCode & 0x00ff);
    }
}
