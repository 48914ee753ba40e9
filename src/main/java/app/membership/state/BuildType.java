/*
 * Maps each build type constant to its lowercase name, which getType returns.
 */
package app.membership.state;

public enum BuildType {
    Debug("debug"),
    Stage("stage"),
    Release("release");

    private final String type;

    private BuildType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
