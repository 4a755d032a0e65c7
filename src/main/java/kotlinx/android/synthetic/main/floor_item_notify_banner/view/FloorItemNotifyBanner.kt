// Generated-code stand-in: the accessors the kotlin-android-extensions plugin makes for layout
// floor_item_notify_banner (View receiver), written by hand for the views that code uses.
package kotlinx.android.synthetic.main.floor_item_notify_banner.view

import android.view.View
import android.widget.ImageView

import com.jd.dh.R

val View.iv_banner_item: ImageView?
  get() = findViewById(R.id.iv_banner_item)
