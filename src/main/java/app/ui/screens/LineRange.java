/*
 * Value of three ints, ligne, debut and fin, with field-wise equals, hashCode and toString;
 * nothing checks that debut and fin are ordered or non-negative.
 */
package app.ui.screens;

import app.actions.ComposeUtils;

public final class LineRange {
    public final int ligne;
    public final int debut;
    public final int fin;

    public LineRange(int i, int i2, int i3) {
        this.ligne = i;
        this.debut = i2;
        this.fin = i3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineRange)) {
            return false;
        }
        LineRange roleEtiquette = (LineRange) obj;
        return this.ligne == roleEtiquette.ligne && this.debut == roleEtiquette.debut && this.fin == roleEtiquette.fin;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so (1, 2, 3) hashes to (1*31 + 2)*31 + 3 =
        // 1026.
        return Integer.hashCode(this.fin) + (Integer.hashCode(this.ligne) * 31 + Integer.hashCode(this.debut)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Plage(ligne=");
        sb.append(this.ligne);
        sb.append(", debut=");
        sb.append(this.debut);
        sb.append(", fin=");
        // The last field and the closing parenthesis go through ComposeUtils.appendIntString,
        // whose string is returned.
        return ComposeUtils.appendIntString(sb, this.fin, ")");
    }
}
