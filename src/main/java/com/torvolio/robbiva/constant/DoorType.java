/*
 * Six door kinds, each holding a fixed numeric id from 256 to 261 that getId returns.
 */
package com.torvolio.robbiva.constant;

public enum DoorType {
    DOOR_SUB_1(256),
    DOOR_SUB_2(257),
    DOOR_SUB_3(258),
    DOOR_SUB_4(259),
    DOOR_SUB_5(260),
    DOOR_SUB_6(261);

    private int id;

    DoorType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
