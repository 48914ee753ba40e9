/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a creative of
 * another ad network's ad, drawn by its SdkRenderer. Only the members the app and the stand-in call.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class CreativeSdk extends Creative {
    public CreativeSdk(String title, String description, String callToAction) {
        super(Type.SDK, title, description, null, callToAction);
    }
}
