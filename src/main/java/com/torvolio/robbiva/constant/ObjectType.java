/*
 * Three object kinds, stairs, cylinder and square, holding ids 768 to 770.
 */
package com.torvolio.robbiva.constant;

public enum ObjectType {
    STAIRS(768),
    CYLINDER(769),
    SQUARE(770);

    private int id;

    public int getId() {
        return id;
    }

    ObjectType(int id) {
        this.id = id;
    }
}
