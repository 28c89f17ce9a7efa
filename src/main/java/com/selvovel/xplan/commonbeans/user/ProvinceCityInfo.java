/*
 * Read-only bean. The picker labels each province row with getPickerViewText, which is the
 * province name, and each province's list fills the city column.
 */
package com.selvovel.xplan.commonbeans.user;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province and its cities (user/get_city), the two columns of the bank card city picker.
 */
public class ProvinceCityInfo implements IPickerViewData {
    private String provinceid;
    private String provincename;
    /**
     * getList returns this list as stored, not a copy, so changes made through it show in the
     * bean.
     */
    private List<City> list;

    public String getProvinceid() {
        return provinceid;
    }

    public String getProvincename() {
        return provincename;
    }

    public List<City> getList() {
        return list;
    }

    @Override
    public String getPickerViewText() {
        return provincename;
    }

    public static class City {
        private String cityid;
        private String cityname;

        public String getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }
    }
}
