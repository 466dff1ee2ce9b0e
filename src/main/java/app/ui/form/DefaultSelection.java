/*
 * Selection rule that is always satisfied, and whose combine returns its second argument
 * unchanged.
 */
package app.ui.form;

public final class DefaultSelection extends SelectionBase {
    /**
     * Shared instance whose ErrorMessage has a fixed resource id and no format values.
     */
    public static final DefaultSelection DEFAULT = new DefaultSelection(new ErrorMessage(2131887240, null));

    public DefaultSelection(FieldError fieldError) {
        super(fieldError);
    }

    @Override
    public final boolean combine(boolean symbols, boolean noSymbols) {
        return noSymbols;
    }

    @Override
    public final boolean isSatisfied() {
        return true;
    }
}
