/*
 * An action naming a target InscriptionModel; the handler uses that target to build its
 * side-effect job.
 */
package app.payment.manage;

public final class GoToScreenAction extends ManageAction {
    /**
     * Must be non-null: equals and hashCode call methods on it directly.
     */
    public final InscriptionModel screen;

    public GoToScreenAction(InscriptionModel inscriptionModel) {
        this.screen = inscriptionModel;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToScreenAction)) {
            return false;
        }
        GoToScreenAction goToScreenAction = (GoToScreenAction) obj;
        // Equality and hashing delegate entirely to the target, so two actions for equal targets
        // are equal.
        return this.screen.equals(goToScreenAction.screen);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.screen.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "GoToScreen(screen=" + this.screen + ")";
    }
}
