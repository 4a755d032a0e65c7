/*
 * Renders a home-page notification floor with a title and an image banner. The init block inflates
 * the layout and registers the banner's item binder and click handler. The binder loads each
 * item's picture with Glide, and a click opens the item's router URL. cellInit renders only a cell
 * that is not yet inited, while bindView renders on every bind. renderView reads the cell's values
 * and styles and writes bannerRadius, which the binder then reads; it collapses, hides or sizes
 * the floor depending on which lists are present.
 */
package com.jd.dh.app.floor.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jd.dh.R
import com.jd.dh.app.floor.cell.JdhdHomeNotifyCell
import com.jd.dh.app.floor.openAppXUrl
import com.jd.dh.app.floor.utils.JdhdMarginDecorator
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator
import com.jd.dh.common.R.drawable
import com.jd.health.laputa.platform.core.view.LaputaLinearLayout
import com.jd.health.laputa.platform.utils.LaputaCellUtils

import kotlinx.android.synthetic.main.floor_home_notify.view.*
import kotlinx.android.synthetic.main.floor_item_notify_banner.view.*

@SuppressLint("CheckResult")
class JdhdHomeNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LaputaLinearLayout<JdhdHomeNotifyCell>(context, attrs, defStyleAttr) {

  // Written by renderView from the cell and read inside the item binder, so items bound before the
  // first render see 0.
  private var bannerRadius = 0

  init {
    inflate(context, R.layout.floor_home_notify, this)
    // The three callbacks are the per-item view binder, the item click handler and a third handler
    // that does nothing.
    bv_banner?.bind(
        R.layout.floor_item_notify_banner,
        { _, v, data ->
          v?.iv_banner_item?.let {
            // Decodes as an RGB_565 bitmap, and the same drawable serves as both the loading
            // placeholder and the error image.
            val builder = Glide.with(context).load(data.pictureUrl).asBitmap().format(DecodeFormat.PREFER_RGB_565)
                .placeholder(drawable.jd_place_image).error(drawable.jd_place_image)
            if (bannerRadius > 0) {
              builder.transform(CenterCrop(context))
            } else {
              builder.transform(CenterCrop(context))
            }
            builder.override(526, 184).into(it)
          }
        },
        { _, data ->
          data.jumpLinkInfo?.run {
            // Items whose jumpLinkInfo or routerUrl is null ignore the click.
            routerUrl?.let { it.openAppXUrl() }
          }
        },
        { _, _, _ -> }
    )
  }

  override fun cellInit(cell: JdhdHomeNotifyCell?) {
    super.cellInit(cell)
    // Only renders a cell not yet marked inited; later binds go through bindView, which renders
    // unconditionally.
    cell?.takeIf { !it.isInited }?.let {
      renderView(it)
    }
  }

  private fun renderView(c: JdhdHomeNotifyCell?) {
    c?.let { cell ->
      if (cell.notifyNoticeValue.isNullOrEmpty() && cell.notifyAdListValue.isNullOrEmpty()) {
        // With no notices and no ads, the floor collapses to zero height and returns before the
        // title is touched.
        LaputaCellUtils.setHeight(0, this@JdhdHomeNotifyView)
        return
      }
      tv_title?.let {
        JdhdTextViewDecorator.decorate(cell.notifyTitleStyle, it)
        // A null or empty title leaves whatever text the TextView already shows.
        cell.notifyTitleValue?.takeIf { value ->
          value.isNotEmpty()
        }?.let { title ->
          it.text = title
        }
      }

      if (cell.notifyAdListValue.isNullOrEmpty()) {
        bv_banner?.visibility = View.GONE
        // With no ads the banner is removed and the floor is sized through setSize instead of
        // wrapHeight.
        LaputaCellUtils.setSize(-1, 0, this)
      } else {
        bv_banner?.let {
          it.visibility = View.VISIBLE
          bannerRadius = cell.notifyBannerRadius
          cell.notifyBannerStyle?.run {
            JdhdMarginDecorator.decorate(optJSONArray("margin"), it)
            // The style's "height" string defaults to "0", and toInt throws NumberFormatException
            // on a non-numeric value.
            LaputaCellUtils.setHeightFormat(optString("height", "0").toInt(), it)
          }
          // The banner receives the change flag, which is then cleared so later binds of the same
          // cell do not report a change again.
          it.update(cell.notifyAdListValue, cell.dataChanged)
          cell.dataChanged = false
        }
        // Wraps only after the banner's margin and height are applied, so the measured height
        // includes them.
        LaputaCellUtils.wrapHeight(this)
      }
    }
  }


  override fun bindView(cell: JdhdHomeNotifyCell?) {
    renderView(cell)
  }

  // Unbinding releases nothing, and the banner keeps its last data.
  override fun unBindView(cell: JdhdHomeNotifyCell?) {
  }
}
