package com.selvovel.commonmodules.bean;

import java.util.List;

/**
 * A brand's series grouped by maker, as the series list returns them.
 */
public class SerieView {

    private List<SerieList> serie;

    public List<SerieList> getSerie() {
        return serie;
    }
}
