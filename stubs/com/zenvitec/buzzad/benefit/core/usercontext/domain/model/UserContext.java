/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the signed-in
 * member's context: the points' unit. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.model;

public class UserContext {
    public static class PointInfo {
        private final String unit;
        public PointInfo(String unit) { this.unit = unit; }
        public String getUnit() { return unit; }
    }

    public final PointInfo pointInfo;

    public UserContext(PointInfo pointInfo) { this.pointInfo = pointInfo; }
}
