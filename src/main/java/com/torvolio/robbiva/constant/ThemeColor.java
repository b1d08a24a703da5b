/*
 * Holds three RGB colors as Integer arrays and compares each one element by element against a
 * given array.
 */
package com.torvolio.robbiva.constant;

import java.util.Objects;

public class ThemeColor {

    /**
     * Each array is read at indices 0 to 2.
     */
    private Integer[] rgbColor1;
    private Integer[] rgbColor2;
    private Integer[] rgbColor3;

    public ThemeColor(Integer[] rgbColor1, Integer[] rgbColor2, Integer[] rgbColor3) {
        this.rgbColor1 = rgbColor1;
        this.rgbColor2 = rgbColor2;
        this.rgbColor3 = rgbColor3;
    }
    /**
     * Objects.equals compares Integer values, not references, and treats two null elements as
     * equal. Only the first three elements are checked, so {255, 0, 0} matches {255, 0, 0, 9}; an
     * array shorter than three throws ArrayIndexOutOfBoundsException.
     */
    public boolean rgbColor1IsEquals(Integer[] colors){
        return Objects.equals(rgbColor1[0], colors[0]) && Objects.equals(rgbColor1[1], colors[1]) && Objects.equals(rgbColor1[2], colors[2]);
    }

    public boolean rgbColor2IsEquals(Integer[] colors){
        return Objects.equals(rgbColor2[0], colors[0]) && Objects.equals(rgbColor2[1], colors[1]) && Objects.equals(rgbColor2[2], colors[2]);
    }

    public boolean rgbColor3IsEquals(Integer[] colors){
        return Objects.equals(rgbColor3[0], colors[0]) && Objects.equals(rgbColor3[1], colors[1]) && Objects.equals(rgbColor3[2], colors[2]);
    }

    /**
     * Returns the stored array itself, so changes made through it alter this theme.
     */
    public Integer[] getRgbColor1() {
        return rgbColor1;
    }

    public void setRgbColor1(Integer[] rgbColor1) {
        this.rgbColor1 = rgbColor1;
    }

    public Integer[] getRgbColor2() {
        return rgbColor2;
    }

    public void setRgbColor2(Integer[] rgbColor2) {
        this.rgbColor2 = rgbColor2;
    }

    public Integer[] getRgbColor3() {
        return rgbColor3;
    }

    public void setRgbColor3(Integer[] rgbColor3) {
        this.rgbColor3 = rgbColor3;
    }
}
