/*
 * Shows a car's share images in a three-column grid, optionally grouped under titled headers, and
 * lets the user save or share the selected ones. The list arrives through ShareViewModule and is
 * flattened into sections for JiugonggeSectionAdapter, whose selection listener keeps
 * selectedImages current. Saving and sharing both download every selected image through
 * ImageLoader once PermissionAspect has checked the storage permission. The registered
 * DownloadCallback records each finished URL in downloadedImages on the main thread, and once
 * every selected URL is recorded, state decides between a success toast and sharing the local
 * files. The callback is added in initData and removed in onDestroy.
 */
package com.selvovel.xplan.listcomponent.collect.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.android.permissionplus.aop.PermissionAspect;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.baseui.utils.UIUtils;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;
import com.selvovel.supportlib.image.DownloadCallback;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.opensdk.share.bean.SharePlatform;
import com.selvovel.supportlib.opensdk.share.interfaces.WeiXinShareResultListener;
import com.selvovel.xplan.commonbeans.collect.JiugonggeItemInfo;
import com.selvovel.xplan.commonbeans.collect.JiugonggeSectionInfo;
import com.selvovel.xplan.commonbeans.collect.JiugonggeShareListInfo;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.collect.adapter.JiugonggeSectionAdapter;
import com.selvovel.xplan.listcomponent.collect.viewmodule.ShareViewModule;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.utils.FastClickUtils;
import com.selvovel.xplan.utils.FileUtil;
import com.selvovel.xplan.utils.ShareUtil;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class JiugonggeActivity extends XplanBaseActivity implements View.OnClickListener {

    /**
     * Built once by initJoinPoints and reused for every saveSelectedImages join point.
     */
    private static JoinPoint.StaticPart saveImagesStaticPart;
    /**
     * Cached NeedPermission annotation of saveSelectedImages, looked up on first use.
     */
    private static Annotation saveImagesAnnotation;

    private CommonBackTitle titleView;
    private TextView shareView;
    private RecyclerView recyclerView;
    private JiugonggeSectionAdapter sectionAdapter;
    private List<JiugonggeSectionInfo> sections = new ArrayList<>();

    /**
     * Maps a pic_type from the response to its header title; rebuilt on each load.
     */
    private HashMap<String, String> picTitles = new HashMap<>();
    /**
     * Items grouped by header title; its iteration order sets the order of the headers.
     */
    private HashMap<String, List<JiugonggeItemInfo>> picListByTitle = new HashMap<>();

    /**
     * URLs the user has ticked. downloadedImages holds those among them whose file is saved.
     * Deselecting drops a URL from both sets, so downloadedImages stays a subset and a reselected
     * image is downloaded again.
     */
    private Set<String> selectedImages = new HashSet<>();
    private Set<String> downloadedImages = new HashSet<>();
    private ShareViewModule shareViewModule;
    /**
     * Set before saveSelectedImages() so that onImageDownloaded knows whether to show the save toast or start
     * sharing once every image is ready.
     */
    private STATE state;
    /**
     * Package-private so the ARouter injector can assign it from the "carid" extra.
     */
    String carId;

    /**
     * Set after a successful share so that the next onStop closes this screen.
     */
    private boolean finishOnStop;

    static {
        initJoinPoints();
    }

    // Join point describing the execution of saveSelectedImages(), handed to PermissionAspect
    private static void initJoinPoints() {
        // Built once in the static initializer. Every call to saveSelectedImages() reuses this static part.
        Factory factory = new Factory("JiugonggeActivity.java", JiugonggeActivity.class);
        saveImagesStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "saveSelectedImages", "com.selvovel.xplan.listcomponent.collect.ui.activity.JiugonggeActivity", "", "", "",
                "void"), 320);
    }

    private enum STATE {
        DOWNLOAD,
        SHARE
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_jiugongge_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shareView =  findViewById(R.id.tv_share);
        shareView.setOnClickListener(this);
        initTitleBar();
        initRecyclerView();
    }

    @Override
    public void initData() {
        // The observer is bound before loadShareList starts the load, so the result is not
        // missed.
        bindShareViewModel();
        loadShareList();
        registerDownloadCallback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (finishOnStop) {
            finish();
        }
    }

    /**
     * Handlers post to the main looper so that the sets and views are only touched on that thread.
     * They act only on URLs that are selected and not yet downloaded, which also ignores repeated
     * reports.
     */
    DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onSaveFailed(String url, String filePath) {

        }

        @Override
        public void onSaved(final String url, final String filePath) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onImageDownloaded(url, filePath);
                }
            });
        }

        @Override
        public void onFailure(final String url) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The failed URL stays out of downloadedImages, so the save or share does not
                    // go ahead unless a later attempt succeeds.
                    if (selectedImages.contains(url) && !downloadedImages.contains(url)) {
                        hideLoading();
                        ToastUtils.show(state == STATE.DOWNLOAD ? R.string.save_fail : R.string.share_fail);
                    }
                }
            });
        }
    };

    private void onImageDownloaded(String url, String filePath) {

        if (selectedImages.contains(url) && !downloadedImages.contains(url)) {
            // Asks the media scanner to index the saved file so that it shows up in the gallery.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.parse("file://" + filePath));
            sendBroadcast(mediaScanIntent);
            downloadedImages.add(url);
            // Example: with three URLs selected, the first two callbacks only record their URL;
            // the third completes the set, hides the loading indicator and then toasts or shares.
            if (allSelectedImagesDownloaded()) {
                hideLoading();
                if (state == STATE.DOWNLOAD) {
                    ToastUtils.show(R.string.save_success);
                } else {
                    shareToWeixinCircle();
                }
            }
        }
    }

    /**
     * Returns true when nothing is selected, which is why the click handlers check the selection
     * size first.
     */
    private synchronized boolean allSelectedImagesDownloaded() {

        for (String selectedImage : selectedImages) {
            if (!downloadedImages.contains(selectedImage)) {
                return false;
            }
        }
        return true;
    }

    private void registerDownloadCallback() {
        //注册回调，通知下载状态
        ImageLoader.getInstance().addDownloadCallback(downloadCallback);
    }

    private void loadShareList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("carid", carId);
        shareViewModule.loadJiugonggeShareList(map);
    }

    private void bindShareViewModel() {
        shareViewModule = createViewModel(ShareViewModule.class);
        shareViewModule.getSingleLiveData(new TypeToken<JiugonggeShareListInfo>() {
        }.getType()).observe(this, new XplanCallBack<JiugonggeShareListInfo>() {
            @Override
            public void onSuccess(JiugonggeShareListInfo jiugonggeShareListInfo) {
                onShareListLoaded(jiugonggeShareListInfo);
            }

            public void onShareListLoaded(JiugonggeShareListInfo jiugonggeShareListInfo) {
                handleShareList(jiugonggeShareListInfo);
            }
        });
    }

    private void handleShareList(JiugonggeShareListInfo info) {

        // Starts from empty so that a reload replaces the sections instead of adding to them;
        // selectedImages is not cleared.
        sections.clear();
        picTitles.clear();
        picListByTitle.clear();
        //展示头部标题
        if (info.is_show_pic_label == 1) {
            // With labels on, items are grouped under the title of their pic_type. Items whose
            // pic_type has no title are dropped, and types that share a title share a header.
            // Example: titles {1: A, 2: B} and items of types 1, 2, 1, 3 give header A with two
            // items and header B with one, and the type 3 item is left out.
            picTitles.putAll(info.pic_title);
            for (JiugonggeItemInfo itemInfo : info.pic_list) {
                if (picTitles.containsKey(itemInfo.pic_type)) {
                    List<JiugonggeItemInfo> tmpList = picListByTitle.get(picTitles.get(itemInfo.pic_type));
                    if (tmpList == null) {
                        tmpList = new ArrayList<>();
                    }
                    tmpList.add(itemInfo);
                    picListByTitle.put(picTitles.get(itemInfo.pic_type), tmpList);
                }
            }
            // Headers follow HashMap iteration order, not the order of the response.
            for (Map.Entry<String, List<JiugonggeItemInfo>> entry : picListByTitle.entrySet()) {
                sections.add(new JiugonggeSectionInfo(true, entry.getKey()));
                for (JiugonggeItemInfo itemInfo : entry.getValue()) {
                    sections.add(new JiugonggeSectionInfo(itemInfo));
                }
            }
        } else if (info.is_show_pic_label == 0) {
            //不展示头部标题
            for (JiugonggeItemInfo itemInfo : info.pic_list) {
                sections.add(new JiugonggeSectionInfo(itemInfo));
            }
        }

        // Any is_show_pic_label other than 0 or 1 leaves the sections empty; the adapter is
        // refreshed either way.
        sectionAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        int screenWidth = UIUtils.getScreenWidth(this);
        // Cells share the width left after four 4dp gaps and are two thirds as tall as they are
        // wide. Example: a 1080px screen at 3x density has 12px gaps, so each cell is (1080 − 48)
        // / 3 = 344px wide and 344 * 2 / 3 = 229px tall after integer division.
        int coverWidth = (screenWidth - 4 * UIUtils.dp2px(this, 4.0F)) / 3;
        int coverHeight = coverWidth * 2 / 3;

        sectionAdapter = new JiugonggeSectionAdapter(this, R.layout.list_jiugongge_item_image_layout,
                R.layout.list_jiugongge_item_header_layout, sections, coverWidth, coverHeight, 9);
        recyclerView.setAdapter(sectionAdapter);
        sectionAdapter.setOnSelectItemListener(new JiugonggeSectionAdapter.OnSelectItemListener() {
            @Override
            public void onPicSelected(String imageUrl, boolean isSelected) {
                if (isSelected) {
                    selectedImages.add(imageUrl);
                } else {
                    selectedImages.remove(imageUrl);
                    // Dropping the URL from downloadedImages too keeps a later share from sending
                    // a deselected image, and forces a fresh download if it is picked again.
                    downloadedImages.remove(imageUrl);
                }
            }
        });
    }

    private void initTitleBar() {
        titleView = (CommonBackTitle) findViewById(R.id.title_view);
        titleView.setRightContainerClickListener(new CommonBackTitle.OnRightContainerClickListener() {
            @Override
            public void onRightClick() {
                // When every selected image is already on disk, saving only shows the toast.
                // Otherwise state is set before the download so that the completion path knows to
                // toast.
                if (selectedImages.size() > 0) {
                    if (allSelectedImagesDownloaded()) {
                        ToastUtils.show(R.string.save_success);
                    } else {
                        JiugonggeActivity.this.state = STATE.DOWNLOAD;
                        saveSelectedImages();
                    }
                } else {
                    ToastUtils.show(R.string.choose_download_img_toast);
                }
            }
        });
        titleView.setLeftContainerClickListener(new CommonBackTitle.OnLeftContainerClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void downloadImage(String url) {
        // Saves to FileUtil.getImagePath(url), the same path collectSharePaths reads later, so
        // both rely on that method mapping a URL the same way.
        ImageLoader.getInstance().downloadImage(url, FileUtil.getImagePath(url));
    }

    // Body of saveSelectedImages(), run by the closure once the permission aspect proceeds
    static final void proceedSaveImages(JiugonggeActivity activity, JoinPoint joinPoint) {
        // Downloads every selected URL, including ones already saved, whose callbacks are then
        // ignored; completion is reported through downloadCallback, not here.
        activity.showLoading();
        for (String url : activity.selectedImages) {
            activity.downloadImage(url);
        }
    }

    // Routed through PermissionAspect, which checks the storage permission before proceeding
    @NeedPermission(permissions = "android.permission.WRITE_EXTERNAL_STORAGE")
    private void saveSelectedImages() {
        // Builds the join point and a closure over this activity, then hands both to
        // PermissionAspect.checkPermission together with the NeedPermission annotation. The
        // closure runs proceedSaveImages only if the aspect proceeds.
        try {
            JoinPoint joinPoint = Factory.makeJP(saveImagesStaticPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new JiugonggeActivity$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = JiugonggeActivity.saveImagesAnnotation;
            if (annotation == null) {
                // Looked up reflectively by the name "saveSelectedImages" and cached. Renaming the
                // method without this string breaks the lookup.
                annotation = JiugonggeActivity.class.getDeclaredMethod("saveSelectedImages").getAnnotation(NeedPermission.class);
                JiugonggeActivity.saveImagesAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Lets any throwable, checked or not, leave unchanged.
            throw rethrow(throwable);
        }
    }

    private void shareToWeixinCircle() {
        // Shares the local files of the downloaded images with empty text; a cancel or an error
        // leaves the screen open.
        ShareUtil.shareImageList(this, SharePlatform.WEIXIN_CIRCLE, collectSharePaths(), "", new WeiXinShareResultListener() {

            @Override
            public void onShareSuccess() {
                JiugonggeActivity.this.finishOnStop = true;
            }

            @Override
            public void onShareCancel() {

            }

            @Override
            public void onShareError(String error) {

            }
        });
    }

    private List<String> collectSharePaths() {
        List<String> imagePaths = new ArrayList<>();
        // Deselected URLs have left downloadedImages, so once all downloads finish this yields
        // exactly the files of the selected images, in HashSet order rather than selection order.
        for (String url : downloadedImages) {
            imagePaths.add(FileUtil.getImagePath(url));
        }
        return imagePaths;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share) {
            // isFastClick ignores quick repeat taps so that one share does not start twice.
            if (!FastClickUtils.isFastClick()) {
                if (selectedImages.size() > 0) {
                    if (allSelectedImagesDownloaded()) {
                        shareToWeixinCircle();
                    } else {
                        // state is set before saveSelectedImages so that the last download
                        // triggers sharing instead of the save toast.
                        state = STATE.SHARE;
                        saveSelectedImages();
                    }
                } else {
                    ToastUtils.show(R.string.choose_share_img_toast);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered so that the loader stops calling into this activity once it is destroyed.
        ImageLoader.getInstance().removeDownloadCallback(downloadCallback);
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable leave without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
