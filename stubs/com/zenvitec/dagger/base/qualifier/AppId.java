/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the qualifier of
 * the injected app id.
 */
package com.zenvitec.dagger.base.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppId {
}
