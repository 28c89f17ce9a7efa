/*
 * ARouter provider contract for the session's user state: login status, identifiers, token, phone,
 * the user bean, and wallet cards with a default card. Each setter has a matching getter for the
 * same value.
 */
package com.selvovel.xplan.routerservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;

import java.util.List;

public interface UserService extends IProvider {
    boolean isLoggedIn();
    String getUid();
    String getAvatarUrl();
    String getToken();
    String getUserId();

    UserWalletInfo.Cards getDefaultCard();
    List<UserWalletInfo.Cards> getCards();

    void setDefaultCard(UserWalletInfo.Cards card);

    void setToken(String token);
    void setUser(UserBean user);
    void setCards(List<UserWalletInfo.Cards> cards);
    void setPhone(String phone);
    String getPhone();

    UserBean getUser();
}
