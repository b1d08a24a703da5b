/*
 * Pairs each measurement unit with a numeric index and a short label, and resolves an index back
 * to its unit.
 */
package com.torvolio.drawlib.constant;

public enum MeasureUnit {
    INCH(0, "inch"), FEET(1, "feet"), YARD(2, "yard"), MM(3, "mm"), CM(4, "cm"), METER(5, "m"), INCHFR(6, "inch fr"), KM(7, "km"), MILE(8, "mile");

    /**
     * The index is the lookup key for getMeasureUnit; the values 0 to 8 are distinct, so each
     * index names one unit.
     */
    private final int index;
    private final String unitName;

    MeasureUnit(int index, String unitName) {
        this.index = index;
        this.unitName = unitName;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Compares the index with each constant in turn and returns the match; an index with no match,
     * such as -1 or 9, falls back to INCH, the same result as index 0.
     */
    static public MeasureUnit getMeasureUnit(int index) {
        MeasureUnit target = INCH;
        if (index == INCH.getIndex()) {
            target = INCH;
        } else if (index == FEET.getIndex()) {
            target = FEET;
        } else if (index == YARD.getIndex()) {
            target = YARD;
        } else if (index == MM.getIndex()) {
            target = MM;
        } else if (index == CM.getIndex()) {
            target = CM;
        } else if (index == METER.getIndex()) {
            target = METER;
        } else if (index == INCHFR.getIndex()) {
            target = INCHFR;
        } else if (index == KM.getIndex()) {
            target = KM;
        } else if (index == MILE.getIndex()) {
            target = MILE;
        }
        return target;
    }
}
