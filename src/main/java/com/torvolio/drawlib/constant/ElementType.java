/*
 * Gives each element kind an integer code; the codes do not follow declaration order, so IMAGE is
 * 5 and POINT is 0.
 */
package com.torvolio.drawlib.constant;

public enum ElementType {
    LINE(1), ARC(2), NURBS(3), BLOCK(4), STAIRS(6), SQUARE(7), CYLINDER(8), IMAGE(5), POINT(0);
    private int type;

    ElementType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
