/*
 * Owns the PageHelper for the message list and connects it to MessageRepository. loadMessages
 * prepares the helper with an observer: its fetchData calls the repository, and its onResponse
 * publishes each response through setSingleData, where MessageActivity observes it. onResponse
 * then copies the bean's offset into the page helper that the response carries.
 */
package com.selvovel.xplan.listcomponent.message;

import android.arch.lifecycle.LiveData;

import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.repository.PageHelperObserver;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.car.MessageListBean;

import java.util.Map;

public class MessageViewModule extends BaseViewModel {
    MessageRepository repository = new MessageRepository();
    private PageHelper<MessageListBean> pageHelper = new PageHelper<>(0);

    public PageHelper<MessageListBean> getPageHelper() {
        return pageHelper;
    }

    /**
     * 获取消息列表
     */
    public void loadMessages() {
        // Called on every reload, and each call installs a new observer on the same helper.
        pageHelper.prepare((Map) null, new PageHelperObserver<MessageListBean>(this) {

            @Override
            public void onSuccess(Object result) {
                // Successful results go through onResponse, so they are both published and get
                // their offset applied.
                onResponse((Response) result);
            }

            @Override
            public LiveData fetchData(Map params) {
                return repository.fetchMessages(params);
            }

            @Override
            public void onResponse(Response messageListBeanResponse) {
                // The response is published first and the offset is copied afterwards, onto the
                // PageHelper object held in the response's data.
                MessageViewModule.this.setSingleData(getDataType(), messageListBeanResponse);
                PageHelper responsePageHelper = (PageHelper) messageListBeanResponse.data;
                // A response with no bean leaves the offset as it was.
                if (responsePageHelper.data != null) {
                    responsePageHelper.setOffset(((MessageListBean) responsePageHelper.data).offset);
                }
            }
        });
    }
}
