/*
 * Connection states, from connecting through success or failure to disconnect.
 */
package com.torvolio.robbiva.constant;

public enum ConnBleStatus {
    CONNECTING,
    CONNECTION_SUCCESSFU,
    CONNECTION_FAIL,
    DISCONNECT
}
