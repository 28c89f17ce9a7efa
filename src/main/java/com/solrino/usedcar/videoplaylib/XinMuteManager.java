package com.solrino.usedcar.videoplaylib;

import java.util.ArrayList;
import java.util.List;

public class XinMuteManager {

    /**
     * A process-wide static list. Entries are removed only all at once (release), and an object
     * registered twice is notified twice.
     */
    private static List<IMuteStatus> muteStatusList = new ArrayList<>();

    public static void registerMuteStatus(IMuteStatus mute) {
        muteStatusList.add(mute);
    }

    public static void release() {
        muteStatusList.clear();
    }

    public static void notifyMuteChanged() {
        for (IMuteStatus m : muteStatusList) {
            m.onMuteChanged();
        }
    }
}
