package com.jd.dh.app.widgets;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image view built in code (banner pages). Like every DraweeView it needs
 * Fresco.initialize to have run before it is constructed.
 */
public class JdDraweeView extends SimpleDraweeView {

    public JdDraweeView(Context context) {
        super(context);
    }
}
