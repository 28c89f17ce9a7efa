/*
 * Runs ShareManager, PushManager and BuglyAgent against a bare Activity, with a plain Application.
 * Weixin is made present or absent through the package manager shadow. Each share listener appends
 * its callbacks to calls, and the tests compare that list with the expected order. Intent shares
 * are read back with getNextStartedActivity, so a null result shows that nothing was started.
 */
package com.selvovel.supportlib.opensdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.selvovel.supportlib.opensdk.bugly.BuglyAgent;
import com.selvovel.supportlib.opensdk.push.PushManager;
import com.selvovel.supportlib.opensdk.share.ShareManager;
import com.selvovel.supportlib.opensdk.share.bean.ShareInfo;
import com.selvovel.supportlib.opensdk.share.bean.SharePlatform;
import com.selvovel.supportlib.opensdk.share.interfaces.ThirdPartShareResultListener;
import com.selvovel.supportlib.opensdk.share.interfaces.WeiXinShareResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share (WeChat through Umeng and by Intent), push and crash report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareManagerTest {

    /**
     * Callback log filled by the listener of the current test; JUnit makes a new instance per
     * test, so the log starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Registers a package named com.tencent.mm with the shadow package manager so ShareManager
     * finds Weixin; the second test skips this call to get the not-installed case.
     */
    private static void installWeixin(Activity activity) {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weixin);
    }

    @Test
    public void imagesGoToWeixinTimelineByIntent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installWeixin(activity);
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(activity.getCacheDir(), name);
            new FileOutputStream(f).close();
            paths.add(f.getPath());
        }
        // A path to a file that is never created is inserted between the two real ones; only the
        // two existing images are expected in EXTRA_STREAM.
        paths.add(1, new File(activity.getCacheDir(), "missing.jpg").getPath());
        new ShareManager(activity).shareWeixinImages(SharePlatform.WEIXIN_CIRCLE, paths, "三台好车", new WeiXinShareResultListener() {
            @Override
            public void onShareStart() {
                calls.add("start");
            }

            @Override
            public void onShareCancel() {
                calls.add("cancel");
            }

            @Override
            public void onShareError(String error) {
                calls.add(error);
            }

            @Override
            public void onShareSuccess() {
                calls.add("success");
            }
        });
        // The share is an explicit Intent to the timeline activity with ACTION_SEND_MULTIPLE, the
        // text in the Kdescription extra and the image Uris in EXTRA_STREAM.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        assertEquals("三台好车", intent.getStringExtra("Kdescription"));
        ArrayList<Uri> images = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        // "start" then "success", with no error string between them, is the whole expected
        // sequence.
        assertEquals(Arrays.asList("start", "success"), calls);
    }

    @Test
    public void withoutWeixinNothingIsSharedAndTheUserIsTold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfo info = new ShareInfo();
        info.title = "好车";
        info.shareUrl = "https://www.example.com/car/1";
        new ShareManager(activity).shareThirdPartInfo(SharePlatform.WEIXIN, info, new ThirdPartShareResultListener() {
            @Override
            public void onShareCancel() {
                calls.add("cancel");
            }

            @Override
            public void onShareError(String error) {
                calls.add(error);
            }

            @Override
            public void onShareResult(String response) {
                calls.add(response);
            }

            @Override
            public void onShareSuccess(String response) {
                calls.add(response);
            }
        });
        // Without the package a toast is shown, and no listener callback and no Activity start
        // happen.
        assertEquals("没有安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pushAndCrashReportStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The crash report is started with the application context before push init; this test
        // checks only that these calls complete and that no token is issued.
        BuglyAgent.initCrashReport(activity.getApplicationContext(), "app", false);
        PushManager.getInstance().init(activity, new PushManager.PushMsgCallback() {
            @Override
            public void onCustomAction(Map<String, String> extra) {
            }

            @Override
            public void onNotificationReceived(Map<String, String> extra) {
            }
        });
        PushManager.getInstance().notifyAppStart();
        // the stand-in has no push service, so no device token is issued
        assertEquals("", PushManager.getInstance().getToken());
    }
}
