/*
 * Receives callbacks from the WeChat Open SDK. On creation and on each new intent, an IWXAPI built
 * with WX_ID passes the intent to handleIntent, which calls back onReq or onResp on this activity.
 * onResp routes login and share responses by type to helper methods and then finishes the
 * activity.
 */
package com.jd.hospital.pet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.dh.R;
import com.jd.dh.common.PrivateDomainConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * IWXAPIEventHandler，微信消息的处理回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The app ID given to WXAPIFactory, taken from PrivateDomainConfig.
     */
    public static String WX_ID = PrivateDomainConfig.WEIXIN_APP_ID;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_transparent);
        // The API is created before the intent check, so it exists whenever handleIntent is
        // reached.
        api = WXAPIFactory.createWXAPI(this, WX_ID, false);

        // Without an intent there is nothing for the SDK to handle, so the activity closes at
        // once.
        if (getIntent() == null) {
            finish();
            return;
        }
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, so later getIntent calls return it rather than the one
        // that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     * @param baseReq 从微信传递过来的请求对象, 具体可参见微信提供的API文档
     */
    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {

            default:
                break;

        }
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     *
     * @param baseResp 微信请求处理后的响应结果, 具体可参见微信提供的API文档
     */
    @Override
    public void onResp(BaseResp baseResp) {

        // Only login and share responses go to helpers. Payment and unknown types fall through
        // without action.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH: //登录
                handleWXLoginResp(baseResp);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:  //支付
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:  //分享结果
                shareResult(baseResp);
                break;
            default:
                break;
        }
        // This runs after every response type, so each WeChat callback closes this activity.
        finish();
    }

    /**
     * 处理分享返回信息
     *
     * @param baseResp
     */
    private void shareResult(BaseResp baseResp) {
        switch (baseResp.errCode) {
            default:
                break;
        }
    }

    /**
     * 处理微信登录结果
     *
     * @param baseResp
     */
    private void handleWXLoginResp(BaseResp baseResp) {

    }


    /**
     * 处理会话内转发结果
     *
     * @param baseResp
     */
    private void handleSend2WxResp(BaseResp baseResp) {

    }


}
