/*
 * Builds MaterialDialog instances around custom layouts and wires their buttons without showing
 * them, so callers must call show on the result. getCustomPnDialog is a plain two-button dialog.
 * getCustomSingleChioce fills a RadioGroup from a list and reports the choice through
 * OnSingleChoiceCallback. getCustomInputDialog makes its positive button clickable only while
 * OnCustomInputDialogCallback.verifyExpression accepts the current text. Every view is looked up
 * through getCustomView, so each layout must contain the ids used here.
 */
package com.jd.dh.app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.utils.ToastUtils;

import java.util.List;

public class MdDialogUtils {
    /**
     * 带确定、取消按钮的自定义dialog
     */
    public static MaterialDialog getCustomPnDialog(final Context context, String title,String content,String negativeText,String positiveText ,
                                                   View.OnClickListener negativeListener,View.OnClickListener positiveListener) {
        // The false argument to customView asks the library not to wrap the layout in a scroll
        // view.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_custom_pn, false)
                .build();
        TextView mTitle = (TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_title);
        // Title and content are made visible only when non-empty; otherwise they keep the
        // visibility set in the layout.
        if(!TextUtils.isEmpty(title)){
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        TextView mContent = (TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_content);
        if(!TextUtils.isEmpty(content)){
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(content);
        }
        ((TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_positive_tv)).setText(positiveText);
        ((TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_negative_tv)).setText(negativeText);

        // Listeners are attached as given and nothing here dismisses the dialog, so the caller's
        // listeners must close it.
        dialog.getCustomView().findViewById(R.id.positive).setOnClickListener(positiveListener);
        View negative = dialog.getCustomView().findViewById(R.id.negative);
        // An empty negativeText hides the negative button, but its listener is still set.
        if(TextUtils.isEmpty(negativeText)){
            negative.setVisibility(View.GONE);
        }
        negative.setOnClickListener(negativeListener);

        return dialog;
    }

    /**
     * Adds one radio button per list entry, in list order. With haveOther, the last button acts as
     * the "other" choice and reveals the text field. Without it, the checked listener records
     * the checked entry directly.
     */
    public static MaterialDialog getCustomSingleChioce(final Context context, String title , final List<String> list, final boolean haveOther, final OnSingleChoiceCallback onSingleChoiceCallback) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_single_chioce, false)
                .build();
        TextView dialog_custom_title = (TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_title);
        dialog_custom_title.setText(title);

        final EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.dialog_custom_other_et);
        final RadioGroup radioGroup = (RadioGroup) dialog.getCustomView().findViewById(R.id.dialog_custom_radiogroup);
        if(list !=null && list.size()>0){
            for(int i =0;i<list.size();i++){
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(list.get(i));
                // Color comes from the application instance's resources and size from the passed
                // context; dpToPx gives pixels, hence COMPLEX_UNIT_PX.
                radioButton.setTextColor(DoctorHelperApplication.instance.getResources().getColor(R.color.app_color_stress_text));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpiUtils.dpToPx(context, 14));
                radioGroup.addView(radioButton);
            }
        }
        // A one-element array lets the anonymous listeners share and update the current choice; it
        // stays null until a button is checked.
        final String[] chooseStr = new String[1];
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(haveOther){
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    int currentIndex = radioGroup.indexOfChild(radioButton);
                    // Example: a list of 4 entries gives buttons at indices 0 to 3. Checking index
                    // 3 shows the text field and sets chooseStr to empty, so only typed text can
                    // then confirm.
                    if(currentIndex == radioGroup.getChildCount()-1){
                        editText.setVisibility(View.VISIBLE);
                        chooseStr[0] = "";
                    }else{
                        editText.setVisibility(View.GONE);
                        // The field is cleared because the positive handler prefers any non-empty
                        // field text over the radio choice.
                        editText.setText("");
                        chooseStr[0] = list.get(currentIndex);
                    }
                }else{
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    chooseStr[0] = list.get(radioGroup.indexOfChild(radioButton));
                }
            }
        });


        dialog.getCustomView().findViewById(R.id.negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getCustomView().findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-empty field text always wins. Otherwise the recorded choice is used, and a
                // null or empty choice shows a toast and keeps the dialog open.
                if(TextUtils.isEmpty(editText.getText().toString())){
                    //选择radiogroup中的一个
                    if(TextUtils.isEmpty(chooseStr[0])){
                        ToastUtils.makeToast(context,"请填写具体原因");
                    }else{
                        onSingleChoiceCallback.onSingleChoiceClick(chooseStr[0]);
                        dialog.dismiss();
                    }
                }else{
                    onSingleChoiceCallback.onSingleChoiceClick(editText.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        return dialog;
    }


    /**
     * The positive button starts greyed out with no listener and becomes clickable only after a
     * text change passes verifyExpression.
     */
    public static MaterialDialog getCustomInputDialog(final Context context, String title, String content, String hint,
                                                      String negativeText, String positiveText ,
                                                      View.OnClickListener negativeListener, View.OnClickListener positiveClickListener,
                                                      final OnCustomInputDialogCallback onCustomInputDialogCallback) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_custom_input, false)
                .build();
        TextView mTitle = (TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_title);
        if(!TextUtils.isEmpty(title)){
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        TextView contentTv = (TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_content);
        if(!TextUtils.isEmpty(content)){
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        }
        final TextView positiveTv = (TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_positive_tv);
        positiveTv.setText(positiveText);
        positiveTv.setTextColor(context.getResources().getColor(R.color.app_button_disable_color));
        ((TextView) dialog.getCustomView().findViewById(R.id.dialog_custom_negative_tv)).setText(negativeText);

        final View positive = dialog.getCustomView().findViewById(R.id.positive);
        // Clears any listener so clicks do nothing until the text watcher enables the button.
        positive.setOnClickListener(null);
        View negative = dialog.getCustomView().findViewById(R.id.negative);
        if(TextUtils.isEmpty(negativeText)){
            negative.setVisibility(View.GONE);
        }
        negative.setOnClickListener(negativeListener);

        EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.input_et);
        if(!TextUtils.isEmpty(hint)){
            editText.setHint(hint);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a null callback the button is never enabled, since only this branch sets
                // positiveClickListener.
                if(onCustomInputDialogCallback!=null){
                    // Checked again on every edit, so text that becomes invalid disables the
                    // button again. Example: if verifyExpression requires non-empty text, typing
                    // one character enables it and deleting that character disables it.
                    if(onCustomInputDialogCallback.verifyExpression(s.toString())){
                        positiveTv.setTextColor(context.getResources().getColor(R.color.app_color_brand));
                        positive.setOnClickListener(positiveClickListener);
                    }else{
                        positiveTv.setTextColor(context.getResources().getColor(R.color.app_button_disable_color));
                        positive.setOnClickListener(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return dialog;
    }




    /**
     * Receives either the checked list entry or the typed text, never an empty string.
     */
    public interface OnSingleChoiceCallback{
        public void onSingleChoiceClick(String content);
    }

    /**
     * Called on every text change with the whole current text of the field.
     */
    public interface OnCustomInputDialogCallback{
        //返回false不可以点击，true可以点击
        public boolean verifyExpression(String content);
    }
}
