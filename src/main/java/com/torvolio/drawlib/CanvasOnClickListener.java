/*
 * Callback PanelManager fires on a short tap, passing canvas-local x and y.
 */
package com.torvolio.drawlib;

public interface CanvasOnClickListener {
    void onClick(float x,float y);
}
