/*
 * A single callback with no argument, so the listener must read the mute value itself.
 */
package com.solrino.usedcar.videoplaylib;

/** Told by XinMuteManager when the stored mute preference changed. */
public interface IMuteStatus {
    void onMuteChanged();
}
