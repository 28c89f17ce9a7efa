/*
 * Message entry whose type_id string picks its item type in the adapter library's multi-item
 * lists.
 */
package com.selvovel.xplan.commonbeans.car;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageBean implements MultiItemEntity {
    public String type_id;
    public String date;
    public String img_url;
    public String title;
    public MessageContentBean content;
    public String type_content_id;
    public String message_id;


    @Override
    public int getItemType() {
        // Maps "0" to 0, "1" to 1 and any other text to -1. A null type_id throws
        // NullPointerException in this switch.
        switch (type_id){
            case "0":
                return 0;
            case "1":
                return 1;
        }
        return -1;
    }
}
