/*
 * Immutable snapshot of the intro scene at one instant: the logo's ripple values, a list of
 * orbits, five floats and a boolean. Equality and hashing are value-based over every field, so two
 * frames computed from the same inputs compare equal. toString builds the text field by field and
 * finishes with ComposeStateHelper.appendBooleanString.
 */
package app.intro;

import app.ui.composables.ComposeStateHelper;

import java.util.ArrayList;

/** L'image de l'Intro a un instant donne. */
public final class ImageIntro {
    public final RippleValues logo;
    /**
     * Raw list whose element equality drives equals and hashCode, so mutating it after
     * construction changes this object's hash.
     */
    public final ArrayList orbites;
    public final float lueur;
    public final float poussiere;
    public final float horloge;
    public final float sortie;
    public final float eclat;
    public final boolean reduit;

    public ImageIntro(RippleValues logo, ArrayList orbites, float lueur, float poussiere, float horloge, float sortie, float eclat, boolean reduit) {
        this.logo = logo;
        this.orbites = orbites;
        this.lueur = lueur;
        this.poussiere = poussiere;
        this.horloge = horloge;
        this.sortie = sortie;
        this.eclat = eclat;
        this.reduit = reduit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageIntro)) {
            return false;
        }
        ImageIntro imageIntro = (ImageIntro) obj;
        // logo and orbites are dereferenced directly, so a null in either field of this instance
        // makes equals throw. The floats go through Float.compare to stay consistent with
        // Float.hashCode.
        return this.logo.equals(imageIntro.logo) && this.orbites.equals(imageIntro.orbites) && Float.compare(this.lueur, imageIntro.lueur) == 0 && Float.compare(this.poussiere, imageIntro.poussiere) == 0 && Float.compare(this.horloge, imageIntro.horloge) == 0 && Float.compare(this.sortie, imageIntro.sortie) == 0 && Float.compare(this.eclat, imageIntro.eclat) == 0 && this.reduit == imageIntro.reduit;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain in the field order logo, orbites, lueur, poussiere,
        // horloge, sortie, eclat, and adds reduit last, after the final multiplication.
        return Boolean.hashCode(this.reduit) + ((((((this.orbites.hashCode() + this.logo.hashCode() * 31) * 31 + Float.hashCode(this.lueur)) * 31 + Float.hashCode(this.poussiere)) * 31 + Float.hashCode(this.horloge)) * 31 + Float.hashCode(this.sortie)) * 31 + Float.hashCode(this.eclat)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageIntro(logo=");
        sb.append(this.logo);
        sb.append(", orbites=");
        sb.append(this.orbites);
        sb.append(", lueur=");
        sb.append(this.lueur);
        sb.append(", poussiere=");
        sb.append(this.poussiere);
        sb.append(", horloge=");
        sb.append(this.horloge);
        sb.append(", sortie=");
        sb.append(this.sortie);
        sb.append(", eclat=");
        sb.append(this.eclat);
        sb.append(", reduit=");
        return ComposeStateHelper.appendBooleanString(sb, this.reduit, ")");
    }

}
