/*
 * Immutable value holding three int ids, compared and hashed field by field so that equal triples
 * act as the same key.
 */
package app.ui.composables;

import app.actions.ComposeUtils;

public final class DiapoInfo {
    public final int icon;
    public final int title;
    public final int subtitle;

    public DiapoInfo(int icon, int title, int subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiapoInfo)) {
            return false;
        }
        DiapoInfo diapo = (DiapoInfo) other;
        int icon = diapo.icon;
        if (this.icon != icon) {
            return false;
        }
        if (title != diapo.title) {
            return false;
        }
        return subtitle == diapo.subtitle;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is (icon * 31 + title) * 31 +
        // subtitle; icon 1, title 2 and subtitle 3 give 33 * 31 + 3 = 1026.
        int iCone = Integer.hashCode(icon) * 31;
        int bDiapo = (iCone + Integer.hashCode(title)) * 31;
        return Integer.hashCode(subtitle) + bDiapo;
    }

    @Override
    public final String toString() {
        // The last value and the closing text are handed to ComposeUtils.appendIntString.
        return ComposeUtils.appendIntString(new StringBuilder("Diapo(icone=").append(icon).append(", titre=").append(title)
                .append(", sous="), subtitle, ")");
    }
}
