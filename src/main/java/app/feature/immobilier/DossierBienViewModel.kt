package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import app.result.valueOrNull
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.CorpsDocumentParAdresse
import com.brivaro.app.domain.immobilier.Saisi
import com.brivaro.app.domain.immobilier.SaisieFicheBien
import com.brivaro.app.domain.immobilier.saisieDepuis
import immobilier.DossierBienState
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** The owner's page of a property: its documents, the estimate and the proposed description. */
class DossierBienViewModel(val api: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(DossierBienState())

    /** The form actions' name for [state]. */
    val etat: MutableStateFlow<DossierBienState> get() = state

    /** Reads the listing and its documents again; [closeModal] closes the add-document dialog. */
    suspend fun refresh(annonceId: String, closeModal: Boolean = false) {
        state.update { it.copy(chargement = true, erreur = null, modaleOuverte = it.modaleOuverte && !closeModal) }
        val bien = api.bien(annonceId)
        val documents = api.documents(annonceId)
        state.update {
            it.copy(
                chargement = false,
                bien = bien.valueOrNull ?: it.bien,
                erreur = bien.errorMessage,
                documents = documents.valueOrNull ?: it.documents,
                documentsErreur = documents.errorMessage,
            )
        }
    }

    /** Applies [changement] to the preparation's options (glue `ReferenceRouter` 28). */
    fun updateOptions(changement: (OptionsPreparation) -> OptionsPreparation) = state.update { it.copy(options = changement(it.options)) }

    fun ouvrirModale(ouverte: Boolean) = state.update { it.copy(modaleOuverte = ouverte, erreur = null) }

    /** Runs [action] through [confirmAnnonce]: its message or refusal is shown, then the page reloads. */
    fun lancer(bienId: String, closeAfterReload: Boolean, onSuccess: (() -> Unit)?, action: suspend () -> Pair<String?, String?>) {
        screenModelScope.launch { confirmAnnonce(action, onSuccess, closeAfterReload, bienId) }
    }

    fun supprimerDocument(bienId: String, documentId: String) = lancer(bienId, false, null, immobilier.FinanceSections(this, documentId))

    /** A removal confirmed on the page (glue evralin `ScreenActionLambda` 22, 23): a photo's closes the sheet once reloaded, as [retirerPhoto]. */
    fun runAction(bienId: String, isMedia: Boolean, @Suppress("UNUSED_PARAMETER") documentId: String?, onDeleted: suspend () -> Pair<String?, String?>) =
        lancer(bienId, isMedia, null, onDeleted)

    fun estimer(bienId: String) {
        state.update { it.copy(estimationEnCours = true, estimationErreur = null) }
        screenModelScope.launch {
            val r = api.estimer(bienId)
            state.update { it.copy(estimationEnCours = false, estimation = r.valueOrNull ?: it.estimation, estimationErreur = r.errorMessage) }
        }
    }

    fun chargerDescriptionProposee(bienId: String) {
        screenModelScope.launch { loadDescriptionProposee(bienId) }
    }

    /** Adds a photo by its https address; [vider] empties the card's fields once it is added. */
    fun ajouterPhoto(bienId: String, url: String, legende: String, vider: () -> Unit) = lancer(bienId, true, vider) {
        val r = api.ajouterMedia(bienId, com.brivaro.app.data.immobilier.CorpsMediaBien(url = url.trim(), legende = legende.trim().ifBlank { null }))
        Pair(if (r is SuccessResult) "Photo ajoutée." else null, r.errorMessage)
    }

    fun retirerPhoto(bienId: String, mediaId: String) = lancer(bienId, true, null, immobilier.AutoDebitFrequency(this, bienId, mediaId))

    /** Reads the listing's form: its publication model and its stored values, typed into the form to edit it. */
    suspend fun chargerFiche(bienId: String) {
        val fiche = api.ficheBien(bienId).valueOrNull ?: return
        val modele = api.modelePublication(fiche.bien.typeBien, fiche.bien.typeOffre).valueOrNull ?: return
        state.update { it.copy(modele = modele, ficheJson = fiche.valeurs, saisie = saisieDepuis(modele, fiche.valeurs), erreursSaisie = emptyMap()) }
    }

    fun modifierSaisie(changement: SaisieFicheBien.() -> SaisieFicheBien) = state.update { s -> s.copy(saisie = s.saisie?.changement()) }

    fun saisirChamp(cle: String, valeur: Saisi) = modifierSaisie { copy(champs = champs + (cle to valeur)) }

    /** Sends the changed fields ([corps]); once saved, the form is read again from what is stored, while the action runs. */
    suspend fun enregistrerModification(bienId: String, corps: JsonObject) {
        state.update { it.copy(erreursSaisie = emptyMap()) }
        confirmAnnonce({
            val r = api.modifierBien(bienId, corps)
            if (r is SuccessResult) chargerFiche(bienId)
            Pair(if (r is SuccessResult) "Fiche enregistrée." else null, r.errorMessage)
        }, null, true, bienId)
    }

    /** Drops what was typed: the form goes back to the stored values; [retour] leaves the page too. */
    fun supprimerBrouillon(bienId: String, retour: Boolean) = state.update { s ->
        val modele = s.modele
        val brut = s.ficheJson
        s.copy(saisie = if (modele != null && brut != null) saisieDepuis(modele, brut) else s.saisie, erreursSaisie = emptyMap(), erreur = null, quitter = retour)
    }

    /** The listing's next days free or taken (the short-stay calendar). */
    suspend fun chargerDisponibilites(bienId: String) {
        state.update { it.copy(chargementDisponibilites = true) }
        val r = api.disponibilites(bienId)
        state.update { it.copy(chargementDisponibilites = false, disponibilites = r.valueOrNull ?: it.disponibilites, erreur = r.errorMessage ?: it.erreur) }
    }

    /** Puts the proposed text in the listing's description. */
    fun reprendreDescription(bienId: String, texte: String) = lancer(bienId, true, null) {
        val r = api.modifierBien(bienId, buildJsonObject { put("description", JsonPrimitive(texte)) })
        Pair(if (r is SuccessResult) "Description mise à jour." else null, r.errorMessage)
    }
}

/** The add-by-address action of [app.immobilier.screens.DocumentSubmitAction] (mode 1). */
fun DocumentLinkSubmit(vm: DossierBienViewModel, bienId: String, type: String, nom: String, adresse: String, unused: Any?): suspend () -> Pair<String?, String?> = {
    val r = vm.api.ajouterDocument(bienId, CorpsDocumentParAdresse(type, nom.trim(), adresse.trim()))
    Pair(if (r is SuccessResult) "Document ajouté." else null, r.errorMessage)
}

/** The upload action of [app.immobilier.screens.DocumentSubmitAction] (mode 0). */
fun DocumentUpload(vm: DossierBienViewModel, bienId: String, type: String, nom: String, mime: String, octets: ByteArray, unused: Any?): suspend () -> Pair<String?, String?> = {
    val r = vm.api.televerserDocument(bienId, type, nom.trim(), octets, mime)
    Pair(if (r is SuccessResult) "Document téléversé." else null, r.errorMessage)
}
