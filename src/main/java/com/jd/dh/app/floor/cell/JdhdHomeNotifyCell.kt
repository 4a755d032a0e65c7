/*
 * Holds the state for a home notification floor. parseStyle pulls per-part style objects and a
 * banner corner radius from the style JSON. parseWith maps the data JSON through fastjson into the
 * title, notice text, jump URL and a list of ad materials. Both set dataChanged so the view layer
 * can tell it must rebind; nothing here clears the flag.
 */
package com.jd.dh.app.floor.cell

import com.alibaba.fastjson.JSON
import com.jd.dh.app.floor.bean.NoticeBannerBean
import com.jd.health.laputa.MVHelper
import com.jd.health.laputa.platform.core.cell.LaputaCell
import com.jd.health.laputa.platform.utils.LaputaCellUtils

import org.json.JSONObject

//通知
class JdhdHomeNotifyCell : LaputaCell<JSONObject?>() {

    //标题文案
    var notifyTitleValue: String? = null
    //通知内容
    var notifyNoticeValue: String? = null

    //跳转地址
    var notifyNoticeJumpUrl: String? = null

    //    标题样式
    var notifyTitleStyle: JSONObject? = null

    //    通知布局样式
    var notifyNoticeLayoutStyle: JSONObject? = null

    //    通知样式
    var notifyNoticeStyle: JSONObject? = null

    //    箭头样式
    var notifyNoticeArrowStyle: JSONObject? = null

    //    通知banner广告样式
    var notifyBannerStyle: JSONObject? = null

    // 运营位通知广告数据
    val notifyAdListValue: MutableList<NoticeBannerBean.SkyMaterialDto> =
        mutableListOf<NoticeBannerBean.SkyMaterialDto>()
    //    圆角
    var notifyBannerRadius = 0

    // 数据更新, 需要重新绑定
    var dataChanged = false

    override fun parseStyle(data: JSONObject?) {
        super.parseStyle(data)
        data?.run {
            notifyTitleStyle = optJSONObject("customTitle")
            notifyNoticeLayoutStyle = optJSONObject("customNoticeLayout")
            notifyNoticeStyle = optJSONObject("customNotice")
            notifyNoticeArrowStyle = optJSONObject("customArrow")
            notifyBannerStyle = optJSONObject("customBanner")
            // Reset before scanning so the radius reflects only this style JSON; with no
            // cornerRadiusArray it stays 0.
            notifyBannerRadius = 0
            try {
                notifyBannerStyle?.run {
                    val cornerRadiusArrayJson = optJSONArray("cornerRadiusArray")
                    cornerRadiusArrayJson?.run {
                        val len = cornerRadiusArrayJson.length()
                        // Keeps the largest converted entry; for [4, 8, 0, 0] the radius becomes
                        // dp2px(8). Entries that are not Int count as 0.
                        for (c in 0 until len step 1) {
                           val cornerRadius =
                                LaputaCellUtils.dp2px((cornerRadiusArrayJson.get(c) as? Int)?:0)
                            if(cornerRadius > notifyBannerRadius){
                                notifyBannerRadius = cornerRadius
                            }
                        }
                    }
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
            // Only set when the style data is non-null.
            dataChanged = true
        }
    }

    override fun parseWith(data: JSONObject, resolver: MVHelper) {
        super.parseWith(data, resolver)
        // Cleared first so repeated parses do not accumulate ads; if parsing fails, the list stays
        // empty but the title, notice and URL keep their earlier values.
        notifyAdListValue.clear()
        val bean: NoticeBannerBean? = try {
            JSON.parseObject<NoticeBannerBean?>(data.toString(), NoticeBannerBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        bean?.run {
            notifyTitleValue = noticeDto?.msgTypeName
            notifyNoticeValue = noticeDto?.newMsg
            notifyNoticeJumpUrl = noticeDto?.jumpLinkInfo?.routerUrl
            // An empty or null material list adds nothing.
            skyMaterialDtoList?.takeIf {
                it.isNotEmpty()
            }?.apply {
                notifyAdListValue.addAll(this)
            }
        }
        dataChanged = true
    }

}
