package com.reyun.tracking.oaid;

/**
 * Receives the OAID lookup's outcome: the id (or "unknown") and whether it is a real one.
 */
public interface OaidCallback {
    void onOaidResult(String oaid, boolean valid);
}
