package com.selvovel.modules.dependence;

/**
 * Keeps the bookings made on this device.
 */
public interface IReserveLocalDao {

    void addLoaclReserve(ReserveDao reserve);
}
