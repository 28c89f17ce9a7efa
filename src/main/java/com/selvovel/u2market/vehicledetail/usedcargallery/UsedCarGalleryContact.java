/*
 * Pairs a view that is handed a loaded video-detail bean with a presenter that starts that load
 * for a car id.
 */
package com.selvovel.u2market.vehicledetail.usedcargallery;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.bean.UsedcarGalleyVideoDetailBean;

public interface UsedCarGalleryContact {
    interface View extends BaseView<Presenter>{
        public void onVideoDetailLoaded(UsedcarGalleyVideoDetailBean videoDetail);
    }
    interface Presenter{
        public void loadVideoDetail(String carid);
    }
}
