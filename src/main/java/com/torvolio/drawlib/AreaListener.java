/*
 * Callback given to each CanvasLaper, reporting an in-area flag and an area name.
 */
package com.torvolio.drawlib;

public interface AreaListener {
    void onArea(boolean isInArea ,String name);
}
