package com.selvovel.updatelib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvovel.ServicesApp;
import com.selvovel.supportlib.libswrapper.appupdate.AppUpdateSdkWrapper;
import com.selvovel.supportlib.libswrapper.appupdate.listener.UpdateListenerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App update, as the splash runs it (AppUpdateSdkWrapper.checkUpdate): an offered version shows
 * the dialog, downloads the package, checks its MD5 and installs it; none offered goes on; each
 * version's dialog is counted against the show limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServicesApp.class)
public class UpdateBuilderTest {

    /**
     * Callbacks in arrival order. JUnit makes a new instance per test, so each test starts with an
     * empty list, and the last test compares the whole list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Only records which callback fired; isForce is not kept.
     */
    private final UpdateListenerWrapper listener = new UpdateListenerWrapper() {
        @Override
        public void onHasUpdate(boolean isForce) {
            events.add("has");
        }

        @Override
        public void onNoneUpdate() {
            events.add("none");
        }

        @Override
        public void onError(int code, String message) {
            // No test expects an error; one appearing would break the exact "[has, none]" check.
            events.add("error " + message);
        }
    };

    /** Puts package bytes on the stand-in and offers them as version 2 with the given MD5. */
    private static void offer(byte[] apk, String md5) throws Exception {
        // A multipart form with one "file" part named xplan.apk that holds the raw bytes.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "xplan.apk", RequestBody.create(MediaType.parse("application/octet-stream"), apk))
                .build();
        // A blocking call, so the upload has finished before the update record is edited. The
        // reply's "pic" field holds the stored file's path.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(StandInServer.url() + "upload").post(body).build())
                .execute().body().string();
        JsonObject update = StandInServer.records().getAsJsonObject("update");
        update.addProperty("version", "2");
        // url() is joined directly with "upload" above, so the first character of the returned
        // path is dropped before joining it the same way.
        update.addProperty("url", StandInServer.url() + JsonParser.parseString(reply).getAsJsonObject().get("pic").getAsString().substring(1));
        update.addProperty("md5Code", md5);
    }

    private static String md5(byte[] b) throws Exception {
        // Signum 1 makes the digest a positive number, and %032x pads it to 32 hex digits. A
        // digest starting with byte 0x0a therefore keeps its leading "0a" instead of losing the
        // zero.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }

    private static File apkFile(Context context) {
        // The place the update flow is expected to save the package: XinUpdate under external
        // storage, named after the app's package.
        return new File(Environment.getExternalStorageDirectory().getPath() + "/XinUpdate/", context.getPackageName() + ".apk");
    }

    @Test
    public void offeredUpdateShowsTheDialogDownloadsChecksAndInstalls() throws Exception {
        byte[] apk = "a package of the new version".getBytes("UTF-8");
        offer(apk, md5(apk));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateSdkWrapper.checkUpdate(false, activity, "1", "nb", listener);
        // The dialog is only looked up once "has" has arrived, since the check runs
        // asynchronously.
        assertTrue(ServicesApp.idleUntil(() -> events.contains("has")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.update_dialog_title)).getText().toString());

        // Confirming starts the download, and the install intent follows once the MD5 check
        // passes.
        dialog.findViewById(R.id.update_dialog_confirm).performClick();
        assertTrue(ServicesApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Hashing both sides shows that the file on disk holds exactly the offered bytes.
        assertEquals(md5(apk), md5(java.nio.file.Files.readAllBytes(apkFile(activity).toPath())));
    }

    @Test
    public void downloadWithAnotherMd5IsDeletedAndNotInstalled() throws Exception {
        byte[] apk = "a damaged package".getBytes("UTF-8");
        // The advertised MD5 belongs to other bytes, so the downloaded file cannot match it.
        offer(apk, md5("the package the server meant".getBytes("UTF-8")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateSdkWrapper.checkUpdate(false, activity, "1", "nb", listener);
        assertTrue(ServicesApp.idleUntil(() -> events.contains("has")));
        ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_confirm).performClick();
        // Success here is something not happening, so the test runs a fixed 1500 ms instead of
        // waiting for a condition.
        ServicesApp.idle(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The mismatched file must be gone, not just left uninstalled.
        assertFalse(apkFile(activity).exists());
    }

    @Test
    public void noneOfferedGoesOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateSdkWrapper.checkUpdate(false, activity, "1", "nb", listener);
        assertTrue(ServicesApp.idleUntil(() -> events.contains("none")));
        // With no version offered, the listener gets "none" and no dialog is ever built.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachVersionIsShownAtMostTheLimitTimes() throws Exception {
        byte[] apk = "v2".getBytes("UTF-8");
        offer(apk, md5(apk));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A show limit of 1 lets the first check report "has" and turns the second into "none",
        // while the stored count below still reaches 2.
        new UpdateBuilder(activity).setUpdateShowTimes(1).nb("nb").onUpdateListener(listener).build();
        assertTrue(ServicesApp.idleUntil(() -> events.size() == 1));
        new UpdateBuilder(activity).setUpdateShowTimes(1).nb("nb").onUpdateListener(listener).build();
        assertTrue(ServicesApp.idleUntil(() -> events.size() == 2));
        assertEquals("[has, none]", events.toString());
        // Counts are kept per version and URL together, for example "2" followed by the full
        // download URL.
        String key = "2" + StandInServer.records().getAsJsonObject("update").get("url").getAsString();
        assertEquals(2, activity.getSharedPreferences("update", Context.MODE_PRIVATE).getInt(key, 0));
    }
}
