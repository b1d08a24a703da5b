/*
 * Maps each window style to the integer code that getStyle returns, from CLOSE at 1 to INWARD_OPEN
 * at 3.
 */
package com.torvolio.drawlib.constant;

/**
 * 窗户类型:1.关闭 2.平开窗 外开 3.平开窗 内开
 */
public enum WindowStyle {

    CLOSE(1), OUTWARD_OPEN(2), INWARD_OPEN(3);

    private int style;

    private WindowStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
