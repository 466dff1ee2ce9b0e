/*
 * Immutable pair of an int label id and a minute count, with value equality over both fields.
 */
package app.ui.composables;

import app.actions.ComposeUtils;

public final class DurationInfo {
    public final int label;
    public final int minutes;

    public DurationInfo(int label, int minutes) {
        this.label = label;
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DurationInfo)) {
            return false;
        }
        DurationInfo duree = (DurationInfo) other;
        int label = duree.label;
        if (this.label != label) {
            return false;
        }
        return minutes == duree.minutes;
    }

    @Override
    public final int hashCode() {
        int iCone = Integer.hashCode(label) * 31;
        // Equals label * 31 + minutes because Integer.hashCode is the identity; label 2 with 15
        // minutes gives 62 + 15 = 77, so different pairs can share a hash.
        return Integer.hashCode(minutes) + iCone;
    }

    @Override
    public final String toString() {
        return ComposeUtils.appendIntString(new StringBuilder("Duree(libelle=").append(label).append(", minutes="), minutes,
                ")");
    }
}
