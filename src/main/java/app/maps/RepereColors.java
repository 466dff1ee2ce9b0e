/*
 * Immutable value holding three colour values, fond, texte and contour, with value-style equality.
 * equals compares each field through Color.equals_impl0, and hashCode combines them with a
 * multiply-by-31 chain. toString renders "DessinRepere(fond=…, texte=…, contour=…)" using Color's
 * own string form.
 */
package app.maps;

import app.actions.ComposeUtils;

import app.camera2.ScreenKeyBuilder;

import app.ui.compat.Color;

public final class RepereColors {
    public final long background;
    public final long text;
    public final long outline;

    public RepereColors(long fond, long texte, long contour) {
        this.background = fond;
        this.text = texte;
        this.outline = contour;
    }

    @Override
    public final String toString() {
        String backgroundName = Color.toString_impl(this.background);
        String textName = Color.toString_impl(this.text);
        String outlineName = Color.toString_impl(this.outline);
        return ComposeUtils.appendTwoStrings(ScreenKeyBuilder.builderOf("DessinRepere(fond=", backgroundName, ", texte=", textName, ", contour="), outlineName, ")");
    }

    @Override
    public final int hashCode() {
        // The result is (hash(background) × 31 + hash(text)) × 31 + hash(outline). For example,
        // hashes 1, 2 and 3 give (31 + 2) × 31 + 3 = 1026.
        return Color.hashCode_impl(this.outline)
                + (Color.hashCode_impl(this.background) * 31 + Long.hashCode(this.text)) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepereColors)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Color.equals_impl0(this.background, ((RepereColors)obj).background)) {
            return false;
        }
        if (!Color.equals_impl0(this.text, ((RepereColors)obj).text)) {
            return false;
        }
        if (!Color.equals_impl0(this.outline, ((RepereColors)obj).outline)) {
            return false;
        }
        return true;
    }
}
