/*
 * Maps each door style to a fixed integer code, 1 to 6, which getStyle returns.
 */
package com.torvolio.drawlib.constant;

public enum DoorStyle {

    TOP_LEFT(1), TOP_RIGHT(2), BOTTOM_LEFT(3), BOTTOM_RIGHT(4), TOP_DOUBLE(5), BOTTOM_DOUBLE(6);

    private int style;

     DoorStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
