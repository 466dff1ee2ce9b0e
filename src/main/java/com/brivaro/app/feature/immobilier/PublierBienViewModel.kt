package com.brivaro.app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.data.immobilier.ModelePublication
import app.maps.SearchInput
import com.brivaro.app.domain.immobilier.AgenceQuiPublie
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.ClientDuBien
import com.brivaro.app.domain.immobilier.CommunsAnnonce
import com.brivaro.app.domain.immobilier.Conversion
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.TYPES_OFFRE
import com.brivaro.app.domain.immobilier.EtapePublication
import com.brivaro.app.domain.immobilier.Saisi
import com.brivaro.app.domain.immobilier.champVisible
import com.brivaro.app.domain.immobilier.champs
import com.brivaro.app.domain.immobilier.convertir
import com.brivaro.app.domain.immobilier.lireMontantSaisi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The publication wizard's input: the type, the model's fields, the place and the listing. */
data class PublierBienState(
    val etape: EtapePublication = EtapePublication.TYPE,
    val typeBien: String = "appartement",
    val typeOffre: String? = "vente",
    val modele: ModelePublication? = null,
    val saisies: Map<String, String> = emptyMap(),
    val erreur: String? = null,
    val envoi: Boolean = false,
    val bienPublie: BienImmobilier? = null,
    /** How the wizard was opened ([PublierBienViewModel.charger]); « vente » allows a sale only. */
    val mode: String? = null,
    /** The place picked on the map and the fields every listing has (glue `ReferenceDispatcher` 0). */
    val lieu: SearchInput? = null,
    val communs: CommunsAnnonce = CommunsAnnonce(),
    /** The offers each property type takes. */
    val catalogue: Map<String, List<ChoixImmo>> = TYPES_BIEN.associate { it.cle to TYPES_OFFRE },
    /** Cleared with the model when the type changes; nothing fills them yet. */
    val tarification: String? = null,
    val apercu: String? = null,
    /** The wizard's notice (glue `app.ui.screens.ActionReference` 22, 23), each faulty field's error and whether they show. */
    val message: String? = null,
    val erreurs: Map<String, String> = emptyMap(),
    val afficherErreurs: Boolean = false,
    /** The client a property is listed for ([estPourUnClient]), all the model's fields asked ([modeAvance]), the listing's analysis. */
    val client: ClientDuBien = ClientDuBien(),
    val modeAvance: Boolean = false,
    val analyse: AnalyseAnnonce? = null,
    /** The agency publishing (glue `app.agence.screens.ScreenLambda` 27's subtitle); nothing fills it yet. */
    val agence: AgenceQuiPublie? = null,
) {
    /** Opened as « client »: the property is listed for a client, whose fields are asked. */
    fun estPourUnClient() = mode == "client"

    /** The offer picked and the model's fields as typed, under the names the wizard's rules read. */
    val codeOffre get() = typeOffre
    val champs: Map<String, Saisi> get() = saisies.mapValues { Saisi.Texte(it.value) }

    fun venteImposee() = mode == "vente"

    /** The step shown, under the name the wizard's back action reads. */
    val etapeCourante get() = etape

    /** The place set on the map (latitude, longitude), once both are read. */
    val location: Pair<Double, Double>?
        get() {
            val (lat, lon) = listOf("latitude", "longitude").map { saisies[it]?.trim()?.replace(',', '.')?.toDoubleOrNull() }
            return if (lat != null && lon != null) lat to lon else null
        }

    /** A call running, under the name the wizard's publish action reads (glue `app.ui.screens.ActionReference` 22). */
    val enCours get() = envoi
    val publicationEnCours get() = envoi

    /** Published for a client (glue `app.agence.screens.ScreenLambda` 27's title). */
    fun pourClient() = estPourUnClient()

    /** The model's fields as typed, as the characteristics step shows them (glue `ScreenLambda`). */
    val valeurs get() = champs
}

/** What an analysis of the listing suggests; nothing fills it yet. */
data class AnalyseAnnonce(val titreSuggere: String? = null)

/** The 5-step publication of a listing: type, characteristics, place, listing, summary. */
class PublierBienViewModel(private val api: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(PublierBienState())

    /** The state under the name the glue gives it. */
    val etat get() = state

    fun charger(annonceId: String?, mode: String?) {
        if (annonceId == null) state.value = PublierBienState(mode = mode)
    }

    fun choisirType(typeBien: String, typeOffre: String?) = state.update { it.copy(typeBien = typeBien, typeOffre = typeOffre, modele = null) }

    fun changerVille(ville: String) = saisir("ville", ville)

    /** A characteristic changed, kept as the text the wizard reads (a choice its value, several joined by commas, yes / no). */
    fun modifierChamp(cle: String, saisi: Saisi) = saisir(cle, when (saisi) {
        is Saisi.Texte -> saisi.texte
        is Saisi.Choix -> saisi.valeur.orEmpty()
        is Saisi.Multiple -> saisi.valeurs.joinToString(",")
        is Saisi.OuiNon -> saisi.valeur?.let { if (it) "oui" else "non" }.orEmpty()
    })

    /** The place picked ([PublierBienState.lieu], [PublierBienState.communs]) into the fields sent; [recharger] reads the type's model again. */
    fun actualiser(recharger: Boolean) {
        val s = state.value
        val c = s.communs
        val champs = listOfNotNull(c.lieu.trim().takeIf { it.isNotEmpty() }?.let { "adresse" to it },
            c.latitude?.let { "latitude" to it.toString() }, c.longitude?.let { "longitude" to it.toString() })
        state.update { it.copy(saisies = it.saisies + champs) }
        if (recharger && s.modele != null) chargerModele(s)
    }

    /** The listing's common fields changed by [maj] (a field setter such as `ValueUpdater` 19, the title). */
    fun modifier(maj: (Any?) -> Any?) = state.update { it.copy(communs = maj(it.communs) as CommunsAnnonce) }

    fun saisir(cle: String, valeur: String) = state.update { it.copy(saisies = it.saisies + (cle to valeur), erreur = null) }

    fun retourEtapePrecedente() = state.update { it.copy(etape = it.etape.precedente, erreur = null) }

    /** [retourEtapePrecedente] under the name the wizard's back action calls (glue `app.ui.screens.ActionReference` 21). */
    fun etapePrecedente() = retourEtapePrecedente()

    /** Back to [etape], a step already passed (glue `ReferenceRouter`'s last branch); a later one is reached by [suivant]. */
    fun selectEtape(etape: EtapePublication) = state.update { if (etape <= it.etape) it.copy(etape = etape, erreur = null) else it }

    /** Back from a step after the first (glue `FilActionRunner` 23). */
    fun goBack() = retourEtapePrecedente()

    private fun texte(cle: String) = state.value.saisies[cle].orEmpty().trim()

    /** The model's visible fields as JSON, or the first refusal. */
    private fun caracteristiques(s: PublierBienState): Result<Map<String, JsonElement>> {
        val modele = s.modele ?: return Result.success(emptyMap())
        val saisies = s.saisies.mapValues { Saisi.Texte(it.value) as Saisi }
        val json = LinkedHashMap<String, JsonElement>()
        for (champ in champs(modele).filter { champVisible(it, saisies) }) {
            when (val c = convertir(champ, saisies[champ.cle])) {
                is Conversion.Valeur -> json[champ.cle] = c.json
                is Conversion.Illisible -> return Result.failure(IllegalArgumentException(c.message))
                Conversion.Vide -> Unit
            }
        }
        return Result.success(json)
    }

    /** Checks the current step, then goes to the next one; the last one publishes. */
    fun suivant() {
        val s = state.value
        val refus: String? = when (s.etape) {
            EtapePublication.TYPE -> if (s.typeOffre == null) "Le type d'offre est requis." else { chargerModele(s); return }
            EtapePublication.CARACTERISTIQUES -> caracteristiques(s).exceptionOrNull()?.message
            EtapePublication.LOCALISATION -> "La région est requise.".takeIf { texte("region").isEmpty() }
            EtapePublication.ANNONCE -> when {
                texte("titre").isEmpty() -> "Le titre de l'annonce est requis."
                lireMontantSaisi(texte("prix")) == null -> "Le prix doit être un montant supérieur à zéro."
                else -> null
            }
            EtapePublication.RECAPITULATIF -> { publier(s); return }
        }
        state.update { if (refus != null) it.copy(erreur = refus) else it.copy(etape = it.etape.suivante, erreur = null) }
    }

    /** Reads the model of [typeBien] offered as [typeOffre] (glue `ReferenceDispatcher` 1: `ChargementOffre`). */
    internal suspend fun modele(typeBien: String, typeOffre: String) = api.modelePublication(typeBien, typeOffre)

    private fun chargerModele(s: PublierBienState) = screenModelScope.launch {
        val offre = s.typeOffre ?: return@launch
        state.update { it.copy(envoi = true) }
        val result = api.modelePublication(s.typeBien, offre)
        state.update {
            if (result is SuccessResult) it.copy(envoi = false, modele = result.data, etape = if (it.etape == EtapePublication.TYPE) it.etape.suivante else it.etape, erreur = null)
            else it.copy(envoi = false, erreur = result.errorMessage)
        }
    }

    private fun publier(s: PublierBienState) {
        if (s.envoi) return
        val corps = LinkedHashMap<String, JsonElement>(caracteristiques(s).getOrDefault(emptyMap()))
        corps["prix"] = JsonPrimitive(lireMontantSaisi(texte("prix")))
        for (cle in listOf("titre", "description", "region", "ville", "quartier", "adresse")) texte(cle).takeIf { it.isNotEmpty() }?.let { corps[cle] = JsonPrimitive(it) }
        for (cle in listOf("latitude", "longitude")) texte(cle).replace(',', '.').toDoubleOrNull()?.let { corps[cle] = JsonPrimitive(it) }
        screenModelScope.launch { publier(s, JsonObject(corps)) }
    }

    /** Sends listing [corps] as [s]'s type and offer; the wizard closes once it is published. */
    suspend fun publier(s: PublierBienState, corps: JsonObject) {
        if (state.value.envoi) return
        state.update { it.copy(envoi = true, erreur = null, message = null) }
        val result = api.publierBien(JsonObject(corps + mapOf("type_bien" to JsonPrimitive(s.typeBien), "type_offre" to JsonPrimitive(s.typeOffre))))
        state.update { if (result is SuccessResult) it.copy(envoi = false, bienPublie = result.data) else it.copy(envoi = false, erreur = result.errorMessage) }
    }

}
