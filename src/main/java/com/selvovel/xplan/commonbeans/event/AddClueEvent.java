/*
 * Empty class with no fields, so an instance carries nothing beyond its type.
 */
package com.selvovel.xplan.commonbeans.event;

public class AddClueEvent {
}
