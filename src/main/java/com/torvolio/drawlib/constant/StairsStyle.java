/*
 * Holds the stairs style codes; COMMON, with code 1, is the only one.
 */
package com.torvolio.drawlib.constant;

public enum StairsStyle {

    COMMON(1);

    private int style;

    private StairsStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
