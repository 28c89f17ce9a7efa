/*
 * Holds the paging state and the merged bill sections for UserBillActivity. prepareBillList binds
 * the PageHelper to the repository's fetchBillList, and setData builds the first page's sections
 * and keeps that manager. appendPage builds a later page's sections, drops a repeated month header
 * and adds them to the kept manager's list, which getList returns. appendPage and getList need
 * setData to have run first.
 */
package com.selvovel.xplan.usercomponent.bill;

import android.arch.lifecycle.LiveData;

import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.repository.PageHelperObserver;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.mvvm.vo.Resource;
import com.selvovel.xplan.commonbeans.user.UserBillBean;

import java.util.List;
import java.util.Map;

public class UserBillViewModel extends BaseViewModel {

    private PageHelper<UserBillBeanManager> mUserBillBeanManagerPageHelper = new PageHelper<>();
    UserBillRepository mRepository = new UserBillRepository();
    public PageHelper<UserBillBeanManager> getPageHelper() {
        return mUserBillBeanManagerPageHelper;
    }

    public int offset = 0;
    public void prepareBillList() {
        // Takes null as the first argument and an observer tied to this view model; each page
        // request calls fetchData with the params the helper supplies.
        mUserBillBeanManagerPageHelper.<UserBillBeanManager>prepare(null, new PageHelperObserver<UserBillBeanManager>(this) {
            @Override
            public LiveData<Resource<Response<UserBillBeanManager>>> fetchData(Map<String, Object> params) {
                return mRepository.fetchBillList(params);
            }
        });
    }

    private UserBillBeanManager mUserBillBeanManager;

    public void setData(UserBillBeanManager data) {
        // Sections are built before the manager is kept, so getList is ready as soon as this
        // returns.
        data.buildSections();
        mUserBillBeanManager = data;
    }

    public UserBillBeanManager getData() {
        return mUserBillBeanManager;
    }

    public List<UserBillSectionEntity<UserBillBean.BillBean.BillItem, String, String>> appendPage(UserBillBeanManager userBillBeanManager) {
        userBillBeanManager.buildSections();
        // Called on the kept manager, whose currentMonth is the last month already shown, and then
        // advanced to this page's last month.
        List<UserBillSectionEntity<UserBillBean.BillBean.BillItem, String, String>> sections = mUserBillBeanManager.dropRepeatedHeader(userBillBeanManager.sections);
        mUserBillBeanManager.sections.addAll(sections);
        return sections;
    }

    public List<UserBillSectionEntity<UserBillBean.BillBean.BillItem, String, String>> getList() {
        // Returns the live list itself, which appendPage keeps extending.
        return mUserBillBeanManager.sections;
    }
}
