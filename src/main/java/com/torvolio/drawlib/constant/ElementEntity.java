/*
 * Gives each entity kind a fixed integer code; BaseElement defaults every element to WALL's code
 * 1.
 */
package com.torvolio.drawlib.constant;

public enum ElementEntity {
    WALL(1), DOOR(2), WINDOW(3), STAIRS(4), SQUARE(5), CYLINDER(6);

    private int type;

    ElementEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
