package com.selvovel.modules.dependence.interfaces;

/**
 * Keeps the ids of the cars the user has called or contacted. The three names are those the
 * callers use (phone call, old gallery, gallery).
 */
public interface IContactRecordModule {
    void saveContactedCar(String carId);

    void recordCall(String carId);

    void addCalledCar(String carId);
}
