package app.intro;

/**
 * Palette fixe de la scene : toutes les couleurs sont des constantes ARGB,
 * d'ou des instances toutes egales entre elles.
 */
public final class ScenePalette {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScenePalette)) {
            return false;
        }
        // There are no fields, so any two instances are equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // Built only from constants, so every instance gets the same hash, as equals requires.
        int hash = (((Long.hashCode(4282376860L)
                * 31 + Long.hashCode(4279341660L)) * 31 + Long.hashCode(4294961576L)) * 31 + Long.hashCode(4294286859L)) * 31;
        return Long.hashCode(4294959979L) + hash;
    }

    @Override
    public final String toString() {
        return "CouleursScene(lueur=4282376860, encreSurClair=4279341660, encreSurSombre=4294961576, satelliteSurClair=4294286859, satelliteSurSombre=4294959979)";
    }

}
