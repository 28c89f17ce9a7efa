/*
 * Describes one stored config by name, version and file path, and manages its file in
 * OnlineConfigManager.rootDir under the name pattern <name>_#_<version>.config. loadLatest finds a
 * file for a name through ConfigFileNameFilter and reads the version back out of the file name.
 * save deletes the name's earlier files and writes new bytes under a path built the same way, so a
 * name normally has one file and the lookup can take the first match. rootDir must be set by
 * OnlineConfigManager.init before any of this runs.
 */
package com.selvovel.onlineconfig;

import android.text.TextUtils;
import android.util.Log;

import com.selvovel.utils.basic.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class OnlineConfigInfo {
    public String filePath = "";
    public final String name;
    /**
     * Set from the file name in loadLatest or from the server reply in OnlineConfigUpdater; 0
     * until then.
     */
    int version = 0;

    /**
     * Returns null when no file matches, the name lacks the .config suffix, the version part is
     * empty or not a number, or the built-in check is on and the file's version is lower.
     */
    public static OnlineConfigInfo loadLatest(String configName, boolean checkBuildInForCompare) {
        File target = findLatestLocalFile(configName);
        if (target != null) {
            String targetFileName = target.getName();
            if (targetFileName.endsWith(".config")) {
                // 文件名格式：<配置名>_#_<版本号>.config
                String[] nameAndVersion = targetFileName.substring(0,
                        targetFileName.length() - ".config".length()).split("_#_");
                String versionString;
                if (nameAndVersion != null && nameAndVersion.length > 0) {
                    versionString = nameAndVersion[nameAndVersion.length - 1];
                } else {
                    versionString = null;
                }
                if (!TextUtils.isEmpty(versionString)) {
                    try {
                        int version = Integer.valueOf(versionString);
                        // With the check on, a stored version 12 against a built-in 15 yields
                        // null, while 15 or above is accepted.
                        if (!checkBuildInForCompare ||
                                version >= OnlineConfigManager.getInstance().getBuildInVersion(configName)) {
                            OnlineConfigInfo latest = new OnlineConfigInfo(configName);
                            latest.filePath = target.getAbsolutePath();
                            latest.version = version;
                            return latest;
                        }
                    } catch (Exception e) {
                        Log.e("OnlineConfigInfo", "Error parsing version", e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first regular file in the listing whose name starts with configName_#_, or null
     * if the directory is missing or nothing matches.
     */
    private static File findLatestLocalFile(String configName) {
        File rootDir = new File(OnlineConfigManager.rootDir);
        if (rootDir.exists()) {
            String[] fileNames = rootDir.list(new ConfigFileNameFilter(configName));
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    File target = new File(rootDir, fileName);
                    if (target.exists() && target.isFile()) {
                        Log.d("OnlineConfigInfo", "[readAdaptData]: Target file: " + target.getName());
                        return target;
                    }
                }
            }
        }
        return null;
    }

    private static void removeOldFiles(String configName) {
        File rootDir = new File(OnlineConfigManager.rootDir);
        if (!rootDir.exists()) {
            return;
        }

        String[] fileNames = rootDir.list(new ConfigFileNameFilter(configName));
        if (fileNames != null) {
            for (String fileName : fileNames) {
                File file = new File(rootDir, fileName);
                file.delete();
                Log.d("OnlineConfigInfo", "[removeAdaptFile]: Delete exsiting file: " + file.getName());
            }
        }
    }

    /**
     * rootDir already ends with a separator from init, so name foo at version 3 becomes
     * <rootDir>foo_#_3.config.
     */
    private static String buildFilePath(OnlineConfigInfo info) {
        return OnlineConfigManager.rootDir +
                info.name +
                "_#_" +
                info.version +
                ".config";
    }

    /**
     * Compares canonical paths, so .. segments and links are resolved first; the appended
     * separator keeps a sibling such as files2 from passing as inside files. An IOException counts
     * as outside.
     */
    private static boolean isInsideRootDir(File file) {
        try {
            String base = new File(OnlineConfigManager.rootDir).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    OnlineConfigInfo(String configName) {
        name = configName;
    }

    /**
     * Creates the directory if it is absent, otherwise deletes every file of this name first; the
     * bytes are written only when the path resolves inside rootDir, and a rejected path is just
     * logged.
     */
    void save(byte[] configData) {
        File rootDir = new File(OnlineConfigManager.rootDir);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        } else {
            removeOldFiles(name);
        }
        if (TextUtils.isEmpty(filePath)) {
            filePath = buildFilePath(this);
        }
        File file = new File(filePath);
        if (!isInsideRootDir(file)) {
            Log.e("OnlineConfigInfo", "[save]: Config file outside root dir: " + filePath);
            return;
        }
        FileUtils.writeBytes(configData, file);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append(": ").append(name)
                .append(", ").append(version).append(", ").append(filePath);
        return sb.toString();
    }

    static class ConfigFileNameFilter implements FilenameFilter {
        final String prefix;

        public ConfigFileNameFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File dir, String fileName) {
            // The _#_ suffix keeps config foo from matching the files of config foo_bar, whose
            // names start with foo_bar_#_.
            return fileName.startsWith(prefix + "_#_");
        }
    }
}
