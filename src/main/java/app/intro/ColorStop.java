/*
 * Immutable gradient stop that pairs a float position with an ARGB colour; equals, hashCode and
 * toString are value-based over both fields.
 */
package app.intro;

/** Arret de degrade : une position et une couleur ARGB. */
public final class ColorStop {
    public final float position;
    public final long argb;

    public ColorStop(float position, long argb) {
        this.position = position;
        this.argb = argb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorStop)) {
            return false;
        }
        ColorStop colorStop = (ColorStop) obj;
        // Float.compare is used instead of == so that a NaN position equals itself and 0.0f
        // differs from -0.0f, which keeps equals consistent with Float.hashCode below.
        return Float.compare(this.position, colorStop.position) == 0 && this.argb == colorStop.argb;
    }

    @Override
    public final int hashCode() {
        int iHashCode = Float.hashCode(this.position);
        return Long.hashCode(this.argb) + (iHashCode * 31);
    }

    @Override
    public final String toString() {
        return "Arret(position=" + this.position + ", argb=" + this.argb + ")";
    }

}
