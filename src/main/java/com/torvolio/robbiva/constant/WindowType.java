/*
 * Three window kinds, each holding a fixed numeric id from 512 to 514 that getId returns.
 */
package com.torvolio.robbiva.constant;

public enum WindowType {
    WINDOW_SUB_1(512),
    WINDOW_SUB_2(513),
    WINDOW_SUB_3(514);

    private int id;

    WindowType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
