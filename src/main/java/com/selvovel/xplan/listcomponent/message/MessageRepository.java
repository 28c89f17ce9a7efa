/*
 * Fetches the message list from the message-list API path with the given parameters and parses the
 * body as a MessageListBean; a plain Class is enough because that bean type is not generic.
 */
package com.selvovel.xplan.listcomponent.message;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.car.MessageListBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

public class MessageRepository extends BaseXplanRepository {
    public LiveDataResource<Response<MessageListBean>> fetchMessages(Map<String, Object> params) {
        return fetchResource(Api.Message.messageListPath, params, MessageListBean.class);
    }
}
