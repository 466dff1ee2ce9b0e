/*
 * The processing state that ends the flow and carries the callback to run; it gives its base no
 * continuation and compares by callback alone.
 */
package app.payment2;

/**
 * État « fin du traitement », portant le rappel à exécuter.
 */
public final class FinishProcessing extends ProcessingStep {
    public final A7.a_2 onComplete;

    /**
     * Always passes null as the base continuation; onComplete must be non-null, since equals and
     * hashCode call methods on it.
     */
    public FinishProcessing(A7.a_2 onComplete) {
        super(null);
        this.onComplete = onComplete;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FinishProcessing)) {
            return false;
        }
        FinishProcessing other = (FinishProcessing) o;
        if (!onComplete.equals(other.onComplete)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return onComplete.hashCode();
    }

    @Override
    public final String toString() {
        return "FinishProcessing(onComplete=" + onComplete + ")";
    }
}
