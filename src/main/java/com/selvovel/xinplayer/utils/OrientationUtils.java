/*
 * Rotates an activity between portrait, landscape and reverse landscape, both on request and by
 * following the device's orientation sensor. currentState holds the side last chosen (0 portrait,
 * 1 landscape, 2 reverse landscape), and the sensor callback, toggleOrientation and
 * resetOrientation all read and write it. After a manual change, ignoreNextChange keeps the sensor
 * from undoing it until the device is turned into a band other than the orientation requested just
 * before that change. The sensor listener is created and enabled in the constructor.
 */
package com.selvovel.xinplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationUtils {
    OrientationListener listener;
    private Activity activity;
    private boolean enable = true;
    /**
     * Half-width in degrees of each band around 0, 90 and 270 in which a sensor reading counts as
     * that orientation.
     */
    private int threshold = 20;
    private int currentState;
    private boolean ignoreNextChange;
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private OrientationEventListener orientationEventListener;

    public OrientationUtils(Activity activity) {
        this(activity,null);
    }

    public OrientationUtils(Activity activity, OrientationListener listener) {
        this.activity = activity;
        this.listener = listener;
        initOrientationListener();
    }

    private void initOrientationListener(){
        orientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                int start = 0;
                // Read on every event, so flipping the system auto-rotate switch takes effect
                // without re-creating this object.
                boolean is_rotate = Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1;

                // With auto-rotate off, a portrait activity ignores the sensor; a landscape one
                // still reaches the checks below, where the rotate flag blocks a return to
                // portrait but the landscape bands still apply.
                if(!is_rotate && currentState==0)
                    return;
                if(orientation==OrientationEventListener.ORIENTATION_UNKNOWN)
                    return;
                // Portrait band: 0 to 20, or 340 and up. Example after toggleOrientation from
                // portrait: savedOrientation is portrait, so while the device is still upright the
                // first test fails and the !ignoreNextChange test blocks the switch back, keeping
                // the manual landscape.
                if((orientation>=0&&orientation<= start+threshold)||(orientation>=(360-threshold)))
                {
                    if(ignoreNextChange&&savedOrientation!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    {
                        ignoreNextChange = false;
                    }else if(currentState !=0)
                    {
                        boolean rotate = true;
                        if(!is_rotate)
                            rotate = false;
                        if(!ignoreNextChange&&rotate&&(listener==null||listener.canRotate(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)))
                        {
                            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            currentState = 0;
                        }
                    }
                }
                // Landscape band 250 to 290. When ignoreNextChange is set and the saved
                // orientation was not landscape, the first reading here only clears the flag,
                // handing control back to the sensor without rotating.
                if(orientation>=(270-threshold)&&orientation<=(270+threshold))
                {
                    if(ignoreNextChange&&savedOrientation!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    {
                        ignoreNextChange = false;
                    }else if(currentState != 1)
                    {
                        if(!ignoreNextChange&&(listener==null||listener.canRotate(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)))
                        {
                            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            currentState = 1;
                            ignoreNextChange = false;
                        }
                    }
                }else if(orientation>(90-threshold)&&orientation<(90+threshold))
                {
                    // Reverse-landscape band, 71 to 109 exclusive; unlike the other two bands it
                    // does not ask the listener's canRotate.
                    if(ignoreNextChange&&savedOrientation!=ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                    {
                        ignoreNextChange = false;
                    }else if(currentState != 2)
                    {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        currentState = 2;
                        ignoreNextChange = false;
                    }
                }
            }
        };
        orientationEventListener.enable();
    }

    private void setOrientation(int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    /**
     * Switches only between portrait and landscape, so reverse landscape also goes to portrait;
     * the prior request is saved so the sensor leaves the new side alone until the device moves.
     */
    public void toggleOrientation(){
        ignoreNextChange = true;
        savedOrientation = activity.getRequestedOrientation();
        if(savedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if(currentState==0){
            currentState = 1;
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            currentState = 0;
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Returns 300 when it had to request portrait and 0 when the state was already portrait, so a
     * caller can tell whether a rotation was started.
     */
    public int resetOrientation(){
        if(currentState>0){
            savedOrientation = activity.getRequestedOrientation();
            currentState = 0;
            ignoreNextChange = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 300;
        }
        return 0;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Turns sensor following on or off without changing the orientation already requested.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (this.enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Changes only the recorded state, not the activity; the sensor logic then behaves as if that
     * side were already set.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * Lets a caller veto sensor-driven moves to portrait or landscape; a null listener allows
     * them.
     */
    public interface OrientationListener{
        boolean canRotate(int orientation);
    }
}
