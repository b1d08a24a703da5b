/*
 * Single-method listener that receives an event as a bare int code.
 */
package com.torvolio.robbiva;

public interface FirmwareUpgradeEventLinstener {
    void event(int code);
}
