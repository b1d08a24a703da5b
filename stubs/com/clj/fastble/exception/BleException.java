package com.clj.fastble.exception;

/**
 * Stand-in for FastBle's {@code com.clj.fastble.exception.BleException}: why a BLE operation failed,
 * as a readable description.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{" + description + "}";
    }
}
