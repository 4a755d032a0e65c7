/*
 * Tests run the download, upload, local-broadcast and date-picker helpers against the gateway held
 * by the SignedInDoctor rule. The rule's JSON store lists the files it serves and records each
 * upload it receives. Background work is awaited with idleUntil on a condition over the events
 * list, which listener callbacks append to. Expected file contents are rebuilt from the store with
 * served, so expectations follow the store rather than fixed strings. The picker tests show a
 * DatePickerDialog in a bare FragmentActivity, find it by tag, and then click confirm or drive the
 * day wheel with touch events.
 */
package jd.cdyjy.inquire;

import static com.jd.dh.app.SignedInDoctor.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.jd.dh.R;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.common.widget.wheel.OnWheelScrollListener;
import com.jd.dh.common.widget.wheel.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import jd.cdyjy.inquire.broadcast.BCLocaLightweight;
import jd.cdyjy.inquire.downloadutils.DownloadApk;
import jd.cdyjy.inquire.downloadutils.download.DownLoadUtils;
import jd.cdyjy.inquire.downloadutils.download.UIProgressResponseListener;
import jd.cdyjy.inquire.downloadutils.upload.ChatImageUploadListener;
import jd.cdyjy.inquire.downloadutils.upload.UpLoadUtils;
import jd.cdyjy.inquire.ui.widget.datePicker.DatePickerDialog;
import jd.cdyjy.inquire.util.FileUtils;
import jd.cdyjy.jimcore.db.DbHelper;
import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

/** The file, broadcast and date-picker library other bundles call. */
@RunWith(RobolectricTestRunner.class)
public class FileAndPickerLibraryTest {

    /**
     * The rule supplies the gateway, its store and the signed-in doctor, whose PIN an upload must
     * carry.
     */
    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    /**
     * Callbacks may add to this list from worker threads while idleUntil reads it, so it is a
     * copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Rebuilds the body the gateway serves for a file entry by repeating its "line" "repeat"
     * times. For example, line "ab" with repeat 3 gives "ababab", and repeat 0 gives an empty
     * string.
     */
    private static String served(JsonObject file) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < file.get("repeat").getAsInt(); i++) {
            content.append(file.get("line").getAsString());
        }
        return content.toString();
    }

    private JsonObject file(int index) {
        // Entry 0 of the store's "files" array serves as the update package and entry 1 as the
        // chat file.
        return doctor.gateway().store().getAsJsonArray("files").get(index).getAsJsonObject();
    }

    private DownloadApk.DownloadApkStateListener apkListener(List<Integer> progress) {
        // Finish and error go to the shared events list, while progress values go to the list
        // passed in, so each test can inspect its own progress list.
        return new DownloadApk.DownloadApkStateListener() {
            @Override public void onFinish(String file) { events.add("finish " + file); }
            @Override public void onErr(String file, String msg) { events.add("err " + msg); }
            @Override public void onProgress(int p) { progress.add(p); }
        };
    }

    @Test
    public void downloadApkSavesTheUpdatePackageWithProgress() throws Exception {
        List<Integer> progress = new CopyOnWriteArrayList<>();
        DownloadApk apk = new DownloadApk();
        apk.setDownloadUrl(doctor.gateway().url() + file(0).get("path").getAsString());
        apk.start(apkListener(progress));
        // Waits for the first finish or error event; progress values alone do not end the wait.
        idleUntil(() -> !events.isEmpty());

        // The package is expected at this fixed path under external storage, and the finish event
        // must name it.
        File saved = new File(Environment.getExternalStorageDirectory(), "inquire/apk/doctor_helper.apk");
        assertEquals("finish " + saved.getAbsolutePath(), events.get(0));
        assertEquals(served(file(0)), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // More than ten progress calls show the body arrived in several steps. The last value must
        // be exactly 100, and the loop below checks that no step goes backwards.
        assertTrue(progress.size() > 10);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }
    }

    @Test
    public void downLoadUtilsSavesAChatFileInTheCacheDirWithProgress() throws Exception {
        List<Long> uiProgress = new ArrayList<>();
        String url = doctor.gateway().url() + file(1).get("path").getAsString();
        DownLoadUtils.getInstance().downLoad("msg-77", url, new UIProgressResponseListener() {
            @Override public void onThreadResponseProgress(long read, long length, boolean done) { }
            @Override public void onUIResponseProgress(long read, long length, boolean done) {
                // UI progress must be delivered on the main looper, unlike the thread callback
                // that is left empty above.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                uiProgress.add(read);
            }
            @Override public void onComplete(String msgId, String path) {
                // Calling super keeps the base listener's own completion handling running before
                // the event is recorded.
                super.onComplete(msgId, path);
                events.add(msgId + " " + path);
            }
            @Override public void onFailure(String msgId, String msg) { events.add("failure " + msg); }
        });
        idleUntil(() -> !events.isEmpty());
        File saved = new File(FileUtils.getFileCacheDir(), "blood_test_report.pdf");
        assertEquals("msg-77 " + saved.getAbsolutePath(), events.get(0));
        byte[] expected = served(file(1)).getBytes(StandardCharsets.UTF_8);
        assertEquals(expected.length, saved.length());
        // UI progress is posted to the main looper and can trail onComplete, so this waits until
        // the last reported read equals the full byte length.
        idleUntil(() -> !uiProgress.isEmpty() && uiProgress.get(uiProgress.size() - 1) == expected.length);

        // a signed link, whose file name comes from the path before its query
        saved.delete();
        // The query values are arbitrary. Only the path before '?' should name the file, so the
        // same cache file is expected again. It was deleted first, so its length shows it was
        // written anew.
        DownLoadUtils.getInstance().downLoad("msg-79", url + "?AccessKey=ak1&Expires=1767225600&Signature=sg1", new UIProgressResponseListener() {
            @Override public void onThreadResponseProgress(long read, long length, boolean done) { }
            @Override public void onUIResponseProgress(long read, long length, boolean done) { }
            @Override public void onComplete(String msgId, String path) { events.add(msgId + " " + path); }
        });
        idleUntil(() -> events.size() == 2);
        assertEquals("msg-79 " + saved.getAbsolutePath(), events.get(1));
        assertEquals(expected.length, saved.length());
    }

    @Test
    public void downloadsReportServerAndNetworkErrors() throws Exception {
        DownloadApk apk = new DownloadApk();
        apk.setDownloadUrl(doctor.gateway().url() + "/download/missing.apk");
        apk.start(apkListener(new ArrayList<>()));
        idleUntil(() -> events.size() == 1);
        // A 404 reaches onErr as this message with the status code appended, and no finish event
        // is recorded.
        assertEquals("err 服务端返回异常,返回码：404", events.get(0));

        // Nothing listens on port 1: the connection is refused.
        DownLoadUtils.getInstance().downLoad("msg-78", "http://127.0.0.1:1/im/file/x.pdf", new UIProgressResponseListener() {
            @Override public void onThreadResponseProgress(long read, long length, boolean done) { }
            @Override public void onUIResponseProgress(long read, long length, boolean done) { }
            @Override public void onFailure(String msgId, String msg) { events.add("failure " + msgId); }
        });
        idleUntil(() -> events.size() == 2);
        // The failure listener records the msgId, which ties the failure to the request that
        // failed.
        assertEquals("failure msg-78", events.get(1));
    }

    @Test
    public void uploadedImageUrlIsSavedOnTheMessageAndBroadcast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> broadcasts = new ArrayList<>();
        // The receiver is registered before the upload starts, so the completion broadcast cannot
        // be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { broadcasts.add(intent); }
        }, new IntentFilter(BCLocaLightweight.ACTION));
        File photo = new File(app.getCacheDir(), "tongue_photo.jpg");
        Files.write(photo.toPath(), "jpeg bytes of the tongue photo".getBytes(StandardCharsets.UTF_8));
        TbChatMessages message = new TbChatMessages();
        message.msgid = "msg-501";
        message.localPath = photo.getAbsolutePath();
        // The message row with its local path is stored before the upload, so
        // ChatImageUploadListener has a row to update with the returned URL.
        DbHelper.updateMsg(message);

        UpLoadUtils.getInstance().upLoadBitmap("msg-501", photo.getAbsolutePath(), new ChatImageUploadListener(app));
        idleUntil(() -> !broadcasts.isEmpty());

        // The gateway records every upload. The first record shows the photo went up as an image,
        // under its own file name, with the signed-in PIN.
        JsonObject upload = doctor.gateway().store().getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("image", upload.get("kind").getAsString());
        assertEquals("tongue_photo.jpg", upload.get("fileName").getAsString());
        assertEquals(SignedInDoctor.PIN, upload.get("pin").getAsString());
        String url = "https://img.example/jfs/t1/upload/7001/tongue_photo.jpg";
        assertEquals(url, DbHelper.getMsg("msg-501").url);
        // After a successful upload the row holds the returned URL and attachmentState 1.
        assertEquals(1, DbHelper.getMsg("msg-501").attachmentState);
        Intent done = broadcasts.get(0);
        // The completion broadcast carries the event in KEY_EVENT, then the URL, message id and
        // local path in KEY_VALUE through KEY_VALUE3.
        assertEquals(BCLocaLightweight.EVENT_IMAGEUPLOAD_COMPLETE, done.getStringExtra(BCLocaLightweight.KEY_EVENT));
        assertEquals(url, done.getStringExtra(BCLocaLightweight.KEY_VALUE));
        assertEquals("msg-501", done.getStringExtra(BCLocaLightweight.KEY_VALUE2));
        assertEquals(photo.getAbsolutePath(), done.getStringExtra(BCLocaLightweight.KEY_VALUE3));

        BCLocaLightweight.notifyMessageAsRead(app, "s-90021", 3);
        // The read notice goes out on the same action; idling the main looper lets the receiver
        // run before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(BCLocaLightweight.EVENT_MESSAGE_AS_READ, broadcasts.get(1).getStringExtra(BCLocaLightweight.KEY_EVENT));
        assertEquals("s-90021", broadcasts.get(1).getStringExtra(BCLocaLightweight.KEY_VALUE));
        assertEquals(3, broadcasts.get(1).getIntExtra(BCLocaLightweight.KEY_VALUE2, 0));

        // A Chinese name with a space goes up quoted, under the same name.
        File named = new File(app.getCacheDir(), "舌苔 照片.jpg");
        Files.write(named.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        UpLoadUtils.getInstance().upLoadBitmap("msg-502", named.getAbsolutePath(), new ChatImageUploadListener(app));
        // Three broadcasts means two upload completions and the read notice in between.
        idleUntil(() -> broadcasts.size() == 3);
        assertEquals("舌苔 照片.jpg", doctor.gateway().store().getAsJsonArray("uploads").get(1).getAsJsonObject().get("fileName").getAsString());
    }

    @Test
    public void datePickerReturnsTheDateOnTheWheels() {
        // setup() takes the host activity through to resumed, so the dialog fragment can be shown
        // on its manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // A default after the end is pulled back to the end date.
        new DatePickerDialog.Builder(host.getSupportFragmentManager())
                .startFrom(2024, 5, 20).endTo(2025, 3, 10).wheelTo(2025, 6, 1)
                .setCallback((year, month, day) -> picked.add(year + "-" + month + "-" + day))
                .create().show();
        // Idling the main looper lets the fragment transaction run, so the dialog's view exists
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        // The dialog is shown under the tag "DatePickerDialog", which is how the test finds it.
        DatePickerDialog dialog = (DatePickerDialog) host.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2025-3-10", picked.get(0));

        // On the start year the month and day wheels begin at the start date.
        new DatePickerDialog.Builder(host.getSupportFragmentManager())
                .startFrom(2024, 5, 20).endTo(2025, 3, 10).wheelTo(2024, 5, 25)
                .setCallback((year, month, day) -> picked.add(year + "-" + month + "-" + day))
                .create().show();
        ShadowLooper.idleMainLooper();
        dialog = (DatePickerDialog) host.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        // The asserts run without idling after the click, so the callback must fire during the
        // confirm click itself. 2024-5-25 lies in the start month after the 20th and stays as
        // given.
        assertEquals("2024-5-25", picked.get(1));
    }

    @Test
    public void aFingerOnAFlingingWheelHoldsItUntilLifted() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DatePickerDialog.Builder(host.getSupportFragmentManager())
                .startFrom(2024, 1, 1).endTo(2025, 12, 31).wheelTo(2024, 3, 15).create().show();
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) host.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        // Only the day wheel is driven; the year and month wheels stay at 2024 and 3.
        WheelView days = dialog.requireView().findViewById(R.id.dayWheel);
        List<String> events = new ArrayList<>();
        days.addScrollingListener(new OnWheelScrollListener() {
            @Override public void onScrollingStarted(WheelView wheel) { events.add("started"); }
            @Override public void onScrollingFinished(WheelView wheel) { events.add("finished"); }
        });
        long t = SystemClock.uptimeMillis();
        // Down at y 300, move to 260 and up at 220 within 40 ms make an 80-pixel upward drag,
        // quick enough to leave the wheel flinging after release.
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 260, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, 220, 0));

        // The finger stops the fling; the wheel neither settles nor reports an end while it stays.
        days.dispatchTouchEvent(MotionEvent.obtain(t + 50, t + 50, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // A second of idle time would let an unheld fling settle and report an end; here only
        // "started" may be recorded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("started"), events);
        days.dispatchTouchEvent(MotionEvent.obtain(t + 50, t + 60, MotionEvent.ACTION_UP, 10, 300, 0));
        // Once the finger lifts, the wheel settles within the idle second and reports its single
        // end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("started", "finished"), events);
    }
}
