/*
 * A close action carrying one flag; ManageEventHandler forwards the flag when it handles the
 * action.
 */
package app.payment.manage;

import app.ui.composables.ComposeStateHelper;

public final class CloseAction extends ManageAction {
    /**
     * Passed by ManageEventHandler to its event channel as a Boolean after the presenter check.
     */
    public final boolean invokeRowSelectionCallback;

    public CloseAction(boolean z) {
        this.invokeRowSelectionCallback = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseAction)) {
            return false;
        }
        // Two instances are equal exactly when their flags match, and hashCode depends on the same
        // flag.
        return this.invokeRowSelectionCallback == ((CloseAction) obj).invokeRowSelectionCallback;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.invokeRowSelectionCallback);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text starts with the prefix Close(shouldInvokeRowSelectionCallback= followed by the
        // flag.
        return ComposeStateHelper.appendBoolean(new StringBuilder("Close(shouldInvokeRowSelectionCallback="), this.invokeRowSelectionCallback, ")");
    }
}
