/*
 * Carries one settings snapshot for an MCube device: alignment, unit, scale, language, sleep mode,
 * brightness, auto brightness and laser mode as nullable Integer codes, plus two scale values and
 * a type as primitive ints. No logic links the fields, and each getter returns exactly what its
 * setter stored. The boxed fields let a caller tell "not set" (null) apart from a real code, while
 * the int fields read 0 when never set and cannot express that.
 */
package com.torvolio.robbiva.entity;

/**
 * MCube parameters
 */
public class MCubeParam {

    /**
     * Align model
     */
    private Integer alignModel;

    /**
     * Define metric and british unit settings definition
     */
    private Integer unitSetting;

    /**
     * scale setting
     */
    private Integer scaleSetting;

    /**
     * language
     */
    private Integer language;

    /**
     * the scale value 1
     */
    private int scaleValue1;

    /**
     * the scale value 2
     */
    private int scaleValue2;

    /**
     * type
     */
    private int type;

    /**
     * sleep mode
     */
    private Integer sleepMode;

    /**
     * brightness
     */
    private Integer brightness;

    /**
     * auto brightness
     */
    private Integer autoBrightness;

    /**
     * laser model
     */
    private Integer laserModel;

    /**
     * Being a primitive int, this reads 0 if never set, unlike scaleSetting, which reads null.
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
     * Type is also a primitive int, so an unset type cannot be told apart from an explicit 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null until setAlignModel is called; assigning the result straight to an int unboxes
     * it and throws NullPointerException when null.
     */
    public Integer getAlignModel() {
        return alignModel;
    }

    public void setAlignModel(Integer alignModel) {
        this.alignModel = alignModel;
    }

    public Integer getUnitSetting() {
        return unitSetting;
    }

    public void setUnitSetting(Integer unitSetting) {
        this.unitSetting = unitSetting;
    }

    public Integer getScaleSetting() {
        return scaleSetting;
    }

    public void setScaleSetting(Integer scaleSetting) {
        this.scaleSetting = scaleSetting;
    }

    public Integer getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(Integer sleepMode) {
        this.sleepMode = sleepMode;
    }

    /**
     * Brightness and auto brightness are stored independently; nothing here makes one override the
     * other.
     */
    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public Integer getAutoBrightness() {
        return autoBrightness;
    }

    public void setAutoBrightness(Integer autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    public Integer getLanguage() {
        return language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    /**
     * Like the other boxed settings, the laser mode is null until set, and it is stored without
     * checking its value.
     */
    public Integer getLaserModel() {
        return laserModel;
    }

    public void setLaserModel(Integer laserModel) {
        this.laserModel = laserModel;
    }
}
