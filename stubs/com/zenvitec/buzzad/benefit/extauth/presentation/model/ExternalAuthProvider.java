/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an external-login provider.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.model;

public class ExternalAuthProvider {
    public final String name;

    public ExternalAuthProvider(String name) {
        this.name = name;
    }
}
