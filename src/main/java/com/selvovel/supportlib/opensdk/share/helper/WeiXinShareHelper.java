/*
 * Shares local image files to the com.tencent.mm app by intent, without an SDK. shareImages
 * reports start, picks the target screen from the platform, checks the list, keeps only paths that
 * exist as files, and starts an ACTION_SEND_MULTIPLE intent with their file URIs. Each failure
 * shows a toast and reports the same text through onShareError.
 */
package com.selvovel.supportlib.opensdk.share.helper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.selvovel.supportlib.opensdk.share.bean.SharePlatform;
import com.selvovel.supportlib.opensdk.share.interfaces.WeiXinShareResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信分享帮助类（直接通过Intent调起微信分享，不需要集成第三方的SDK）
 */
public class WeiXinShareHelper {

    /**
     * @param context       Context
     * @param sharePlatform 分享平台(微信好友/微信朋友圈)
     * @param imageUris     需要分享的图片，是一个可扩展的集合，即可以同时分享多张图片
     * @param description   描述，可以为空，使用微信朋友圈时生效
     * @param listener      分享结果监听器
     */
    public void shareImages(Context context,
                            SharePlatform sharePlatform,
                            List<String> imageUris,
                            String description,
                            WeiXinShareResultListener listener) {
        // Start is reported before any check, so listeners can get onShareStart followed by
        // onShareError.
        if (listener != null) {
            listener.onShareStart();
        }
        Intent intent = new Intent();
        ComponentName comp = null;
        if (SharePlatform.WEIXIN == sharePlatform) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        } else if (SharePlatform.WEIXIN_CIRCLE == sharePlatform) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            //描述不为空时附带到朋友圈分享
            if (!TextUtils.isEmpty(description)) {
                intent.putExtra("Kdescription", description);
            }
        } else {
            Toast.makeText(context, "分享平台不支持", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onShareError("分享平台不支持");
            }
            return;
        }
        // A null list and an empty list are treated alike.
        if (imageUris == null || imageUris.size() == 0) {
            Toast.makeText(context, "图片地址不存在", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onShareError("图片地址不存在");
            }
            return;
        }
        ArrayList<Uri> arrayList = new ArrayList<>();
        Uri uri = null;
        // Empty strings and paths with no existing file are skipped silently; for example ["",
        // "/a.jpg" (present), "/b.jpg" (absent)] yields one URI.
        for (String imageUri : imageUris) {
            if (TextUtils.isEmpty(imageUri)) {
                continue;
            }
            File file = new File(imageUri);
            if (file.exists()) {
                uri = Uri.fromFile(file);
                arrayList.add(uri);
            }
        }
        // Reached when every entry was empty or missing, as distinct from the empty or null list
        // checked above.
        if (arrayList.size() == 0) {
            Toast.makeText(context, "本地图片不存在", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onShareError("本地图片不存在");
            }
            return;
        }
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
        try {
            // Starting a missing component throws ActivityNotFoundException, which covers the app
            // being absent or lacking that screen.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onShareError("未安装微信");
            }
            return;
        }
        // Success means the activity was launched, not that the user finished sharing.
        if (listener != null) {
            listener.onShareSuccess();
        }
    }


}
