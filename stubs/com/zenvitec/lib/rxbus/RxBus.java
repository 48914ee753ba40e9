/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's event bus; events go nowhere.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.lib.rxbus;

public final class RxBus {
    public static void publish(Object event) { }
}
