/*
 * Selection mode whose only data is whether the first option is picked by default. Equality and
 * hashing depend on that single flag alone.
 */
package app.ui.form;

import app.ui.composables.ComposeStateHelper;

public final class FullSelectionMode implements PaymentText {
    public final boolean selectsFirstOptionAsDefault;

    public FullSelectionMode(boolean z) {
        this.selectsFirstOptionAsDefault = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullSelectionMode)) {
            return false;
        }
        return this.selectsFirstOptionAsDefault == ((FullSelectionMode) obj).selectsFirstOptionAsDefault;
    }

    @Override
    public final int hashCode() {
        // Uses the same single field as equals, so equal modes hash alike.
        return Boolean.hashCode(this.selectsFirstOptionAsDefault);
    }

    @Override
    public final String toString() {
        // Hands the helper the text "Full(selectsFirstOptionAsDefault=", then the flag, then ")".
        return ComposeStateHelper.appendAndClose(new StringBuilder("Full(selectsFirstOptionAsDefault="), this.selectsFirstOptionAsDefault, ")");
    }
}
