/*
 * Holds Neoruler settings: rotation, scale and power settings as nullable Integers, two scale
 * values as ints, and the current ThemeColor. The fields are independent and have no validation;
 * each getter returns what its setter last stored, and the boxed fields and themeColor are null
 * until set.
 */
package com.torvolio.robbiva.entity;

import com.torvolio.robbiva.constant.ThemeColor;

/**
 * Neoruler parameters
 */
public class NeoRulerParam {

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
     * power setting
     */
    private Integer powerSetting;

    /**
     * current theme color
     */
    private ThemeColor themeColor;

    /**
     * Primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0.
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

    /**
     * Null until setPowerSetting runs; callers must check before unboxing.
     */
    public Integer getPowerSetting() {
        return powerSetting;
    }

    public void setPowerSetting(Integer powerSetting) {
        this.powerSetting = powerSetting;
    }

    /**
     * Returns the stored ThemeColor reference, or null if setThemeColor was never called.
     */
    public ThemeColor getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(ThemeColor themeColor) {
        this.themeColor = themeColor;
    }
}
