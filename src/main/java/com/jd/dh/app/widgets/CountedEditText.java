/*
 * An edit text that shows its length in a separate counter view as "length/max" and trims input
 * past the max. setCounter must be called first, because it stores the counter and the limit and
 * then attaches the watcher.
 */
package com.jd.dh.app.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class CountedEditText extends AppCompatEditText{
  TextView counter;
    int maxLength = 200;

    public CountedEditText(Context context) {
        super(context);

    }

    public CountedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setCounter(TextView counter,int maxLength) {
      this.counter = counter;
        this.maxLength = maxLength;
      init();
    }
    private void init() {
        this.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的内容
          // The limit is copied when the watcher is created, so a later change to maxLength does
          // not reach this watcher.
          int num = maxLength;//用来显示可以输入的字符数
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的内容
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                counter.setText(s.length() + "/" + num);
                selectionStart = getSelectionStart();//获取光标所在位置
                selectionEnd = getSelectionEnd();
                // Over the limit, the text from one character before the cursor up to the
                // selection end is removed, the text is set back and the cursor goes to the old
                // end. At exactly the limit the counter takes one color, and below the limit it
                // takes the other.
                if (wordNum.length() > num) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    setText(s);//删除之后的文本赋值
                    setSelection(tempSelection);//恢复光标位置
                } else if (wordNum.length() == num) {
                  counter.setTextColor(Color.parseColor("#f23030"));
                } else{
                  counter.setTextColor(Color.parseColor("#bfbfbf"));//未达到最大长度
                }
            }
        });
    }
}
