/*
 * Holds helper details (picture, title, name, phone and tag), a car id, a clue id and a titled
 * list of nearby cars, all behind plain getters and setters. It is Serializable, so the whole
 * object, including the nearby-car list, can be written and restored with Java serialization.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes it, and copies serialized earlier then fail to deserialize.
 */
public class ReservationSubmit implements Serializable {

    private String helpers_userpic;
    private String helpers_title;
    private String near_car_list_title;
    private String carId;
    private String helpers_name;
    private String helpers_tel;
    private String helpers_tag;
    private String clueid;

    /**
     * Serializing this object also serializes each SearchViewListData in the list, so that type
     * must be Serializable. A null list is written as null.
     */
    private ArrayList<SearchViewListData> near_car_list;

	public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getHelpers_userpic() {
        return helpers_userpic;
    }

    public void setHelpers_userpic(String helpers_userpic) {
        this.helpers_userpic = helpers_userpic;
    }

    public String getHelpers_title() {
        return helpers_title;
    }

    public void setHelpers_title(String helpers_title) {
        this.helpers_title = helpers_title;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<SearchViewListData> getNear_car_list() {
        return near_car_list;
    }

    public void setNear_car_list(ArrayList<SearchViewListData> near_car_list) {
        this.near_car_list = near_car_list;
    }

    public String getNear_car_list_title() {
        return near_car_list_title;
    }

    public void setNear_car_list_title(String near_car_list_title) {
        this.near_car_list_title = near_car_list_title;
    }

    public String getHelpers_name() {
        return helpers_name;
    }

    public void setHelpers_name(String helpers_name) {
        this.helpers_name = helpers_name;
    }

    public String getHelpers_tel() {
        return helpers_tel;
    }

    public void setHelpers_tel(String helpers_tel) {
        this.helpers_tel = helpers_tel;
    }

    public String getHelpers_tag() {
        return helpers_tag;
    }

    public void setHelpers_tag(String helpers_tag) {
        this.helpers_tag = helpers_tag;
    }

    public String getClueid() {
        return clueid;
    }

    public void setClueid(String clueid) {
        this.clueid = clueid;
    }
}
