/*
 * Immutable value holding four ints: gauche, haut, largeur and hauteur. Equality and hashing use
 * all four fields.
 */
package app.ui.screens;

public final class Rect2 {
    public final int gauche;
    public final int haut;
    public final int largeur;
    public final int hauteur;

    public Rect2(int gauche, int haut, int largeur, int hauteur) {
        this.gauche = gauche;
        this.haut = haut;
        this.largeur = largeur;
        this.hauteur = hauteur;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rect2)) {
            return false;
        }
        Rect2 rect2 = (Rect2) obj;
        // Any single differing field makes two instances unequal. Equal instances always give
        // equal hashCode values.
        if (this.gauche != rect2.gauche || this.haut != rect2.haut || this.largeur != rect2.largeur || this.hauteur != rect2.hauteur) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order gauche, haut, largeur, hauteur with multiplier 31. For (1,
        // 2, 3, 4): ((1*31+2)*31+3)*31+4 = 31810.
        return Integer.hashCode(this.hauteur) + ((Integer.hashCode(this.gauche) * 31 + Integer.hashCode(this.haut)) * 31 + Integer.hashCode(this.largeur)) * 31;
    }

    @Override
    public final String toString() {
        // For (1, 2, 3, 4) the output reads Rect(gauche=1, haut=2, largeur=3, hauteur=4); the
        // prefix is Rect, not the class name.
        StringBuilder sb = new StringBuilder("Rect(gauche=");
        sb.append(this.gauche);
        sb.append(", haut=");
        sb.append(this.haut);
        sb.append(", largeur=");
        sb.append(this.largeur);
        sb.append(", hauteur=");
        return sb.append(this.hauteur).append(")").toString();
    }
}
