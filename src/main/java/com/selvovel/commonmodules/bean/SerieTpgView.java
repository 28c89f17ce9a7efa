package com.selvovel.commonmodules.bean;

import java.util.List;

/**
 * A brand's series as the market series list returns them: one list, no groups.
 */
public class SerieTpgView {

    private List<Serie> serielist;

    public List<Serie> getSerielist() {
        return serielist;
    }
}
