/*
 * Pairs two lists, champs and partages, into one value compared by content. Two instances are
 * equal when both lists are equal, and hashCode and toString are built from the same two lists.
 * The lists are kept by reference, so later changes to them show through all three methods.
 */
package app.ui.composables;

import java.util.ArrayList;

public final class EtatPartages {
    public final ArrayList champs;
    public final ArrayList partages;

    /**
     * Both lists must be non-null, since equals, hashCode and toString call methods on them.
     */
    public EtatPartages(ArrayList champs, ArrayList partages) {
        this.champs = champs;
        this.partages = partages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof EtatPartages)) {
            return false;
        }
        EtatPartages etatPartages = (EtatPartages) obj;
        if (this.champs.equals(etatPartages.champs) && this.partages.equals(etatPartages.partages)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is champs.hashCode() * 31 + partages.hashCode(), consistent with equals; list
        // hashes 2 and 5 give 67.
        return this.partages.hashCode() + (this.champs.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EtatPartages(champs=");
        sb.append(this.champs);
        sb.append(", partages=");
        return sb.append(this.partages).append(")").toString();
    }
}
