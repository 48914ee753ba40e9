/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the failure of a
 * request the library refuses to send for want of memory. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.models;

import java.io.IOException;

public class LowMemoryException extends IOException {
    public LowMemoryException(String message) {
        super(message);
    }
}
