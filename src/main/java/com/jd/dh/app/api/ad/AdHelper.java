/*
 * Decides whether a fetched ad should be shown, and keeps one JSON record per ad key in the
 * application's draft state under the mark "Ad" that counts how often it was shown and when it was
 * last shown. requestAd maps a key to a placement name, fetches ads through CommonRepository,
 * stamps the first ad with the key and passes it to AdInterface.showAd. isShowAd then loads the
 * stored record: an ad with the same id is checked against that history, and any other ad is
 * treated as new. A shown ad gets its record's play count raised by one and its last play time set
 * to now. The float key is left to updateFloatAdDraft instead.
 */
package com.jd.dh.app.api.ad;

import android.content.Context;
import android.text.TextUtils;

import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.Bean.AdBean;
import com.jd.dh.app.api.CommonRepository;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.utils.Logger;

import java.util.List;

import jd.cdyjy.inquire.util.JsonUtils;

import rx.Subscription;

public abstract class AdHelper {

    public static final String AD_KEY_START = "AD_KEY_START";
    public static final String AD_KEY_DIALOG = "AD_KEY_DIALOG";
    public static final String AD_KEY_FLOAT = "AD_KEY_FLOAT";

    private static final String TAG = "AdHelper";

    private static final String DRAFT_MARK = "Ad";


    public static boolean isShowAd(AdBean adBean) {
        if (adBean == null || TextUtils.isEmpty(adBean.getAdKey())) {
            Logger.d(TAG, "广告 null ");
            return false;
        }
        // 取出上次记录的广告
        AdBean lastAdBean = getAdDraft(adBean.getAdKey());
        // 如果不为空并且和返回的值是同一个值那么需要判断这个广告的历史展示情况
        if (lastAdBean != null && !TextUtils.isEmpty(lastAdBean.getAdKey())
                && adBean.getId() == lastAdBean.getId()) {
            // 比较上次的广告信息去判断是否需要展示
            return verifyAndUpdateAdDraft(adBean, lastAdBean, lastAdBean);
        } else {
            // 新广告
            return verifyAndUpdateAdDraft(adBean, null, adBean);
        }
    }


    /**
     * Returns false without touching storage if a check fails. showAdBean is the object whose
     * count and time get bumped: the stored record for a repeat ad, so its count keeps growing, or
     * the fresh ad for a new one.
     */
    public static boolean verifyAndUpdateAdDraft(AdBean adBean, AdBean lastAdDraft, AdBean showAdBean) {
        // 判断是否需要展示
        if (!verifyIsShowAd(adBean, lastAdDraft)) {
            return false;
        }
        // 更新广告的草稿
        if (!showAdBean.getAdKey().equals(AD_KEY_FLOAT)) {
            // Float ads skip the update here; their history is written through updateFloatAdDraft.
            updateAdDraft(showAdBean);
        }
        // The logged count is the value after updateAdDraft incremented it, or the unchanged value
        // for float ads.
        Logger.d(TAG, "广告 " + adBean.getAdKey() + " 展示次数 = "
                + showAdBean.getHasPlayTimes());
        return true;
    }

    /**
     * 校验是否展示
     */
    public static Boolean verifyIsShowAd(AdBean adBean, AdBean lastAdDraft) {
        // Checks run in order and stop at the first failure. With a null lastAdDraft only the time
        // window applies, because the count and period checks need history.
        if (isAdOverTime(adBean)) {
            return false;
        }
        if (isAdOverPlayTimes(adBean, lastAdDraft)) {
            return false;
        }
        if (isAdOverPlayPeriod(adBean, lastAdDraft)) {
            return false;
        }
        return true;
    }

    public static Boolean isAdOverPlayPeriod(AdBean adBean, AdBean lastAdDraft) {
        // A playPeriod of zero or less turns this check off. Example: playPeriod 3600000 and a
        // last play 600000 ms ago gives 600000 < 3600000, so the ad is blocked.
        if (lastAdDraft != null && adBean.getPlayPeriod() > 0L) {
            long period = System.currentTimeMillis() - lastAdDraft.getLastPlayDateTime();
            if (period < adBean.getPlayPeriod()) {
                Logger.d(TAG, "广告 " + adBean.getAdKey() + " 展示间隔小于周期 "
                        + period + " < " + adBean.getPlayPeriod());
                return true;
            }
        }
        return false;
    }

    public static Boolean isAdOverPlayTimes(AdBean adBean, AdBean lastAdDraft) {
        // A playTimes of zero or less means no limit. Example: playTimes 3 and a stored
        // hasPlayTimes of 3 gives 3 >= 3, so the ad is blocked.
        if (lastAdDraft != null && adBean.getPlayTimes() > 0) {
            if (lastAdDraft.getHasPlayTimes() >= adBean.getPlayTimes()) {
                Logger.d(TAG, "广告 " + adBean.getAdKey() + " 展示次数已经过量 = " + lastAdDraft.getHasPlayTimes()
                        + ">=" + adBean.getPlayTimes());
                return true;
            }
        }
        return false;
    }

    public static Boolean isAdOverTime(AdBean adBean) {
        // Both bounds are inclusive: the ad is still allowed when now equals startDateTime or
        // endDateTime.
        if (System.currentTimeMillis() < adBean.getStartDateTime()
                || adBean.getEndDateTime() < System.currentTimeMillis()) {
            Logger.d(TAG, "广告 " + adBean.getAdKey() + " 不在播放的时间区间内 = " + adBean.getStartDateTime()
                    + " - " + adBean.getEndDateTime());
            return true;
        }
        return false;
    }

    /**
     * 更新浮屏广告的历史
     */
    public static AdBean updateFloatAdDraft(AdBean adBean) {
        // 如果浮屏就是直接更新广告的草稿
        AdBean lastAdBean = getAdDraft(adBean.getAdKey());
        // 如果不为空并且和返回的值是同一个值那么需要判断这个广告的历史展示情况
        if (lastAdBean != null && !TextUtils.isEmpty(lastAdBean.getAdKey())
                && adBean.getId() == lastAdBean.getId()) {
            if (lastAdBean != null && !TextUtils.isEmpty(lastAdBean.getAdKey())
                    && adBean.getId() == lastAdBean.getId()) {
                // 更新广告的草稿
                updateAdDraft(lastAdBean);
            }
        } else {
            // A missing record, or one with a different id, is replaced by the incoming ad, and
            // its count goes up from the ad's own hasPlayTimes.
            updateAdDraft(adBean);
        }
        // Returns the incoming ad, not the stored record that may just have been updated.
        return adBean;
    }

    /**
     * 刷新广告数据
     */
    private static AdBean updateAdDraft(AdBean adBean) {
        if (adBean == null || TextUtils.isEmpty(adBean.getAdKey())) {
            return null;
        }
        // Changes the passed bean in place before it is stored, so the caller's object shows the
        // new count and time too.
        adBean.setLastPlayDateTime(System.currentTimeMillis());
        adBean.setHasPlayTimes(adBean.getHasPlayTimes() + 1);
        // 更新本地的草稿
        putAdDraft(adBean);
        return adBean;
    }

    /**
     * 获取广告的草稿
     */
    private static AdBean getAdDraft(String adKey) {
        if (TextUtils.isEmpty(adKey)) {
            return null;
        }
        // 读取草稿中的历史播放记录
        DoctorHelperApplication.DraftState draftAd = DoctorHelperApplication.getDraftState(DRAFT_MARK);
        // A key with no stored text gives null, the same result as a blank key.
        String adStr = draftAd.get(adKey);
        if (!TextUtils.isEmpty(adStr)) {
            // Rebuilds the record from the JSON written by putAdDraft.
            AdBean adBean = JsonUtils.getInstance().fromJson(adStr, AdBean.class);
            return adBean;
        }
        return null;
    }

    /**
     * 将广告写入草稿
     */
    public static void putAdDraft(AdBean adInfo) {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAdKey())) {
            return;
        }
        DoctorHelperApplication.DraftState adMap = DoctorHelperApplication.getDraftState(DRAFT_MARK);
        String adString = JsonUtils.getInstance().toJson(adInfo);
        // Overwrites any earlier record for the same key, so each key holds at most one ad's
        // history.
        adMap.put(adInfo.getAdKey(), adString);
    }


    /**
     * 移除广告的草稿
     */
    public static void removeAdDraft(String adKey) {
        if (TextUtils.isEmpty(adKey)) {
            return;
        }
        DoctorHelperApplication.DraftState adMap = DoctorHelperApplication.getDraftState(DRAFT_MARK);
        adMap.remove(adKey);
    }


    /**
     * 请求广告
     */
    public static Subscription requestAd(Context context, CommonRepository commonRepository, final String adKey, final AdInterface adInterface) {
        String adPlace = null;
        // Only the three AD_KEY constants map to a placement name; any other key leaves adPlace
        // null.
        switch (adKey) {
            case AD_KEY_START:
                // 开机页面广告
                adPlace = "startUpLogo";
                break;
            case AD_KEY_DIALOG:
                // 问诊里面的弹窗
                adPlace = "indexFloatingWindow";
                break;
            case AD_KEY_FLOAT:
                // 问诊板块的浮屏
                adPlace = "floatingWindow";
                break;
        }
        if (TextUtils.isEmpty(adPlace)) {
            Logger.d(TAG, "广告请求参数不合法");
            // No request is made and null is returned, so callers must cope with a null
            // Subscription.
            return null;
        }

        // The returned Subscription lets the caller cancel the request, for example when its
        // screen closes.
        return commonRepository.getAd(adPlace)
                .subscribe(new DefaultErrorHandlerSubscriber<List<AdBean>>() {
                    @Override
                    public void onErrorCompleted() {
                        Logger.d(TAG, "广告请求失败");
                    }

                    @Override
                    public void onNext(List<AdBean> adBeans) {
                        // An empty result is logged the same way as a failed request, and showAd
                        // is not called.
                        if (adBeans == null || adBeans.size() == 0) {
                            Logger.d(TAG, "广告请求失败");
                            return;
                        }
                        // Only the first ad in the list is used.
                        AdBean adBean = adBeans.get(0);
                        // Sets the key the caller asked for, so later draft lookups and the
                        // float-key check use it.
                        adBean.setAdKey(adKey);
                        if (adInterface != null) {
                            adInterface.showAd(adBean);
                        }
                    }
                });
    }


    /**
     * 是否是空广告
     */
    public static boolean isAdEmpty(AdBean adBean) {
        // An ad with no url counts as empty, even if its other fields are set.
        if (adBean == null || TextUtils.isEmpty(adBean.getUrl())) {
            Logger.d(TAG, "ad is null");
            return true;
        }
        return false;
    }


    /**
     * 广告展示的一些回调
     */
    public interface AdInterface {
        String getAdKey();

        void showAd(AdBean adBean);

        void toAdDetail();

        void closeAd();

        void skipAd();

        void requestAd(String adKey);
    }
}
