package com.selvovel.xplan.commonbeans.collect;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row for a sectioned grid list: either a header carrying a title or an item wrapping one
 * JiugonggeItemInfo.
 */
public class JiugonggeSectionInfo extends SectionEntity<JiugonggeItemInfo> {
    /**
     * @param isHeader  true if it is a header
     * @param header    The displayed content on your header if {@code isHeader} is true,
     *                  otherwise is the extra field.
     */
    public JiugonggeSectionInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * @param t item
     */
    public JiugonggeSectionInfo(JiugonggeItemInfo t) {
        super(t);
    }
}
