/*
 * A plain holder of three public text fields; a reader must parse each into a number before using
 * it as a delay.
 */
package com.solrino.usedcar.videoplaylib;

/**
 * Delays in ms (as text, from the online config) before a switch to definition 0, 1 or 2 takes
 * effect.
 */
public class DelayVideoTime {
    public String firstDelayTime;
    public String secondDelayTime;
    public String thirdDelayTime;
}
