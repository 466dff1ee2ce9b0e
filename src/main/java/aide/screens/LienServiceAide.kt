/*
 * Pairs a target Voyager screen with a display label and gives the pair value equality, so two
 * links match only when both their label and their screen are equal.
 */
package aide.screens

import cafe.adriel.voyager.core.screen.Screen

class LienServiceAide(val cible: Screen, val libelle: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LienServiceAide) return false
        if (libelle != other.libelle) return false
        if (cible != other.cible) return false
        return true
    }

    /**
     * The hash mixes both fields, so links that are equal under equals always produce the same
     * hash.
     */
    override fun hashCode(): Int = cible.hashCode() + libelle.hashCode() * 31

    override fun toString(): String = "LienServiceAide(libelle=$libelle, cible=$cible)"
}
