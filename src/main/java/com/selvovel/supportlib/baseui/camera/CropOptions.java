/*
 * An immutable set of crop numbers. It is built by chaining the Builder setters and calling build,
 * which copies the four values into final fields; CameraUtils.getCropIntent puts them into the
 * crop intent's extras.
 */
package com.selvovel.supportlib.baseui.camera;

/**
 * 裁剪参数：宽高比和输出尺寸
 */
public class CropOptions {

    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;

    /**
     * Values are copied when build runs, so later changes to the Builder do not reach options
     * already built.
     */
    private CropOptions(Builder builder) {
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    /**
     * A value that is never set stays 0, the default for int fields, and is passed on as 0.
     */
    public static class Builder {
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;

        public Builder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public CropOptions build() {
            return new CropOptions(this);
        }
    }
}
