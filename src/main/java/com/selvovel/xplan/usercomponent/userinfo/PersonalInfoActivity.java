/*
 * Profile screen where the user changes the avatar, opens password reset or logs out. Tapping the
 * avatar row shows a camera or album sheet. selectCamera and selectAlbum hand their bodies to
 * PermissionAspect through the AjcClosure classes, which call startCameraCapture or startAlbumPick
 * after the permission check. onActivityResult chains the capture or pick into a square 500x500
 * crop and passes the cropped file's path to PersonalInfoViewModel.setAvater. Two observers set in
 * initData handle the results: the avatar observer updates the stored user and redraws, and the
 * logout observer clears the user and opens login.
 */
package com.selvovel.xplan.usercomponent.userinfo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.android.permissionplus.aop.PermissionAspect;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.baseui.camera.CameraUtils;
import com.selvovel.supportlib.baseui.camera.CropOptions;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.event.LogoutEvent;
import com.selvovel.xplan.commonbeans.event.UpdateAvatorMsg;
import com.selvovel.xplan.commonbeans.user.AvaterBean;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.commonwidget.LargeTitle;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.ui.widget.BottomSheetSelectCameraDialog;
import com.selvovel.xplan.usercomponent.R;

import java.io.File;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalInfoActivity extends XplanBaseActivity implements View.OnClickListener, LargeTitle.LargeTitleCallback, BottomSheetSelectCameraDialog.SelectCameraInterface {

    /**
     * onActivityResult switches on these three request codes, so their values must stay distinct.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0x111;
    public static final int REQUEST_CODE_ALBUM = 0x333;
    public static final int REQUEST_CODE_CUT_PHOTO = 0x222;
    /**
     * Static parts for the selectCamera and selectAlbum executions. The static initializer builds
     * them once, and Factory.makeJP uses them on every call.
     */
    private static JoinPoint.StaticPart selectCameraJoinPoint = null;
    /**
     * The first selectCamera call fills this with the NeedPermission annotation read by
     * reflection, so later calls skip getDeclaredMethod. selectAlbumAnnotation below works the
     * same way for selectAlbum.
     */
    private static Annotation selectCameraAnnotation;
    private static JoinPoint.StaticPart selectAlbumJoinPoint = null;
    private static Annotation selectAlbumAnnotation;
    /**
     * Because of the name, the injector builds the "/service/user" route instead of looking up by
     * type. loadAvatar and both result observers read this field.
     */
    @Autowired(name = "/service/user")
    UserService userService;
    private LargeTitle largeTitle;
    private ConstraintLayout headIconLayout;
    private ConstraintLayout resetPasswordLayout;
    private TextView logoutView;
    private ImageView headIconView;

    /**
     * Kept so that startCameraCapture and startAlbumPick can dismiss the sheet. It stays null
     * until the avatar row is first tapped.
     */
    private BottomSheetSelectCameraDialog cameraDialog;

    /**
     * Created in initData. The logout dialog's OK callback, built earlier in initView, reads this
     * field only when OK is clicked.
     */
    private PersonalInfoViewModel viewModel;

    static {
        // Runs when the class loads, so both static parts exist before any selectCamera or
        // selectAlbum call.
        initJoinPoints();
    }

    // Join points used to route selectCamera/selectAlbum through the permission aspect
    private static void initJoinPoints() {
        // Each static part describes the execution of the named no-argument void method of this
        // class. The names must match selectCamera and selectAlbum for the join points to describe
        // those methods.
        Factory factory = new Factory("PersonalInfoActivity.java", PersonalInfoActivity.class);
        selectCameraJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "selectCamera", "com.selvovel.xplan.usercomponent.userinfo.PersonalInfoActivity", "", "", "",
                "void"), 193);
        selectAlbumJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "selectAlbum", "com.selvovel.xplan.usercomponent.userinfo.PersonalInfoActivity", "", "", "",
                "void"), 222);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_personalinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        largeTitle = (LargeTitle) findViewById(R.id.lt_personaltitle);
        headIconLayout = (ConstraintLayout) findViewById(R.id.cl_headicon);
        resetPasswordLayout = (ConstraintLayout) findViewById(R.id.cl_resetpassword);
        logoutView = (TextView) findViewById(R.id.tv_logout);
        headIconView = (ImageView) findViewById(R.id.civ_headicon);

        largeTitle.setLargeTitleCallback(this);
        headIconLayout.setOnClickListener(this);
        resetPasswordLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);

        // initView builds the dialog once, and showLogoutDialog reuses it. Cancel dismisses it. OK
        // does not dismiss it; it only starts viewModel.logout, and the logout observer's finish
        // ends the screen.
        logoutDialog = new RoundDialog.Builder(this).setTitle(getString(R.string.hint)).setCancelable(true)
                .setMessage(getString(R.string.confirm_logout))
                .setShowCancelButton(true).setOnClickCallback(new RoundDialog.OnClickCallback() {
                    @Override
                    public void onCancelClick() {
                        if (logoutDialog != null) {
                            logoutDialog.dismiss();
                        }
                    }

                    @Override
                    public void onOkClick() {
                        viewModel.logout();
                    }
                }).build();
    }

    /**
     * Assigned in initView. The anonymous callback above reaches it through the enclosing
     * instance, so the field can be declared after that code.
     */
    private RoundDialog logoutDialog;

    @Override
    public void initData() {
        // Draws the stored avatar before the view model exists, because loadAvatar needs only
        // userService and headIconView.
        loadAvatar();

        viewModel = createViewModel(PersonalInfoViewModel.class);
        // Observer for the avatar upload result. On success the returned avator URL goes into the
        // stored UserBean, the header redraws, and UpdateAvatorMsg is posted on RxBus for any
        // subscribers.
        viewModel.getSingleLiveData(AvaterBean.class).observe(this, new XplanCallBack() {
            @Override
            public void onSuccess(Object o) {
                onAvatarUpdated( (AvaterBean) o);
            }

            public void onAvatarUpdated(AvaterBean o) {
                // getUser must return non-null here. The user is written back through setUser
                // before loadAvatar reads getAvatarUrl.
                UserBean user = userService.getUser();
                user.avator = o.avator;
                userService.setUser(user);
                loadAvatar();
                RxBus.getInstance().post(new UpdateAvatorMsg());
            }

            @Override
            public void onError(int errorCode, String info) {
                super.onError(errorCode, info);
            }
        });

        // Registered under Object.class, the same type the repository uses to fetch the logout
        // request. On success the stored user is cleared and UserUtils.logout runs before the
        // login route opens and this screen finishes.
        viewModel.getSingleLiveData(Object.class).observe(this, new XplanCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        userService.setUser((UserBean) null);
                        UserUtils.logout(PersonalInfoActivity.this);
                        ToastUtils.show(R.string.alreadylogout);
                        ARouter.getInstance().build("/user/login").navigation();
                        finish();
                        RxBus.getInstance().post(new LogoutEvent());
                    }

                    @Override
                    public void onError(int errorCode, String info) {
                        super.onError(errorCode, info);
                    }
                });

    }

    @Override
    public void onLeftIconClick() {
        finish();
    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The sheet calls back selectCamera or selectAlbum on this activity through
        // SelectCameraInterface.
        if (id == R.id.cl_headicon) {
            cameraDialog = BottomSheetSelectCameraDialog.newInstance(this);
            cameraDialog.show(getSupportFragmentManager(), cameraDialog.getClass().getSimpleName());
        } else if (id == R.id.cl_resetpassword) {
            ARouter.getInstance().build("/user/resetpassword").withBoolean("isForget",false).navigation();
        } else if (id == R.id.tv_logout) {
            showLogoutDialog();
        }
    }

    private void showLogoutDialog() {
        logoutDialog.show();
    }

    /**
     * The real body of selectCamera, run by PersonalInfoActivity$AjcClosure1 once the aspect
     * proceeds. It is static and takes the activity as its first argument because the closure
     * calls it that way.
     */
    static final void startCameraCapture(PersonalInfoActivity activity, JoinPoint joinPoint) {
        activity.dismissCameraDialog();
        // The camera writes to getCaptureUri, and onActivityResult crops from that same URI, so
        // both must point at headicon.jpg.
        CameraUtils.openCamera(activity, REQUEST_IMAGE_CAPTURE, activity.getCaptureUri());
    }

    @Override
    @NeedPermission(permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void selectCamera() {
        // Builds a join point for this call, wraps the real body in a closure, and lets
        // PermissionAspect.checkPermission decide whether to proceed, using this method's own
        // NeedPermission annotation. Any Throwable, checked or not, is rethrown unchanged through
        // sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(selectCameraJoinPoint, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PersonalInfoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = PersonalInfoActivity.selectCameraAnnotation;
            if (annotation == null) {
                // getDeclaredMethod throws NoSuchMethodException if selectCamera is renamed. The
                // catch below then rethrows it.
                annotation = PersonalInfoActivity.class.getDeclaredMethod("selectCamera").getAnnotation(NeedPermission.class);
                PersonalInfoActivity.selectCameraAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow throws by itself, so this throw never executes. It only gives the catch
            // block an ending with no return path.
            throw sneakyThrow(throwable);
        }
    }

    private void dismissCameraDialog() {
        if (cameraDialog != null) {
            cameraDialog.dismiss();
        }
    }

    private Uri getCaptureUri() {
        Uri sourceUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            sourceUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/headicon.jpg"));
        } else {
            sourceUri = CameraUtils.getUriForFile(this, new File(Environment.getExternalStorageDirectory().getPath() +
                "/headicon.jpg"), "com.selvovel.xplan.fileprovider");
        }
        return sourceUri;
    }

    private Uri getCropUri(){
       return  Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "/crophead.jpg"));
    }

    /**
     * The real body of selectAlbum, run by PersonalInfoActivity$AjcClosure3 once the aspect
     * proceeds. It dismisses the sheet, then opens the album under REQUEST_CODE_ALBUM.
     */
    static final void startAlbumPick(PersonalInfoActivity activity, JoinPoint joinPoint) {
        activity.dismissCameraDialog();
        CameraUtils.openAlbum(activity, REQUEST_CODE_ALBUM);
    }

    @Override
    @NeedPermission(permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void selectAlbum() {
        // Same permission flow as selectCamera, using the album static part, its own cached
        // annotation and AjcClosure3.
        try {
            JoinPoint joinPoint = Factory.makeJP(selectAlbumJoinPoint, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PersonalInfoActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = PersonalInfoActivity.selectAlbumAnnotation;
            if (annotation == null) {
                annotation = PersonalInfoActivity.class.getDeclaredMethod("selectAlbum").getAnnotation(NeedPermission.class);
                PersonalInfoActivity.selectAlbumAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled camera or crop, skip all handling and go straight to
        // super.
        if (resultCode == RESULT_OK) {
            // One set of options for both crop requests: 1:1 aspect ratio and 500x500 output.
            CropOptions cropOptions = new CropOptions.Builder()
                    .setAspectX(1)
                    .setAspectY(1)
                    .setOutputX(500)
                    .setOutputY(500)
                    .build();
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    // Crops the captured headicon.jpg into getCropUri. The crop result returns as
                    // REQUEST_CODE_CUT_PHOTO.
                    Intent intent = CameraUtils.getCropIntent(getCaptureUri(), getCropUri(), cropOptions);
                    startActivityForResult(intent, REQUEST_CODE_CUT_PHOTO);
                    break;
                case REQUEST_CODE_ALBUM:
                    // A null getData skips cropping. Otherwise the picked URI is resolved to a
                    // path: from N on it is wrapped through the FileProvider, and below N the path
                    // string is parsed as a URI directly.
                    if (data.getData() != null) {
                        String path = CameraUtils.getPathFromUri(this, data.getData());
                        Uri albumImageUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            albumImageUri = FileProvider.getUriForFile(this, "com.selvovel.xplan.fileprovider", new File(Uri.parse(path).getPath()));
                        } else {
                            albumImageUri = Uri.parse(path);
                        }
                        Intent albumCropIntent = CameraUtils.getCropIntent(albumImageUri, getCropUri(), cropOptions);
                        startActivityForResult(albumCropIntent, REQUEST_CODE_CUT_PHOTO);
                    }
                    break;

                case REQUEST_CODE_CUT_PHOTO:
                    // Sends the crop file's path, such as crophead.jpg under external storage, to
                    // setAvater for upload. The header changes only when the AvaterBean observer
                    // fires.
                    Uri cropUri = getCropUri();
                    viewModel.setAvater(cropUri.getPath());
                    break;
            }
        }
        // Runs for every request code and result, so the superclass still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取个人头像
    private void loadAvatar() {
        // Skips display for a null or empty URL, so headIconView keeps whatever it already shows.
        if (!TextUtils.isEmpty(userService.getAvatarUrl())) {
            ImageOptions options = new ImageOptions.Builder(headIconView,userService.getAvatarUrl()).setCircle(true).build();
            ImageLoader.getInstance().display(options);
        }
    }

    /**
     * Casts to the type parameter T so checked throwables escape without being declared. The cast
     * is erased at runtime, so the original throwable is rethrown unchanged. The RuntimeException
     * return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
