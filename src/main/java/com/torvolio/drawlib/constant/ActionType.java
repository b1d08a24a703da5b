/*
 * Lists the kinds of editing action, from none to moving a point or body.
 */
package com.torvolio.drawlib.constant;

public enum ActionType {
    NON, LINE, ARC, CURCE, MOVE_POINT, MOVE_BODY
}
