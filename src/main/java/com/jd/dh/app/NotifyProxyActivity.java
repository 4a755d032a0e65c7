/*
 * Receives a tapped push message and turns it into the matching activity stack. On the first
 * onResume it parses the JSON payload from the launching intent. When the payload carries a
 * nonzero center message id, it also requests that message while a loading dialog shows, and it
 * finishes only after the request succeeds or fails. customStartActivities picks the route: the
 * login screen for a tagged message when logged out, the open-app handler for landing URLs with
 * the checked prefix, or else the array built by buildTargetIntents. The appForeground flag
 * decides whether the main screen is placed beneath the target.
 */
package com.jd.dh.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.dh.R;
import com.jd.dh.app.api.message.MsgResponse;
import com.jd.dh.app.dialog.LoadingDialogUtil;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.push.JDPushMessage;
import com.jd.dh.app.ui.BaseFullScreenActivity;
import com.jd.dh.common.AppParam;
import com.jd.dh.common.tools.network.ColorAction;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.tools.network.ColorResponseHandler;
import com.jd.dh.common.tools.network.HttpSettingsUtils;
import com.jd.dh.common.utils.UserUtils;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;


public class NotifyProxyActivity extends
        BaseFullScreenActivity {

    /**
     * Loading dialog created when the message request is subscribed and closed on either outcome;
     * it is null until then.
     */
    private Dialog dialog;

    /**
     * Set on the first resume, so a later resume of the same instance does not parse the payload,
     * repeat the request or launch the targets again.
     */
    private boolean handled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new
                ControllerModule()).inject(this);
        setContentView(R.layout.activity_notify_proxy);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handled) {
            return;
        }
        handled = true;
        // The payload is read from the launching intent on the first resume. A missing "appForeground"
        // extra counts as background, which gives the longer activity stacks.
        String msgJson = this.getIntent().getStringExtra("msgJson");
        final boolean appForeground = this.getIntent().getBooleanExtra("appForeground", false);
        // Gson returns null for a null or empty msgJson, which leads to the else branch below;
        // malformed JSON throws instead.
        JDPushMessage msg = new Gson().fromJson(msgJson, JDPushMessage.class);
        // A nonzero center message id means the activity stays open until that message is fetched
        // by id. A zero id or missing extras skips the request entirely.
        if (msg!=null&&msg.extras!=null&&msg.extras.centerMsgId!=0){

            // The request parameters carry only the message id, under "msgId".
            HashMap<String, Object> map = new HashMap<>();
            map.put("msgId", msg.extras.centerMsgId);
            // The call runs on the io scheduler and delivers on the main thread. flatMap with
            // ColorResponseHandler yields the ColorResponse values that the subscriber receives.
            Subscription subscription = HttpSettingsUtils.httpSettingCall("amos_getCenterMsgInfoByMsgId", MsgResponse.class, map).flatMap(new ColorResponseHandler<MsgResponse>())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // doOnSubscribe runs when the chain is subscribed, before either
                            // callback can run, so the dialog exists by the time it is closed.
                            dialog = LoadingDialogUtil.createLoadingDialog(NotifyProxyActivity.this, "请求加载中...");
                        }
                    }).subscribe(new Action1<ColorResponse<MsgResponse>>() {
                        @Override
                        public void call(ColorResponse<MsgResponse> response) {

                            LoadingDialogUtil.close(dialog);
                            NotifyProxyActivity.this.finish();
                        }

                    }, new ColorAction() {
                        @Override
                        public void afterCall(@NotNull Throwable e) {
                            // The error path mirrors the success path, then passes the throwable
                            // on to ColorAction's own afterCall.
                            LoadingDialogUtil.close(dialog);
                            NotifyProxyActivity.this.finish();
                            super.afterCall(e);
                        }
                    });
            managerSubscription(subscription);
            // Targets are launched at once, without waiting for the request. This activity only
            // stays alive until the request completes.
            customStartActivities(msg,appForeground);
        }else {
            // With no request to wait for, targets start and the proxy finishes immediately. A
            // null msg starts nothing and just finishes.
            customStartActivities(msg,appForeground);
            finish();
        }

    }

    /**
     * Picks one of three routes, and a non-empty redirectTag takes precedence over landPageUrl.
     * For example, tag "GROUP_MSG" goes through the login check and then buildTargetIntents. An
     * empty tag with a prefixed landing URL goes to the open-app path. Any other case falls to
     * buildTargetIntents, which returns only the main screen when the tag is empty.
     */
    private void customStartActivities(JDPushMessage msg,boolean appForeground) {
        if (msg != null && msg.extras != null) {
            final JDPushMessage.Extras extras = msg.extras;
            if (!TextUtils.isEmpty(extras.redirectTag)) {

                // Only the tag-driven route checks login: a logged-out user gets the login screen
                // and none of the targets. The landing-URL and fallback routes skip this check.
                if (!UserUtils.isLogin()) {
                    Navigater.gotoLogin(this);
                    return;
                }

                Intent[] intents = buildTargetIntents(msg, appForeground);
                if (intents.length > 0) {
                    startActivities(intents);
                }
            } else if (!TextUtils.isEmpty(extras.landPageUrl) && extras.landPageUrl.toLowerCase().startsWith("openapp.jddoctor")) {

                // The prefix test above lower-cases the URL first, so it ignores case. When the
                // app is foreground, the URL goes straight to the open-app handler. Otherwise the
                // main screen starts with tab identification "doctor" and the URL under
                // key_secondary_open_app_url; passing -1 leaves KEY_TAB_POS out.
                if (appForeground) {
                    BerlinOpenApp.getInstance().openApp(getApplicationContext(), extras.landPageUrl);
                } else {
                    startActivity(buildLaputaMainIntent("doctor", -1, extras.landPageUrl));
                }
            } else {
                // Reached with an empty tag and a landing URL that is missing or lacks the prefix,
                // so the array holds just the main screen.
                Intent[] intents = buildTargetIntents(msg, appForeground);
                if (intents.length > 0) {
                    startActivities(intents);
                }
            }
        }
    }

    /**
     * Maps redirectTag to an ordered array for startActivities: the last intent is shown on top
     * and earlier ones form the back stack. In background, several routes put the main screen
     * first so Back lands there. Every case assigns an array of one or two intents, so the result
     * is never null or empty.
     */
    private Intent[] buildTargetIntents(JDPushMessage msg, boolean appForeground) {

        if (msg.extras == null || TextUtils.isEmpty(msg.extras.redirectTag)) {
            return new Intent[]{buildLaputaMainIntent()};
        }

        Intent[] result = null;
        switch (msg.extras.redirectTag) {
            case "QUALIFY_APPROVE_PASS":
            case "PRACTICE_CERTIFICATION_APPROVE_PASS":
            case "DOCTOR_INFO_CHG_APPROVE_PASS":
                // Approval passes open the main screen's message tab through buildMsgCenterIntent.
                // In background, a plain main screen is stacked underneath.
                if (appForeground) {
                    result = new Intent[]{buildMsgCenterIntent()};
                } else {
                    result = new Intent[]{buildLaputaMainIntent(), buildMsgCenterIntent()};
                }
                break;
            // These tags always open only the main screen, whatever the foreground flag.
            case "QUALIFY_APPROVE_NOT_PASS":
            case "ONLINE_CERTIFICATION_APPROVE_NOT_PASS":
            case "DOCTOR_REMIND":
                result = new Intent[]{buildLaputaMainIntent()};
                break;
            // A rejected info change opens the personal info screen, with the main screen beneath
            // it when in background.
            case "DOCTOR_INFO_CHG_APPROVE_NOT_PASS":
                if (appForeground) {
                    result = new Intent[]{buildDocInfoIntent()};
                } else {
                    result = new Intent[]{buildLaputaMainIntent(), buildDocInfoIntent()};
                }
                break;
            // These tags open the IM proxy for the diagnosis and patient ids in the extras. In
            // background, the main screen on tab 0 sits beneath it.
            case "RX_VERIFY_FAILED":
            case "VIDEO_INQUIRY_APPOINTMENT_BEGIN":
            case "DOCTOR_TEST_SERVICE_SUMMRY_NOT_SUBMIT":
            case "DOCTOR_TEST_SERVICE_APPOINTMENT_WILL_BEGIN":
            case "VIDEO_INQUIRY_APPOINTMENT_WILL_BEGIN":
            case "VIDEO_INQUIRY_APPOINTMENT_DOCTOR_NOT_RESPONSE":
                long diagId = msg.extras.diagId;
                long patientPin = msg.extras.patientId;
                String extra = null;
                // Only two tags set push_type: "video_call" for the appointment start and
                // "doctor_test_service_submit" for the unsubmitted summary. The rest leave extra
                // null, so buildIMIntent omits the key.
                if (msg.extras.redirectTag
                        .equals("VIDEO_INQUIRY_APPOINTMENT_BEGIN")) {
                    extra = "video_call";
                }
                if (msg.extras.redirectTag.equals("DOCTOR_TEST_SERVICE_SUMMRY_NOT_SUBMIT")) {
                    extra = "doctor_test_service_submit";
                }
                if (appForeground) {
                    result = new Intent[]{buildIMIntent(diagId, patientPin, extra)};
                } else {
                    result = new Intent[]{buildInquirePageIntent(0), buildIMIntent(diagId, patientPin, extra)};
                }
                break;
            // Payment finished and waiting-for-reply open tab 0 of the main screen; DIAGING_LIST
            // opens tab 1.
            case "DIAG_PAY_FINISHED":
            case "WAIT_2REPLY_DIAG_LIST":
                result = new Intent[]{buildInquirePageIntent(0)};
                break;
            case "DIAGING_LIST":
                result = new Intent[]{buildInquirePageIntent(1)};
                break;
            // These tags load landPageUrl in WebViewActivity, titled with the push message title.
            case "DOCTOR_ACTIVITY_BULLETIN":
            case "GROUP_MSG":
            case "DOCTOR_COLLEGE_DYNAMICS":
                String url = msg.extras.landPageUrl;
                if (appForeground) {
                    result = new Intent[]{buildWebIntent(url, msg.title)};
                } else {
                    result = new Intent[]{buildLaputaMainIntent(), buildWebIntent(url, msg.title)};
                }
                break;
            // An offline reply always stacks tab 1 under the IM screen, whatever the foreground
            // flag, and sends no push_type.
            case "OFFLINE_DOCTOR_REPLY":
                long diagId2 = msg.extras.diagId;
                long patientPin2 = msg.extras.patientId;
                result = new Intent[]{buildInquirePageIntent(1), buildIMIntent(diagId2, patientPin2)};
                break;
            // In foreground the patient detail page opens directly; in background only the main
            // screen opens and the detail page is not reached.
            case "PATIENT_CARD_INFORMATION_COMPLETED":
                if (appForeground) {
                    result = new Intent[]{buildPatientDetailPageIntent(msg.extras)};
                } else {
                    result = new Intent[]{buildLaputaMainIntent()};
                }
                break;
            // Unknown tags fall back to the main screen.
            default:
                result = new Intent[]{buildLaputaMainIntent()};
                break;
        }
        return result;
    }

    /**
     * Passes a null push_type, so the bundle carries only the two ids.
     */
    private Intent buildIMIntent(long diagId, long pin) {
        return buildIMIntent(diagId, pin, null);
    }

    /**
     * Targets the activity by a class-name string in the app's own package, so a wrong name only
     * fails when the activity is started. patientId is stored both as a long and as text under
     * "patientPin"; for example, patientId 42 gives "patientId"=42L and "patientPin"="42".
     */
    public Intent buildPatientDetailPageIntent(JDPushMessage.Extras extras) {
        Intent intent = new Intent();
        intent.setClassName(AppParam.application.getPackageName(), "com.jd.dh.inquiry.activity.PatientDetailActivity");
        Bundle bd = new Bundle();
        bd.putLong("diagId", extras.diagId);
        bd.putLong("patientId", extras.patientId);
        bd.putString("patientPin", String.valueOf(extras.patientId));
        intent.putExtras(bd);
        return intent;
    }

    /**
     * Addressed by a class-name string, checked only when started. The patientPin argument is
     * written under the key "patientId", the same key buildPatientDetailPageIntent uses.
     */
    private Intent buildIMIntent(long diagId, long patientPin, String extra) {
        Intent intent = new Intent();
        intent.setClassName(AppParam.application.getPackageName(), "com.jd.dh.chatting_shougang.activity.IMProxyActivity");
        Bundle bd = new Bundle();
        bd.putLong("diagId", diagId);
        bd.putLong("patientId", patientPin);
        // A null or empty extra leaves push_type out entirely rather than storing an empty value.
        if (!TextUtils.isEmpty(extra)) {
            bd.putString("push_type", extra);
        }
        intent.putExtras(bd);
        return intent;
    }


    /**
     * WebDesc is passed as a single extra under "mWebDesc", which this putExtra call accepts only
     * for a Parcelable or Serializable value.
     */
    private Intent buildWebIntent(String url, String title) {
        WebDesc webDesc = new WebDesc(url, title, false);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("mWebDesc", webDesc);
        return intent;
    }

    /**
     * Carries no extras, and is addressed by a class-name string in the app's package.
     */
    private Intent buildDocInfoIntent() {
        Intent intent = new Intent();
        intent.setClassName(AppParam.application.getPackageName(), "com.jd.dh.personal.activity.PersonalInfoActivity");
        return intent;
    }

    /**
     * NEW_TASK with CLEAR_TOP clears any activities above an existing main screen in its task. The
     * tab is chosen through "message_key_tab_pos", a different key from the KEY_TAB_POS used by
     * the inquiry builder.
     */
    private Intent buildMsgCenterIntent() {
        Intent intent = new Intent(this, LaputaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("message_key_tab_pos", 1);
        return intent;
    }

    /**
     * buildTargetIntents passes 0 or 1 here, and the value goes under KEY_TAB_POS.
     */
    private Intent buildInquirePageIntent(int tabIndex) {
        Intent intent = new Intent(this, LaputaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_TAB_POS", tabIndex);
        return intent;
    }


    /**
     * Plain main screen with no tab extra, used alone or as the base of the back stack.
     */
    private Intent buildLaputaMainIntent() {
        Intent intent = new Intent(NotifyProxyActivity.this, LaputaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Each extra is added only when meaningful: tabIndex -1 omits KEY_TAB_POS, and null or empty
     * strings omit their keys. For example, ("doctor", -1, url) yields only key_tab_identification
     * and key_secondary_open_app_url.
     */
    private Intent buildLaputaMainIntent(String tabIdentification, int tabIndex, String openUrl) {
        Intent intent = new Intent(NotifyProxyActivity.this, LaputaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (tabIndex > -1) {
            intent.putExtra("KEY_TAB_POS", tabIndex);
        }
        if (!TextUtils.isEmpty(tabIdentification)) {
            intent.putExtra("key_tab_identification", tabIdentification);
        }
        if (!TextUtils.isEmpty(openUrl)) {
            intent.putExtra("key_secondary_open_app_url", openUrl);
        }
        return intent;
    }
}
