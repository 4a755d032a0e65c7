/*
 * Turns an incoming link into a jump to an app screen and then closes itself. handlerIntent reads
 * the link's path and its params query value. A path of /im, in any letter case, parses params as
 * a chat message and opens the inquiry item tab. Otherwise a non-empty params is parsed as JSON
 * whose urlid picks the home tab, the user tab, income detail or gotoMainTab with -1. The host is
 * only logged, and the activity finishes whether or not anything matched.
 */
package com.jd.dh.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jd.andcomm.app.Ext;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.common.UrlShcemeEntity;
import com.jd.dh.app.utils.BeanTranslate;
import com.jd.dh.app.utils.Logger;
import com.jd.dh.common.base.activity.BaseAppCompatActivity;

import jd.cdyjy.inquire.util.JsonUtils;
import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

public class UrlSchemeHandlerActivity extends BaseAppCompatActivity {

    public static final String PATH_IM = "/im";

    public static final String PARAMS = "params";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerIntent();
    }

    private void handlerIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String host = uri.getHost();
            // An empty host or path is only logged; routing below goes on and decides from path
            // and params alone.
            if (TextUtils.isEmpty(host)) {
                Logger.d(TAG, "host is null");
            }
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                Logger.d(TAG, "path is null");
            }
            String params = uri.getQueryParameter(PARAMS);
            //目前只做inquiry的拆解
            if (!TextUtils.isEmpty(path) && path.equalsIgnoreCase(PATH_IM)) {
                TbChatMessages chatMessages = JsonUtils.getInstance().fromJson(params,
                        TbChatMessages
                                .class);
                Navigater.gotoInquireItemTab(this, BeanTranslate.translateToInquireBean(chatMessages));
            } else if (!TextUtils.isEmpty(params)) {
                // Any exception from parsing or from a navigation call is caught and logged, so a
                // bad params value just closes the activity. A urlid outside the four handled
                // values opens nothing.
                try {
                    UrlShcemeEntity urlEntity = new Gson().fromJson(params, UrlShcemeEntity.class);
                    if ("homepageurl".equals(urlEntity.urlid)) {
                        //主页
                        Navigater.gotoMainTab(this, "home");
                    } else if ("mypage".equals(urlEntity.urlid)) {
                        //个人中心
                        Navigater.gotoMainTab(this, "user");

                    } else if ("incomedetail".equals(urlEntity.urlid)) {
                        //收入详情页
                        Navigater.gotoMyIncomeDetail(this);
                    } else if ("inquiryList".equals(urlEntity.urlid)) {
                        //咨询tab - 咨询页
                        Navigater.gotoMainTab(this, -1);
                    }
                } catch (Exception e) {
                    Ext.getLogger().e("UrlShceme出错");
                }
            }
            // Finishing in both branches means this activity never stays open; the early return
            // skips the second finish.
            finish();
            return;
        }
        finish();
    }

}
