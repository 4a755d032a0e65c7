/*
 * Receives WeChat Open SDK callbacks in a transparent activity. onCreate and onNewIntent pass the
 * launching intent to the IWXAPI, which calls back onReq or onResp on this activity. Share
 * responses show a toast chosen by the error code, and every response closes the activity.
 */
package com.jd.hospital.weicai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.dh.R;
import com.jd.dh.common.tools.toast.JdToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate before any intent is handled; onNewIntent can use it because the activity
     * already exists by the time a new intent arrives.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_transparent);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // With no launching intent there is nothing for the SDK to parse, so the activity closes
        // at once without calling handleIntent.
        if (getIntent() == null) {
            this.finish();
            return;
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent() calls returning this newest one
        // rather than the one that first created the activity.
        this.setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                handleWXLoginResp(resp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                shareResult(resp);
                break;
            default:
                break;
        }
        // Runs after every response type, including ones the switch ignores, so the transparent
        // screen does not stay on top once a callback arrives.
        WXEntryActivity.this.finish();
    }

    private void handleWXLoginResp(BaseResp resp) {
    }

    private void handleSend2WxResp(BaseResp resp) {

    }

    private void shareResult(BaseResp resp) {
        // Error codes other than these four fall through with no toast; the activity still
        // finishes in onResp.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                JdToast.success("微信分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                JdToast.fail("微信分享取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                JdToast.fail1("微信分享被拒绝");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                JdToast.fail1("微信分享失败");
                break;
        }
    }


}
