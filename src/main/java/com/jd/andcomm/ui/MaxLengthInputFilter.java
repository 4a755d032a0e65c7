/*
 * Input filter that caps text length by a weighted count: characters above 0x80 count as two units
 * and all others as one. filter works out the room left once the replaced range is taken out. It
 * returns null to accept the input unchanged, an empty string to reject it, or the longest fitting
 * prefix of the input.
 */
package com.jd.andcomm.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.jd.andcomm.app.Ext;

public class MaxLengthInputFilter implements InputFilter {
  private final int mMax;

  public MaxLengthInputFilter(int max) {
    mMax = max;

  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    Ext.getLogger().i(String.format("source:%s, %d, %d  dest:%s, %d, %d", source.toString(), start, end, dest.toString(), dstart, dend));
    int keep = 0;
    //需要输入字符的长度
    int sourceLength = countLength(source, start, end);
    if (sourceLength == 0) {
      return null;
    }
    //已有文字长度
    int destLength = countLength(dest, 0, dest.length());
    //需要被替换的字符的长度
    int destSpanLength = countLength(dest, dstart, dend);
    //剩余可输入字符的长度
    keep = mMax - (destLength - destSpanLength);

    if (keep <= 0) {
      //任何字符都不允许输入
      return "";
    } else if (keep >= sourceLength) {
      return null; // keep original
    } else {
      // sourceLength > keep
      for (int i = end - 1; i > start; i--) {
        if (countLength(source, start, i) <= keep) {
          return source.subSequence(start, i);
        }
      }
      return "";
    }
  }

  private int countLength(CharSequence seq, int start, int end) {
    int count = 0;
    for (int i = start; i < end; i++) {
      // 0x80 itself counts as one; only values strictly above it count double.
      if (seq.charAt(i) > 0x80) {
        count = count + 2;
      } else {
        count = count + 1;
      }
    }
    return count;
  }

  public int getMax() {
    return mMax;
  }

}
