package com.selvovel.modules.dependence.interfaces;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface OnLocationSuccessListener {

}
