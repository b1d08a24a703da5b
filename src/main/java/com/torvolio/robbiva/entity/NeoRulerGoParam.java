/*
 * Carries the settings and status of a Neoruler Go device: rotation, scale, language, sleep mode,
 * version code, handedness and electric quantity as nullable Integers, and two scale values as
 * primitive ints. The class only stores values; each getter returns what its setter last stored,
 * and no field is checked or derived from another. Null in a boxed field means the value was never
 * set, while the int scale values read 0 in that case.
 */
package com.torvolio.robbiva.entity;

/**
 * Neoruler Go parameters
 */
public class NeoRulerGoParam {

    /**
     * rotation setting
     */
    private Integer rotationSetting;

    /**
     * the scale value 1
     */
    private int scaleValue1;

    /**
     * the scale value 2
     */
    private int scaleValue2;

    /**
     * scale setting
     */
    private Integer scaleSetting;

    /**
     * language definition
     */
    private Integer language;

    /**
     * sleep mode
     */
    private Integer sleepMode;

    /**
     * version code
     */
    private Integer versionCode;

    /**
     * handedness
     */
    private Integer handedness;

    /**
     * electric quantity
     */
    private Integer electricQuantity;

    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    public int getScaleValue1() {
        return scaleValue1;
    }

    public void setScaleValue1(int scaleValue1) {
        this.scaleValue1 = scaleValue1;
    }

    public int getScaleValue2() {
        return scaleValue2;
    }

    public void setScaleValue2(int scaleValue2) {
        this.scaleValue2 = scaleValue2;
    }

    /**
     * Returns null until setRotationSetting is called; unboxing a null result throws
     * NullPointerException.
     */
    public Integer getRotationSetting() {
        return rotationSetting;
    }

    public void setRotationSetting(Integer rotationSetting) {
        this.rotationSetting = rotationSetting;
    }

    public Integer getScaleSetting() {
        return scaleSetting;
    }

    public void setScaleSetting(Integer scaleSetting) {
        this.scaleSetting = scaleSetting;
    }

    public Integer getLanguage() {
        return language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public Integer getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(Integer sleepMode) {
        this.sleepMode = sleepMode;
    }

    /**
     * The version code is stored as given, with no parsing or comparison here.
     */
    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public Integer getHandedness() {
        return handedness;
    }

    public void setHandedness(Integer handedness) {
        this.handedness = handedness;
    }

    /**
     * Null until set, and no range is enforced on the stored value.
     */
    public Integer getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(Integer electricQuantity) {
        this.electricQuantity = electricQuantity;
    }
}
