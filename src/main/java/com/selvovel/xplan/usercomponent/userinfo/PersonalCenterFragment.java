/*
 * initView finds the views, gets UserService through ARouter and fills in the phone. initData then
 * loads the avatar and subscribes to UpdateAvatorMsg to reload it. userService is set in initView
 * and read by loadAvatar, so initView must run before initData and before any event arrives. Taps
 * on the four rows all reach the single onClick, which opens each page by Intent or, for the
 * wallet, by ARouter path. onDestroy drops the RxBus subscription that initData made.
 */
package com.selvovel.xplan.usercomponent.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.event.UpdateAvatorMsg;
import com.selvovel.xplan.ordercomponent.myorder.MyOrderActivity;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.XplanBaseFragment;
import com.selvovel.xplan.usercomponent.R;
import com.selvovel.xplan.usercomponent.videolearn.VideoLearnActivity;

/**
 * The main page's personal center tab ("我的"): the signed-in user's avatar and phone, the avatar
 * reloaded on UpdateAvatorMsg, and one row each for personal info, the wallet, my orders and the
 * video lesson.
 */
public class PersonalCenterFragment extends XplanBaseFragment implements View.OnClickListener {

    /**
     * Looked up once in initView; getPhone and getAvatarUrl are read from it on each use, so a
     * changed avatar URL is seen on the next load.
     */
    private UserService userService;
    private ImageView avatarView;

    @Override
    public int getLayoutId() {
        return R.layout.user_personalcenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = getRootView();
        avatarView = root.findViewById(R.id.iv_center_avatar);
        // The service is fetched by its interface and used on the next line, so it must be
        // registered before this page is built.
        userService = ARouter.getInstance().navigation(UserService.class);
        ((TextView) root.findViewById(R.id.tv_center_phone)).setText(userService.getPhone());
        // All four rows share this fragment as their listener; onClick tells them apart by view
        // id.
        root.findViewById(R.id.tv_center_info).setOnClickListener(this);
        root.findViewById(R.id.tv_center_wallet).setOnClickListener(this);
        root.findViewById(R.id.tv_center_order).setOnClickListener(this);
        root.findViewById(R.id.tv_center_video).setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadAvatar();
        // PersonalInfoActivity posts it once the new avatar is stored in UserService.
        RxBus.getInstance().subscribe(this, new RxBus.Callback<UpdateAvatorMsg>() {
            @Override
            public void onEvent(UpdateAvatorMsg msg) {
                loadAvatar();
            }
        });
    }

    /**
     * With no stored avatar URL the view keeps its layout image, as on the personal info page.
     */
    private void loadAvatar() {
        // TextUtils.isEmpty covers null too, so both a missing and an empty URL skip loading.
        if (!TextUtils.isEmpty(userService.getAvatarUrl())) {
            // Each load targets the same view as a circle, so a later UpdateAvatorMsg replaces the
            // earlier picture.
            ImageLoader.getInstance().display(new ImageOptions.Builder(avatarView, userService.getAvatarUrl()).setCircle(true).build());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_center_info) {
            startActivity(new Intent(context, PersonalInfoActivity.class));
        } else if (id == R.id.tv_center_wallet) {
            // The wallet is reached by route path rather than by class, so this module holds no
            // reference to its activity.
            ARouter.getInstance().build("/user/mywallet").navigation();
        } else if (id == R.id.tv_center_order) {
            startActivity(new Intent(context, MyOrderActivity.class));
        } else if (id == R.id.tv_center_video) {
            startActivity(new Intent(context, VideoLearnActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe in initData; without it the callback could still call
        // loadAvatar after the fragment is destroyed.
        RxBus.getInstance().unregister(this);
    }
}
