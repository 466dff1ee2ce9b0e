/*
 * The processing state that marks the start; it has no fields of its own, so every instance equals
 * INSTANCE.
 */
package app.payment2;

/**
 * État « début du traitement ».
 */
public final class StartProcessing extends ProcessingStep {
    public static final StartProcessing INSTANCE =
            new StartProcessing(null);

    /**
     * Equality ignores the inherited continuation, so an instance built through the public
     * constructor with one still equals the null-continuation INSTANCE.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartProcessing)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1787228877;
    }

    @Override
    public final String toString() {
        return "StartProcessing";
    }

    public StartProcessing(S9.x_2 continuation) {
        super(continuation);
    }
}
