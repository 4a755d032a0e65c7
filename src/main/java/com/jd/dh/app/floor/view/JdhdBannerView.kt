package com.jd.dh.app.floor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Banner of the notice floor: one page per item, each inflated from the layout given to bind and
 * filled by its bindItem; a tap on a page calls onItemClick. update shows a new list.
 */
class JdhdBannerView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

  @LayoutRes
  private var itemLayout = 0
  private var bindItem: ((Int, View?, T) -> Unit)? = null
  private var onItemClick: ((Int, T) -> Unit)? = null
  private val items = mutableListOf<T>()

  /**
   * @param itemLayout the layout of one page
   * @param bindItem fills a page: (position, page view, item)
   * @param onItemClick a tap on a page: (position, item)
   * @param pageScrolled (position, positionOffset, positionOffsetPixels) while the pages scroll
   */
  fun bind(
      @LayoutRes itemLayout: Int,
      bindItem: (Int, View?, T) -> Unit,
      onItemClick: (Int, T) -> Unit,
      pageScrolled: (Int, Float, Int) -> Unit
  ) {
    this.itemLayout = itemLayout
    this.bindItem = bindItem
    this.onItemClick = onItemClick
    addOnPageChangeListener(object : SimpleOnPageChangeListener() {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageScrolled(position, positionOffset, positionOffsetPixels)
      }
    })
    adapter = BannerAdapter()
  }

  /**
   * Shows list when changed is true; otherwise the pages shown stay.
   */
  fun update(list: List<T>, changed: Boolean) {
    if (!changed) {
      return
    }
    items.clear()
    items.addAll(list)
    adapter?.notifyDataSetChanged()
    if (currentItem >= items.size) {
      currentItem = 0
    }
  }

  private inner class BannerAdapter : PagerAdapter() {

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val page = LayoutInflater.from(container.context).inflate(itemLayout, container, false)
      val item = items[position]
      bindItem?.invoke(position, page, item)
      page.setOnClickListener { onItemClick?.invoke(position, item) }
      container.addView(page)
      return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      container.removeView(`object` as View)
    }

    // Pages are made again after a new list, so none keeps an old item.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
  }
}
