/*
 * Exercises the request path the screens use, end to end against StandInServer. login registers an
 * XplanCallBack on the view model's UserBean live data, sends sign-in through an anonymous
 * BaseXplanRepository, then pumps the main looper until a user arrives or a toast appears. The
 * tests check that a correct password yields one user and a wrong one yields only a toast.
 */
package com.selvovel.xplan.net;

import android.os.Looper;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A request as the screens make it: repository -> SimpleResourceCallBack stores the reply in the
 * view model by its data type -> the screen's XplanCallBack reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class XplanRequestTest {

    /**
     * Filled by the callback on the main thread; login's loop reads it to stop early.
     */
    private final List<UserBean> users = new ArrayList<>();

    private void login(String phone, String password) throws InterruptedException {
        BaseViewModel viewModel = new BaseViewModel();
        // observeForever needs no lifecycle owner. The observer is registered before sending so
        // the stored reply reaches it.
        viewModel.getSingleLiveData(UserBean.class).observeForever(new XplanCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                users.add(data);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("password", password);
        // An anonymous subclass gives the test a send method that can call fetchResource from
        // inside the repository.
        new BaseXplanRepository() {
            void send() {
                this.<UserBean>fetchResource(Api.User.signinPath, params, UserBean.class)
                        .observe(new SimpleResourceCallBack<UserBean>(viewModel) {
                        });
            }
        }.send();
        // Polls at most 100 times at 50 ms, about five seconds, stopping at the first user or
        // toast. Idling runs the delivery posted to the main thread.
        for (int i = 0; i < 100 && users.isEmpty() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successReachesTheScreenUnderItsDataType() throws Exception {
        login("13800000001", "123456");
        assertEquals(1, users.size());
        assertEquals("2", users.get(0).esign);
    }

    @Test
    public void errorCodeShowsTheServerMessage() throws Exception {
        login("13800000001", "000000");
        assertEquals(0, users.size());
        // The error reply is shown as a toast and never reaches onSuccess.
        assertEquals(true, ShadowToast.getTextOfLatestToast() != null);
    }
}
