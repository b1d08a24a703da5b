/*
 * Holds six fixed theme colour sets in one lazily created shared instance, each set being three
 * RGB triples wrapped in a ThemeColor. getThemeColor looks a set up by its zero-based position.
 * getIndex searches for a set matching all three colours and returns its position plus one.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import com.torvolio.robbiva.constant.ThemeColor;

import java.util.ArrayList;
import java.util.List;

public class ThemeManager {
    private static ThemeManager mThemeManager;
    private List<ThemeColor> themeColors = new ArrayList<>();


    /**
     * The order of the adds fixes each set's position, from 0 for the first to 5 for the last.
     */
    private ThemeManager() {

        Integer rgb111[] = {0, 0, 0};
        Integer rgb121[] = {85, 193, 197};
        Integer rgb131[] = {255, 201, 102};
        themeColors.add(new ThemeColor(rgb111, rgb121, rgb131));

        Integer rgb155[] = {7, 22, 42};
        Integer rgb165[] = {150, 188, 238};
        Integer rgb175[] = {238, 199, 150};
        themeColors.add(new ThemeColor(rgb155, rgb165, rgb175));

        Integer rgb19[] = {21, 38, 53};
        Integer rgb20[] = {86, 177, 253};
        Integer rgb21[] = {249, 184, 101};
        themeColors.add(new ThemeColor(rgb19, rgb20, rgb21));

        Integer rgb23[] = {0, 0, 0};
        Integer rgb24[] = {255, 137, 123};
        Integer rgb25[] = {255, 179, 1};
        themeColors.add(new ThemeColor(rgb23, rgb24, rgb25));

        Integer rgb36[] = {40, 40, 40};
        Integer rgb37[] = {104, 248, 193};
        Integer rgb38[] = {248, 157, 104};
        themeColors.add(new ThemeColor(rgb36, rgb37, rgb38));

        Integer rgb1[] = {0, 0, 0};
        Integer rgb2[] = {200, 167, 255};
        Integer rgb3[] = {255, 206, 90};
        themeColors.add(new ThemeColor(rgb1, rgb2, rgb3));
    }

    public static ThemeManager getInstance() {
        if (mThemeManager == null) {
            mThemeManager = new ThemeManager();
        }
        return mThemeManager;
    }

    public ThemeColor getThemeColor(int type) {
        // Any type of 6 or more returns null; for example, type 0 gives the first set.
        if (type < themeColors.size())
            return themeColors.get(type);
        return null;
    }

    public int getIndex(Integer[] rgb_color_1,Integer[] rgb_color_2,Integer[] rgb_color_3){
        for (int i =0 ; i< themeColors.size();i++){
            ThemeColor themeColor = themeColors.get(i);
            if(themeColor.rgbColor1IsEquals(rgb_color_1) &&
                    themeColor.rgbColor2IsEquals(rgb_color_2) &&
                    themeColor.rgbColor3IsEquals(rgb_color_3)){
                // The result is one-based, so matching the second set returns 2, one more than the
                // position getThemeColor takes for it; no match gives -1.
                return i+1;
            }
        }
        return -1;
    }
}
