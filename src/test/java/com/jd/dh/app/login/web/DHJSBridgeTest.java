/*
 * Drives each method of the page's dh JavaScript interface straight from Java, as page script
 * would call it, and checks the effect through Robolectric shadows: started intents, finishing
 * activities, the last javascript: URL or evaluated script, toolbar state, toasts and saved files.
 * setUp opens a prescription page through the app's own navigator and takes the bridge object off
 * its WebView, so every test shares that activity and bridge. Callback-style calls reply by
 * loading a javascript:funcKey('json') URL, which answer() parses back into JSON. The
 * SignedInDoctor rule supplies the signed-in user and a gateway whose stored requests a test can
 * read, and idle() runs before assertions on effects that only show after it.
 */
package com.jd.dh.app.login.web;

import static com.jd.dh.app.SignedInDoctor.idle;
import static com.jd.dh.app.login.web.WebPages.app;
import static com.jd.dh.app.login.web.WebPages.nextPage;
import static com.jd.dh.app.login.web.WebPages.open;
import static com.jd.dh.app.login.web.WebPages.web;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.login.web.dto.NavBarStyle;
import com.jd.dh.app.ui.patient.DoctorSelectBean;
import com.jd.dh.app.ui.patient.MyDoctorListManager;
import com.jd.dh.app.ui.prescription.activity.RpDetailActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRpActivity;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;


/** The page's window.dh bridge, by kind of call. */
@RunWith(RobolectricTestRunner.class)
public class DHJSBridgeTest {

    /**
     * Signs a doctor in around each test and owns the fake gateway; tests read its store to see
     * what the app sent.
     */
    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    /**
     * The page opened in setUp. It stays open under later pages, so navigationCalls can check that
     * toClose finishes it too.
     */
    private WebViewActivity activity;
    /**
     * The object the WebView exposes to script under the name dh, cast so its methods can be
     * called directly.
     */
    private DHJSBridge dh;

    @Before
    public void setUp() throws Exception {
        activity = openPage("https://portal.example/prescription/edit?rxId=3001");
        dh = (DHJSBridge) web(activity).getJavascriptInterface("dh");
    }

    /**
     * Asks the navigator to start the in-app browser with a fixed title, then builds the activity
     * from that started intent. Each call consumes one started intent, so nothing else may be
     * started between the navigator call and open().
     */
    private static WebViewActivity openPage(String url) {
        Navigater.goToWebViewActivityWithFixedTitle(app(), url, "处方");
        return open();
    }

    /** The JSON the page's callback function got, from the last javascript: url. */
    private JsonObject answer(String funcKey) {
        // Only the last loaded URL is read, so answer must follow the bridge call whose reply is
        // wanted; any later reply overwrites it.
        String js = web(activity).getLastLoadedUrl();
        String prefix = "javascript:" + funcKey + "('";
        // The reply must be wrapped exactly as javascript:funcKey('...'), otherwise the assertion
        // fails and shows the URL before any parsing is tried.
        assertTrue(js, js.startsWith(prefix) && js.endsWith("')"));
        // Cuts off the prefix and the last two characters, the quote and the closing parenthesis,
        // leaving the JSON text: javascript:onSet('{"code":0}') becomes {"code":0}.
        return JsonParser.parseString(js.substring(prefix.length(), js.length() - 2)).getAsJsonObject();
    }

    @Test
    public void navigationCalls() throws Exception {
        // openInNewWindow takes a JSON string with url and title. The page it starts is read from
        // the WebDesc extra of the next started intent, and that page keeps its title fixed.
        dh.openInNewWindow("{\"url\":\"https://portal.example/doctorgroup/grouplist\",\"title\":\"专家团队\"}");
        WebDesc page = nextPage();
        assertEquals("https://portal.example/doctorgroup/grouplist", page.getUrl());
        assertTrue(page.isFixedTitle());
        // toHelp and toHome each start one activity. The started intents are read in order, so the
        // help page is checked before home.
        dh.toHelp();
        assertTrue(nextPage().getUrl().startsWith("https://chat.example/chat/index.action"));
        dh.toHome();
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(LaputaMainActivity.class.getName(), home.getComponent().getClassName());

        // A second page on a cert URL supplies its own bridge; goBackFromCertPage finishes that
        // page only once idle() has run.
        WebViewActivity cert = openPage("https://portal.example/cert/pc?source=1");
        ((DHJSBridge) web(cert).getJavascriptInterface("dh")).goBackFromCertPage("{}");
        idle();
        assertTrue(cert.isFinishing());
        WebViewActivity top = openPage("https://portal.example/my/college");
        ((DHJSBridge) web(top).getJavascriptInterface("dh")).toClose("WebViewActivity");
        assertTrue(top.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoAndStorageCalls() {
        DocInfoEntity doctor = new DocInfoEntity();
        doctor.platformId = 2087716;
        // getDoctorInfo takes pin from the signed-in user and platformId from the entity set here,
        // so the entity must be set before the call.
        UserHelper.setDoctorInfo(doctor);
        JsonObject info = JsonParser.parseString(dh.getDoctorInfo()).getAsJsonObject();
        assertEquals(SignedInDoctor.PIN, info.get("pin").getAsString());
        assertEquals(2087716, info.get("platformId").getAsLong());
        JsonObject appInfo = JsonParser.parseString(dh.getAppInfo()).getAsJsonObject();
        assertEquals("com.jd.dh", appInfo.get("packName").getAsString());
        assertEquals("android", appInfo.get("type").getAsString());

        dh.getSelectedDoctorPin("{\"funcKey\":\"onPin\"}");
        DoctorSelectBean selected = MyDoctorListManager.getInstance().getCurrentSelectDoctor();
        // getSelectedDoctorPin replies code 0 when the doctor list manager has a current selection
        // and -1 when it has none. The expected code is taken from the manager's state, so either
        // case passes.
        assertEquals(selected == null ? -1 : 0, answer("onPin").get("code").getAsInt());

        // A synchronous pair: the stored value comes back as the return value, with no callback.
        dh.setKeyValue("lastTab", "drugs");
        assertEquals("drugs", dh.getValueFromKey("lastTab"));

        // setAppCache stores each key of the data object, here draft holding a nested object.
        // getAppCache with keyArr then returns those keys under data with the nested values
        // intact.
        dh.setAppCache("{\"funcKey\":\"onSet\",\"data\":{\"draft\":{\"diagnosis\":\"上呼吸道感染\",\"days\":3}}}");
        assertEquals(0, answer("onSet").get("code").getAsInt());
        dh.getAppCache("{\"funcKey\":\"onGet\",\"keyArr\":[\"draft\"]}");
        JsonObject got = answer("onGet");
        assertEquals(0, got.get("code").getAsInt());
        assertEquals("上呼吸道感染", got.getAsJsonObject("data").getAsJsonObject("draft").get("diagnosis").getAsString());
        // After delAppCache removes draft, getAppCache still replies code 0 but with an empty data
        // object, so a missing key is not reported as an error.
        dh.delAppCache("{\"funcKey\":\"onDel\",\"keyArr\":[\"draft\"]}");
        assertEquals(0, answer("onDel").get("code").getAsInt());
        dh.getAppCache("{\"funcKey\":\"onGet\",\"keyArr\":[\"draft\"]}");
        assertEquals(0, answer("onGet").getAsJsonObject("data").size());
        // Without keyArr, getAppCache replies -1.
        dh.getAppCache("{\"funcKey\":\"onGet\"}");
        assertEquals(-1, answer("onGet").get("code").getAsInt());

        // State is kept per gid. Both calls use the same funcKey, so answer reads the reply of the
        // get call, the later of the two.
        dh.setGroupNewsState("{\"funcKey\":\"onState\",\"gid\":\"group-88\",\"state\":1}");
        dh.getGroupNewsState("{\"funcKey\":\"onState\",\"gid\":\"group-88\"}");
        assertEquals(1, answer("onState").getAsJsonObject("data").get("state").getAsInt());
    }

    @Test
    public void patientAndTalkPageLinks() {
        // toPatientDetail turns the id string into a long patientId extra and starts a router link
        // rather than a named class.
        dh.toPatientDetail("20088");
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals("jingdong://bundle-inquiry/PatientDetailActivity", detail.getDataString());
        assertEquals(20088L, detail.getLongExtra("patientId", 0));

        // gotalkpage replies code 0 to its callback and also starts the chat link, carrying sid as
        // a string extra.
        dh.gotalkpage("{\"funcKey\":\"onTalk\",\"patientId\":\"20088\",\"sid\":\"sid-20088\"}");
        assertEquals(0, answer("onTalk").get("code").getAsInt());
        Intent talk = shadowOf(app()).getNextStartedActivity();
        assertEquals("jingdong://bundle-chatting_shougang/IMProxyActivity", talk.getDataString());
        assertEquals("sid-20088", talk.getStringExtra("sid"));
    }

    @Test
    public void signatureUploadIsSentForAudit() throws Exception {
        // upLoadSignatureSuccess sends the uploaded file path and the user's pin to the gateway as
        // an audit request, then finishes the page. The request shows in the gateway store only
        // after idle().
        dh.upLoadSignatureSuccess("sign/doctor_zhang_20240301.png");
        idle();
        JsonObject sent = doctor.gateway().store().getAsJsonArray("auditRequests").get(0).getAsJsonObject();
        assertEquals("sign/doctor_zhang_20240301.png", sent.get("handWrittenSignature").getAsString());
        assertEquals(SignedInDoctor.PIN, sent.get("pin").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void prescriptionCallsOpenDrugScreensAndRefresh() {
        // Collects the intents started for result and feeds results back, as the drug screens
        // would.
        ShadowActivity shadow = shadowOf(activity);
        // Opens the drug detail screen for result with request code 1. The rxId arrives as a JSON
        // number but is passed on as a string extra.
        dh.prescriptionEditorDurg("{\"rxId\":3001,\"drugId\":501,\"drugName\":\"阿莫西林胶囊\"}");
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(RpDetailActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1, edit.requestCode);
        assertEquals("3001", edit.intent.getStringExtra("rxId"));
        // A RESULT_OK for that request makes the page re-query the prescription by evaluating its
        // refresh function.
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals("prescription.prescriptionRefreshQueryRxDetailByRxId()", web(activity).getLastEvaluatedJavascript());

        // Opens drug search with rxId as a long and the already selected drug ids as a long array
        // used as a filter.
        dh.prescriptionAddDurg("{\"rxId\":3001,\"selectedDrugIds\":[501,502]}");
        ShadowActivity.IntentForResult add = shadow.getNextStartedActivityForResult();
        assertEquals(SearchRpActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(3001L, add.intent.getLongExtra(SearchRpActivity.REQ_PARAM_RX_ID, 0));
        assertArrayEquals(new long[]{501, 502}, add.intent.getLongArrayExtra("REQ_KEY_FILTER_RP_LIST"));

        // comfirmThePrescribing runs with a fresh, empty DocInfoEntity set. It opens a preview
        // page whose URL ends with the rxId and isPreview=1.
        UserHelper.setDoctorInfo(new DocInfoEntity());
        dh.comfirmThePrescribing("{\"rxId\":3001,\"rxCategory\":1}");
        String preview = nextPage().getUrl();
        assertTrue(preview, preview.startsWith("https://portal.example/prescription/prescriptionDetail?"));
        assertTrue(preview, preview.endsWith("&rxId=3001&isPreview=1"));
    }

    @Test
    public void navBarAndAlbumCalls() throws Exception {
        // Takes the path of the current page. After idle() the toolbar is gone, and a back press
        // on that path runs quitDrugEditPage in the page instead of leaving it.
        dh.hideNativeNavBar("/prescription/editDrug");
        idle();
        assertEquals(View.GONE, activity.getToolbar().getVisibility());
        activity.onBackPressed();
        assertEquals("javascript:quitDrugEditPage()", web(activity).getLastEvaluatedJavascript());
        dh.showNativeNavBar("{}");
        // After showNativeNavBar and then setNavBarStyle, the toolbar is visible again and
        // painted; #1A7CFF parses to the opaque colour 0xFF1A7CFF.
        dh.setNavBarStyle("{\"bgColor\":\"#1A7CFF\",\"tintStyle\":\"light\",\"menuTag\":\"none\"}");
        idle();
        assertEquals(View.VISIBLE, activity.getToolbar().getVisibility());
        assertEquals(0xFF1A7CFF, ((ColorDrawable) activity.getToolbar().getBackground()).getColor());
        // Calls the activity directly with a style that has no menuTag, to check that the colour
        // still applies when the tag is absent.
        activity.setNavBarStyle(new Gson().fromJson("{\"bgColor\":\"#FFFFFF\",\"tintStyle\":\"dark\"}", NavBarStyle.class));    // no menu tag
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.getToolbar().getBackground()).getColor());

        // Write permission is granted first. saveImageToAlbum decodes the base64 data URL, writes
        // one file named web_image_ into public DCIM and shows a success toast.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 40 bitmap compressed as PNG gives real image bytes to encode.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        dh.saveImageToAlbum("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        idle();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().startsWith("web_image_"));
    }
}
