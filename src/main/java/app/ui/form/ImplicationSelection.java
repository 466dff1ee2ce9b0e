/*
 * Selection rule that is never satisfied and whose combine is a logical implication: (true,false)
 * gives false, and every other pair gives true.
 */
package app.ui.form;

public final class ImplicationSelection extends SelectionBase {

    public ImplicationSelection(int resId) {
        super(new ErrorMessage(resId, null));
    }

    @Override
    public final boolean combine(boolean symbols, boolean noSymbols) {
        return !symbols || noSymbols;
    }

    @Override
    public final boolean isSatisfied() {
        return false;
    }
}
