/*
 * A comprehension state for text entry with no fields; every instance equals every other, so
 * INSTANCE is enough.
 */
package app.assistant;

/** État de saisie. */
public final class TextEntry extends Comprehension {
    public static final TextEntry INSTANCE = new TextEntry();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextEntry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is required because all TextEntry objects are equal.
        return -430847831;
    }

    @Override
    public final String toString() {
        return "Saisie";
    }
}
