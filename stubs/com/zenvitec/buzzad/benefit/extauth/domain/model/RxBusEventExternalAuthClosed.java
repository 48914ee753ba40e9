/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the event of the external-login
 * view closing.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.model;

public class RxBusEventExternalAuthClosed {
}
