package app.assistant;

/**
 * Bloc correspondant à un créneau.
 */
public final class SlotBlock extends Comprehension {

    /** Créneau concerné. */
    public final ParameterKind slot;

    /**
     * Crée le bloc du créneau indiqué.
     *
     * @param slot créneau concerné
     */
    public SlotBlock(ParameterKind slot) {

        this.slot = slot;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SlotBlock)) {
            return false;
        }
        SlotBlock other = (SlotBlock) o;
        return slot == other.slot;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if slot is null.
        return slot.hashCode();
    }

    @Override
    public final String toString() {
        return "Bloque(creneau=" + slot + ")";
    }
}
