/*
 * Immutable solid colour holding a single ARGB long. Equality, hashing and the text form all
 * derive from that one field, so two instances built from the same value are interchangeable as
 * map keys.
 */
package app.intro;

/** Couleur unie, en ARGB. */
public final class ArgbColor implements DiasporaApi {
    public final long argb;

    public ArgbColor(long argb) {
        this.argb = argb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArgbColor)) {
            return false;
        }
        return this.argb == ((ArgbColor) obj).argb;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.argb);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Uni(argb=").append(this.argb).append(")").toString();
    }
}
