/*
 * Length units, each with a numeric index and a localized name string resource. They can be looked
 * up by index or by displayed name, and a fixed subset of names is listed for display. Both
 * lookups fall back to INCH when nothing matches.
 */
package com.torvolio.robbiva.constant;

import android.content.Context;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.util.ResourcesUtil;

public enum MeasureUnit {
    INCH(0, R.string.unit_inch),
    FEET(1, R.string.unit_feet),
    YARD(2, R.string.unit_yard),
    MM(3, R.string.unit_mm),
    CM(4, R.string.unit_cm),
    METER(5, R.string.unit_m),
    INCHFR(6, R.string.unit_inchfr),
    KM(7, R.string.unit_km),
    MILE(8, R.string.unit_mile),

    ;

    /**
     * Explicit index from 0 to 8, equal to declaration order for the constants shown.
     */
    private final int index;
    private final int unitNameRes;

    MeasureUnit(int index, int unitNameRes) {
        this.index = index;
        this.unitNameRes = unitNameRes;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Resolves the name on each call, so the text follows the context's current locale.
     */
    public String getUnitName(Context context) {
        return ResourcesUtil.getString(context, unitNameRes);
    }

    /**
     * Compares index against each constant in turn; any value without a match, such as 9 or -1,
     * returns INCH rather than null.
     */
    public static MeasureUnit getMeasureUnit(int index) {
        MeasureUnit measureUnit = MeasureUnit.INCH;
        if (index == MeasureUnit.INCH.getIndex()) {
            measureUnit = MeasureUnit.INCH;
        } else if (index == MeasureUnit.FEET.getIndex()) {
            measureUnit = MeasureUnit.FEET;
        } else if (index == MeasureUnit.YARD.getIndex()) {
            measureUnit = MeasureUnit.YARD;
        } else if (index == MeasureUnit.MM.getIndex()) {
            measureUnit = MeasureUnit.MM;
        } else if (index == MeasureUnit.CM.getIndex()) {
            measureUnit = MeasureUnit.CM;
        } else if (index == MeasureUnit.METER.getIndex()) {
            measureUnit = MeasureUnit.METER;
        } else if (index == MeasureUnit.INCHFR.getIndex()) {
            measureUnit = MeasureUnit.INCHFR;
        } else if (index == MeasureUnit.KM.getIndex()) {
            measureUnit = MeasureUnit.KM;
        } else if (index == MeasureUnit.MILE.getIndex()) {
            measureUnit = MeasureUnit.MILE;
        }
        return measureUnit;
    }

    /**
     * Compares case-insensitively against each localized name and stops at the first match,
     * otherwise returns INCH; unitName must not be null, because equalsIgnoreCase is called on it.
     */
    public static MeasureUnit getMeasureUnit(Context context, String unitName) {
        MeasureUnit measureUnit = MeasureUnit.INCH;
        for (MeasureUnit mu : MeasureUnit.values()) {
            if (unitName.equalsIgnoreCase(mu.getUnitName(context))) {
                measureUnit = mu;
                break;
            }
        }
        return measureUnit;
    }

    /**
     * Builds seven names without FEET or YARD, so an array position is not a unit index: position
     * 1 holds INCHFR, whose index is 6.
     */
    public static String[] getUnitNames(Context context) {
        String[] unitNames = new String[]{
                MeasureUnit.INCH.getUnitName(context),
                MeasureUnit.INCHFR.getUnitName(context),
                MeasureUnit.MM.getUnitName(context),
                MeasureUnit.CM.getUnitName(context),
                MeasureUnit.METER.getUnitName(context),
                MeasureUnit.KM.getUnitName(context),
                MeasureUnit.MILE.getUnitName(context)
        };
        return unitNames;
    }
}
