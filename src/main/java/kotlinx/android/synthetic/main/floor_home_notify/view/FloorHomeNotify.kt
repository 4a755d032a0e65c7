// Generated-code stand-in: the accessors the kotlin-android-extensions plugin makes for layout
// floor_home_notify (View receiver), written by hand for the views that code uses.
package kotlinx.android.synthetic.main.floor_home_notify.view

import android.view.View
import android.widget.TextView

import com.jd.dh.R
import com.jd.dh.app.floor.bean.NoticeBannerBean
import com.jd.dh.app.floor.view.JdhdBannerView

val View.tv_title: TextView?
  get() = findViewById(R.id.tv_title)

val View.bv_banner: JdhdBannerView<NoticeBannerBean.SkyMaterialDto>?
  get() = findViewById(R.id.bv_banner)
