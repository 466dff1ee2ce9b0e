/*
 * Shared base for selection rules that holds the FieldError config. It reports not flagged unless
 * a subclass overrides that, and it is never required.
 */
package app.ui.form;

public abstract class SelectionBase implements SelectionRule {
    public final FieldError config;

    public SelectionBase(FieldError fieldError) {
        this.config = fieldError;
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public final FieldError getConfig() {
        return this.config;
    }

    /**
     * Final, so no rule built on this base can be required.
     */
    @Override
    public final boolean isRequired() {
        return false;
    }
}
