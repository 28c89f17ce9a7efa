/*
 * Holds the strategy map and the disk cache size in bytes that ImageLoader.init and the strategies
 * read; it is made through Builder, whose constructor registers one strategy.
 */
package com.selvovel.supportlib.image;

import java.util.HashMap;

public class ImageLoaderConfig {


    /**
     * 默认 40M
     */
    private long cacheSize = 0;

    private HashMap<LoaderEnum, IImageLoaderstrategy> strategies;

    private ImageLoaderConfig(Builder builder) {
        this.strategies = builder.strategies;
        this.cacheSize = builder.cacheSize;
    }

    public long getCacheSize() {
        // A zero or negative size falls back to 40 MB, i.e. 40 * 1024 * 1024 = 41943040 bytes.
        return cacheSize <= 0 ? 40 * 1024 * 1024 : cacheSize;
    }

    public HashMap<LoaderEnum, IImageLoaderstrategy> getStrategies() {
        return strategies;
    }

    public static class Builder {

        private HashMap<LoaderEnum, IImageLoaderstrategy> strategies = new HashMap<>();

        /**
         * 默认 40M
         */
        private long cacheSize = 40 * 1024 * 1024;


        public Builder(LoaderEnum strategy, IImageLoaderstrategy loader) {
            strategies.put(strategy, loader);
        }


        public Builder setCacheSizeMb(int cacheSizeMb) {
            // Converts megabytes to bytes, e.g. 100 gives 104857600.
            this.cacheSize = cacheSizeMb * 1024 * 1024L;
            return this;
        }


        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }

    }

}
