/*
 * Stores each value under its own key in one prefs file. Beans and lists go through read and write
 * as Gson JSON, while the phone is kept as a plain string. Each getter parses the stored value
 * afresh, so it returns a new object, and changing that object alters nothing until it is passed
 * to a setter, as setToken does. The avatar, token and id are all read from the stored user bean,
 * and being logged in just means that bean is present.
 */
package com.selvovel.xplan.componentservice.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.routerservice.UserService;

import java.util.List;

/**
 * UserService provider ("/service/user"). Screens also create it with new, so it keeps no state
 * of its own: the signed-in user, the phone number, the wallet cards and the chosen card are kept
 * in SharedPreferences (beans as Gson JSON) and outlive the process.
 */
public class UserServiceImpl implements UserService {

    private static final String PREFS_NAME = "user_service";
    private static final String KEY_USER = "user";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CARDS = "cards";
    private static final String KEY_DEFAULT_CARD = "default_card";

    private final Gson gson = new Gson();

    public UserServiceImpl() {
    }

    @Override
    public void init(Context context) {
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The type argument tells Gson what to build: a Class for beans or a TypeToken type for lists.
     * A missing key gives null.
     */
    private <T> T read(String key, java.lang.reflect.Type type) {
        String json = prefs().getString(key, null);
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    /**
     * A null value removes the key.
     */
    private void write(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        // apply updates memory at once and writes the file in the background, so a read straight
        // after sees the new value.
        editor.apply();
    }

    /**
     * Logged in while a user is stored: login stores one, logout stores null.
     */
    @Override
    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * The same value as getUserId; the callers (statistics, H5 user info, DetailService) send
     * it as the user's id.
     */
    @Override
    public String getUid() {
        return getUserId();
    }

    @Override
    public String getAvatarUrl() {
        UserBean user = getUser();
        return user == null ? null : user.avator;
    }

    @Override
    public String getToken() {
        UserBean user = getUser();
        return user == null ? null : user.token;
    }

    @Override
    public String getUserId() {
        UserBean user = getUser();
        return user == null ? null : user.userid;
    }

    /**
     * The card chosen for withdrawals (set by setDefaultCard), or null when none is chosen.
     */
    @Override
    public UserWalletInfo.Cards getDefaultCard() {
        return read(KEY_DEFAULT_CARD, UserWalletInfo.Cards.class);
    }

    @Override
    public List<UserWalletInfo.Cards> getCards() {
        // A TypeToken keeps the element type, which List.class alone would lose, so Gson builds
        // Cards objects rather than generic maps.
        return read(KEY_CARDS, new TypeToken<List<UserWalletInfo.Cards>>() {
        }.getType());
    }

    /**
     * Makes the given card the chosen one; null clears the choice.
     */
    @Override
    public void setDefaultCard(UserWalletInfo.Cards card) {
        write(KEY_DEFAULT_CARD, card);
    }

    /**
     * The token belongs to the stored user; with no user there is nothing to set.
     */
    @Override
    public void setToken(String token) {
        // Reads the user, changes the token and writes it back. The stored JSON is replaced whole,
        // and the other user fields are kept as they were read.
        UserBean user = getUser();
        if (user != null) {
            user.token = token;
            setUser(user);
        }
    }

    /**
     * Null logs the user out.
     */
    @Override
    public void setUser(UserBean user) {
        write(KEY_USER, user);
    }

    @Override
    public void setCards(List<UserWalletInfo.Cards> cards) {
        write(KEY_CARDS, cards);
    }

    @Override
    public void setPhone(String phone) {
        // Stored as a raw string rather than JSON, so getPhone reads it back with getString
        // directly.
        SharedPreferences.Editor editor = prefs().edit();
        if (phone == null) {
            editor.remove(KEY_PHONE);
        } else {
            editor.putString(KEY_PHONE, phone);
        }
        editor.apply();
    }

    @Override
    public String getPhone() {
        return prefs().getString(KEY_PHONE, null);
    }

    @Override
    public UserBean getUser() {
        return read(KEY_USER, UserBean.class);
    }
}
