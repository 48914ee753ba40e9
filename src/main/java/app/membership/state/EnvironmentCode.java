/*
 * Gives each environment constant a type string identical to its constant name, which getType
 * returns.
 */
package app.membership.state;

public enum EnvironmentCode {
    PT("PT"),
    PG("PG"),
    QA("QA"),
    CU("CU"),
    EV("EV"),
    OT("OT");

    private final String type;

    private EnvironmentCode(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
