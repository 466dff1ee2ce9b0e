/*
 * Selection rule that is never satisfied, whose combine always returns true and whose flag comes
 * from the constructor. Each constructor path wraps a resource id and value list in an
 * ErrorMessage.
 */
package app.ui.form;

import java.util.List;

public final class FlaggedSelection extends SelectionBase {
    public final boolean flag;

    public FlaggedSelection(FieldError fieldError, boolean z) {
        super(fieldError);
        this.flag = z;
    }

    // Bits in defaults select the default value for the list (2) and the flag (4)
    public FlaggedSelection(List values, int resId, int defaults, boolean z) {
        // Example: defaults 6 passes a null list and a false flag, while defaults 0 passes values
        // and z unchanged.
        this(resId, (defaults & 2) != 0 ? null : values, (defaults & 4) != 0 ? false : z);
    }

    @Override
    public final boolean combine(boolean symbols, boolean noSymbols) {
        return true;
    }

    @Override
    public final boolean isFlagged() {
        return this.flag;
    }

    @Override
    public final boolean isSatisfied() {
        return false;
    }

    public FlaggedSelection(int resId, List values, boolean z) {
        super(new ErrorMessage(resId, values));
        this.flag = z;
    }
}
