/*
 * Shows a message dialog with an OK button and an optional cancel button, and each button passes
 * its click to a listener set by the caller. The caller sets the message, the button labels and
 * the listeners through the setters before the view is created, because onCreateView reads those
 * fields once, through initView. onStart then sizes the window and clears its background each time
 * the fragment starts.
 */
package com.jd.dh.app.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.dh.R;
import com.jd.dh.app.utils.DpiUtils;

public class CommonDialogFragment extends DialogFragment {
  CharSequence msg;
  TextView msgTv;

  TextView okBtn;
  CharSequence okStr;
  TextView cancelBtn;
  CharSequence cancelStr;

  private View.OnClickListener onOkListener;
  private View.OnClickListener onCancelListener;

  /**
   * Passes cancelBtn as the clicked view. It does nothing when no cancel listener is set, and it
   * does not dismiss the dialog itself.
   */
  void clickCancel() {
    if (onCancelListener != null) {
      onCancelListener.onClick(cancelBtn);
    }
  }

  void clickOk() {
    if (onOkListener != null) {
      onOkListener.onClick(okBtn);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // The title is removed before the layout is inflated and returned. Tapping outside the dialog
    // cancels it.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);
    View myFragmentView = inflater.inflate(R.layout.activity_login_common_dialog, container, false);
    msgTv = (TextView) myFragmentView.findViewById(R.id.dialog_msg);
    okBtn = (TextView) myFragmentView.findViewById(R.id.dialog_btn_ok);
    cancelBtn = (TextView) myFragmentView.findViewById(R.id.dialog_btn_cancel);
    okBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        clickOk();

      }
    });

    cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        clickCancel();

      }
    });
    initView();
    return myFragmentView;
  }

  private void initView(){
     msgTv.setText(msg);
     okBtn.setText(okStr);
    // An empty or null cancel label gives a single-button dialog: the cancel button is hidden and
    // the OK button takes the single-button background.
    if(TextUtils.isEmpty(cancelStr)){
      okBtn.setBackgroundResource(R.drawable.common_dialog_single_ok_btn_background);
      cancelBtn.setVisibility(View.GONE);
    }else{
      cancelBtn.setText(cancelStr);
    }
  }

  @Override public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    // safety check
    if (dialog != null) {
      // The width is the device width less 28 dp, and the height is a fixed 182 dp. For example, a
      // screen 1080 px wide at 3x density gives 1080 - 84 = 996 px.
      int width =  DpiUtils.getDeviceWidth(getActivity())- (int)DpiUtils.dpToPx(getActivity(),28);
      dialog.getWindow().setLayout(width, (int)DpiUtils.dpToPx(getActivity(),182));
      // The window background is made transparent, so only the inflated layout's own drawing
      // shows.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @Override public void onDetach() {
    super.onDetach();

  }

  public View.OnClickListener getOnOkListener() {
    return onOkListener;
  }

  public void setOnOkListener(View.OnClickListener onOkListener,CharSequence okStr) {
    this.onOkListener = onOkListener;
    this.okStr = okStr;
  }

  public View.OnClickListener getOnCancelListener() {
    return onCancelListener;
  }

  public void setOnCancelListener(View.OnClickListener onCancelListener,CharSequence cancelStr) {
    this.onCancelListener = onCancelListener;
    this.cancelStr = cancelStr;
  }

  public void setMsg(CharSequence msg) {
    this.msg = msg;
  }
}
