/*
 * Holds the driver's inter-city trip publication form in one MutableStateFlow that every setter
 * rewrites through maj. initialiser runs in the screen-model scope and fills the vehicle fields
 * from the one the driver has saved. publier takes a snapshot of the state and builds the request
 * body from it. It then sets envoi and launches the call. When the call returns, it stores the
 * published trip, the error message and the KYC flag that NetworkErrors derives from the result.
 */
package app.transport.interurbain

import app.math.NetworkErrors
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.transport.HttpClientHolder
import com.brivaro.app.data.transport.fetchMonVehicule
import com.brivaro.app.data.transport.publishTrajet
import com.brivaro.app.domain.transport.ArretTrajet
import com.brivaro.app.domain.transport.CorpsPublicationTrajet
import com.brivaro.app.domain.transport.CorpsVehiculeTrajet
import com.brivaro.app.domain.transport.PreferencesTrajet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Erreur de saisie d'un champ du formulaire de trajet. */
class ErreurSaisieTrajet(val champ: String, val message: String)

/** Formulaire de publication d'un trajet inter-urbain (chauffeur). */
class FormulaireHandler(val repository: HttpClientHolder) : ScreenModel {
    /** Set by ScreenModelStarter before its first launch. */
    @JvmField var started = false

    /**
     * FormulaireTrajet and PublicationTrajetState are built from positional arguments, so the
     * order here must match their constructors.
     */
    val state = MutableStateFlow(
        PublicationTrajetState(
            FormulaireTrajet("", "", "", "", "", null, "", "", 1, "", "", "", "", "", PreferencesTrajet(), ""),
            false, null, false, emptyList(), false, null, false, null,
        ),
    )

    /**
     * Every setter below goes through maj. Each change is then one atomic update of the whole
     * state that leaves the other fields as they are.
     */
    private fun maj(change: (FormulaireTrajet) -> FormulaireTrajet) = state.update { it.copy(formulaire = change(it.formulaire)) }
    fun changerDepart(ville: String) = maj { it.copy(departVille = ville) }
    fun changerArrivee(ville: String) = maj { it.copy(arriveeVille = ville) }
    /**
     * depart and destination call changerDepart and changerArrivee under other names.
     */
    fun depart(ville: String) = changerDepart(ville)
    fun destination(ville: String) = changerArrivee(ville)
    fun lieuDepart(lieu: String) = maj { it.copy(departLieu = lieu) }
    fun lieuArrivee(lieu: String) = maj { it.copy(arriveeLieu = lieu) }
    /**
     * Stops stay one comma-separated string until publier splits it.
     */
    fun arretIntermediaire(arrets: String) = maj { it.copy(arrets = arrets) }
    fun choisirJour(jour: kotlinx.datetime.LocalDate?) = maj { it.copy(jour = jour) }
    fun changerPlaces(places: Int) = maj { it.copy(places = places) }
    fun changerFemmesSeulement(oui: Boolean) = maj { it.copy(preferences = it.preferences.copy(femmesSeulement = oui)) }

    /** Pré-remplit le véhicule avec celui que le chauffeur a enregistré, s'il en a un. */
    suspend fun initialiser() {
        // A failed or network-error fetch changes nothing, so the form keeps whatever was already
        // typed.
        val vehicule = safeApiCall { repository.fetchMonVehicule() }
        if (vehicule is SuccessResult) state.update {
            // A null couleur from the saved vehicle becomes empty text.
            val v = vehicule.data
            it.copy(
                formulaire = it.formulaire.copy(marque = v.marque, modele = v.modele, plaque = v.plaque, couleur = v.couleur.orEmpty()),
                vehiculeConnu = true,
            )
        }
    }

    /** Publie le trajet saisi ; les arrêts sont des villes séparées par des virgules. */
    fun publier() {
        val current = state.value
        // Refuses a second submission while a request is running, and any submission once a trip
        // is published.
        if (current.envoi || current.publie != null) return
        val f = current.formulaire
        // An unreadable price stops here with an error and no request. For example, "12 000" or a
        // blank field both give null, while " 15000 " gives 15000.0.
        val prix = f.prixParPlace.trim().toDoubleOrNull() ?: return state.update { it.copy(erreur = "Indiquez le prix par place.") }
        // Stops typed as "Kindia, , Mamou" become two ArretTrajet entries. A missing day is sent
        // as an empty string, and a blank colour is sent as null.
        val corps = CorpsPublicationTrajet(
            f.departVille.trim(), f.departLieu.trim(), f.arriveeVille.trim(), f.arriveeLieu.trim(),
            f.arrets.split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { ArretTrajet(ville = it) },
            f.jour?.toString().orEmpty(), f.heureDepart, f.places, prix,
            CorpsVehiculeTrajet(f.marque, f.modele, f.plaque, f.couleur.ifBlank { null }),
            f.preferences, f.description,
        )
        // envoi is set before the launch, so the guard above already refuses a tap that comes
        // before the coroutine runs. This line also clears the previous error and KYC flag.
        state.update { it.copy(envoi = true, erreur = null, palierKyc = false) }
        screenModelScope.launch {
            val result = safeApiCall { repository.publishTrajet(corps) }
            // On failure publie stays null, so the form can be sent again once envoi drops.
            state.update {
                it.copy(
                    envoi = false,
                    publie = (result as? SuccessResult)?.data,
                    erreur = NetworkErrors.errorMessage(result),
                    palierKyc = NetworkErrors.isKycLimitReached(result),
                )
            }
        }
    }
}
