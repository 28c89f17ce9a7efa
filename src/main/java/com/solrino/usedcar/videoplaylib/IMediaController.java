/*
 * A single callback with no state, so any class can take it on without other duties.
 */
package com.solrino.usedcar.videoplaylib;

public interface IMediaController {
    /** The player has switched to the definition chosen in the controller. */
    void onDefinitionSwitched();
}
