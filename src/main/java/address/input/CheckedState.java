/*
 * Immutable FormState holding one checked flag and compared by value: two instances are equal
 * exactly when their flags match.
 */
package address.input;

public final class CheckedState implements FormState {
    public final boolean checked;

    public CheckedState(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckedState)) {
            return false;
        }
        CheckedState checkedState = (CheckedState) other;
        return this.checked == checkedState.checked;
    }

    @Override
    public final int hashCode() {
        // Returns the same numbers as Boolean.hashCode, so states that are equal always hash
        // alike.
        return this.checked ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "Show(isChecked=" + this.checked + ")";
    }
}
