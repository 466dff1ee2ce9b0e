/*
 * Describes key settings as an alias, a validity in seconds and two flags, with two predefined
 * instances and the list TOUTES holding both. equals, hashCode and toString cover the four fields;
 * hashCode and toString also include a fixed true value that no field stores.
 */
package app.ui.screens;

import app.ui.composables.ComposeStateHelper;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class KeyPolicy {
    /**
     * Holds ENVELOPPE then PRESENTATION, in that order, built in the static block after both
     * constants exist.
     */
    public static final List TOUTES;
    public static final KeyPolicy ENVELOPPE;
    public static final KeyPolicy PRESENTATION;
    public final String alias;
    public final int validiteSecondes;
    public final boolean authentificationRequise;
    public final boolean invalideeParNouvelleBiometrie;

    static {
        // ENVELOPPE has validiteSecondes 0, with authentificationRequise and
        // invalideeParNouvelleBiometrie both false.
        KeyPolicy enveloppe = new KeyPolicy("brivaro_id_enveloppe_v1", 0, false, false);
        ENVELOPPE = enveloppe;
        // PRESENTATION has validiteSecondes -1, with both flags true.
        KeyPolicy presentation = new KeyPolicy("brivaro_dic_presentation_v1", -1, true, true);
        PRESENTATION = presentation;
        TOUTES = CollectionsKt.listOf(new KeyPolicy[]{enveloppe, presentation});
    }

    /**
     * Argument order is alias, validiteSecondes, authentificationRequise,
     * invalideeParNouvelleBiometrie; nothing checks the values.
     */
    public KeyPolicy(String str, int i, boolean z, boolean z2) {
        this.alias = str;
        this.authentificationRequise = z;
        this.validiteSecondes = i;
        this.invalideeParNouvelleBiometrie = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyPolicy)) {
            return false;
        }
        KeyPolicy other = (KeyPolicy) obj;
        return this.alias.equals(other.alias) && this.authentificationRequise == other.authentificationRequise && this.validiteSecondes == other.validiteSecondes && this.invalideeParNouvelleBiometrie == other.invalideeParNouvelleBiometrie;
    }

    public final int hashCode() {
        // The Boolean.hashCode(true) term is the same for every instance, so it shifts all hashes
        // equally and does not change which instances collide.
        return Boolean.hashCode(this.invalideeParNouvelleBiometrie) + (((this.alias.hashCode() * 31 + Boolean.hashCode(this.authentificationRequise)) * 31 + Integer.hashCode(this.validiteSecondes)) * 31 + Boolean.hashCode(true)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PolitiqueCle(alias=");
        sb.append(this.alias);
        sb.append(", authentificationRequise=");
        sb.append(this.authentificationRequise);
        sb.append(", validiteSecondes=");
        sb.append(this.validiteSecondes);
        sb.append(", strongBoxSiDisponible=true, invalideeParNouvelleBiometrie=");
        return ComposeStateHelper.appendBooleanString(sb, this.invalideeParNouvelleBiometrie, ")");
    }
}
