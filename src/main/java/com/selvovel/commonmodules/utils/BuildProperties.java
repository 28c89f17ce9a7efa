/*
 * Loads the system build.prop file from the root directory into a Properties object once per
 * load() call, then answers key lookups with a caller-supplied default when the key is absent.
 */
package com.selvovel.commonmodules.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取系统 build.prop 属性
 *
 */

public class BuildProperties {
    private final Properties properties;

    private BuildProperties() throws IOException {
        this.properties = new Properties();
        // Construction fails with IOException when the file cannot be opened or parsed, so load()
        // propagates it.
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public String getProperty(String name, String defaultValue) {
        return this.properties.getProperty(name, defaultValue);
    }

    public static BuildProperties load() throws IOException {
        return new BuildProperties();
    }
}
