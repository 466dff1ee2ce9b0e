/*
 * Contract for selection rules: combine two booleans, expose the FieldError config, and report the
 * flagged, required and satisfied states.
 */
package app.ui.form;

public interface SelectionRule {
    boolean combine(boolean symbols, boolean noSymbols);

    public FieldError getConfig();

    public boolean isFlagged();

    public boolean isRequired();

    public boolean isSatisfied();
}
