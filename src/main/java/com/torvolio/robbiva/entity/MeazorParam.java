/*
 * Holds four Meazor settings as nullable Integer codes: zero reference alignment, metric or
 * imperial unit, scale and language, with plain accessors and no checks.
 */
package com.torvolio.robbiva.entity;

/**
 * Meazor 参数
 */
public class MeazorParam {

    /**
     * 零基准参考面设置定义
     */
    private Integer alignModel;

    /**
     * 公英制设置定义
     */
    private Integer unitSetting;

    /**
     * 刻度设置定义
     */
    private Integer scaleSetting;

    /**
     * 语言定义
     */
    private Integer language;

    /**
     * Each getter returns null until its setter runs, so callers must check for null before
     * unboxing.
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

    public Integer getLanguage() {
        return language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }
}
