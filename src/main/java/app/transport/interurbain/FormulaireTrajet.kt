/*
 * Bundles trip form input, mostly as strings plus a nullable date, and exposes read-only aliases
 * that return the same fields under other names.
 */
package app.transport.interurbain

import com.brivaro.app.domain.transport.PreferencesTrajet
import kotlinx.datetime.LocalDate

/** Valeurs brutes saisies dans le formulaire de trajet. */
data class FormulaireTrajet(
    val departVille: String, val arriveeVille: String,
    val departLieu: String, val arriveeLieu: String,
    val arrets: String,
    val jour: LocalDate?, val heureDepart: String, val heureArrivee: String,
    val places: Int, val prixParPlace: String,
    val marque: String, val modele: String, val couleur: String, val plaque: String,
    val preferences: PreferencesTrajet,
    val description: String,
) {
    val depart: String get() = departVille
    val arrivee: String get() = arriveeVille
    /**
     * destination and arrivee both return arriveeVille, so either name reads the same value.
     */
    val destination: String get() = arriveeVille
    val lieuDepart: String get() = departLieu
    val lieuArrivee: String get() = arriveeLieu
    val villesArret: String get() = arrets
    /**
     * Read from preferences on each access rather than stored in this class.
     */
    val femmesSeulement: Boolean get() = preferences.femmesSeulement
}
