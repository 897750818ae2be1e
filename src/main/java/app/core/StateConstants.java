/*
 * Holds five shared Symbol constants, each created once when the class loads, each from its name
 * and the argument 1.
 */
package app.core;

import app.symbols.Symbol;

public abstract class StateConstants {

    public static final Symbol stateRegistered = new Symbol("STATE_REG", 1);
    public static final Symbol stateCompleted;
    public static final Symbol stateCancelled;
    public static final Symbol noResult;
    public static final Symbol paramClause0;

    static {
        stateCompleted = new Symbol("STATE_COMPLETED", 1);
        stateCancelled = new Symbol("STATE_CANCELLED", 1);
        noResult = new Symbol("NO_RESULT", 1);
        paramClause0 = new Symbol("PARAM_CLAUSE_0", 1);
    }
}
