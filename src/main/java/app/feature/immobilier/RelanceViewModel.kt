package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.callbacks.TypeActeCallback
import app.ui.screens.DispatchAction
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.brivaro.app.domain.immobilier.GesteDossier
import com.brivaro.app.domain.immobilier.constatConvention
import com.brivaro.app.domain.immobilier.constatDeclaration
import com.brivaro.app.domain.immobilier.constatSignatures
import com.brivaro.app.domain.immobilier.maPartie

class RelanceViewModel(val repository: ImmobilierRepository): ScreenModel {
    /**
     * Must be set before charger is called; while it is null, charger does nothing.
     */
    var selectedId: String? = null

    val state = MutableStateFlow(DossierAcquisitionState(null, true, null, false, null, null, false, ""))
    val stateFlow = state.asStateFlow()

    /** Lance l’action sur le dossier sélectionné, sauf si aucun n’est choisi ou qu’une action est en cours. */
    fun <T> charger(
        context: suspend (String) -> SimpleHttpClient<T>,
        onError: ((com.brivaro.app.data.immobilier.DossierAcquisition) -> Boolean)? = null,
        s: DispatchAction? = null,
        multiFunction: (com.brivaro.app.data.immobilier.DossierAcquisition, T) -> String?,
    ) {
        // Checked before the id, so a running action blocks even when a dossier is selected;
        // nothing is queued.
        if (state.value.loading) return
        val id = selectedId ?: return
        screenModelScope.launch {
            // Passes the captured id, so changing selectedId afterwards does not affect this run.
            DossierGestureSubmit(this@RelanceViewModel, id, context, multiFunction, onError, s?.let { action -> { action(); Unit } })
        }
    }

    /** [charger] with a gesture [job] on the file's id, whose [onSuccess] tells from the file read again what it confirms. */
    fun <T> runAction(job: suspend (String) -> SimpleHttpClient<T>, onSuccess: (Any?, Any?) -> Any?) =
        charger(job) { dossier, reponse -> onSuccess(dossier, reponse) as String? }

    /** Runs gesture [body] on the selected file as [charger] does, [onSuccess] telling its confirmation from the file read back. */
    fun <T> execute(body: suspend (String) -> SimpleHttpClient<T>, onSuccess: (com.brivaro.app.data.immobilier.DossierAcquisition, T) -> String?) =
        charger(body, multiFunction = onSuccess)

    /** « Demander la validation » : soumet le dossier ; confirmé quand le dossier relu est soumis. */
    fun demanderValidation() = charger({ repository.soumettreDossier(it) }) { dossier, _ ->
        "Dossier soumis : sa validation est en cours.".takeIf { dossier.dossier.statut == "soumis" }
    }

    /** Shares my verified identity with the file (my party on the file read last). */
    fun envoyerCarteEtEmpreinte(dossierId: String) {
        val partieId = state.value.dossier?.let(::maPartie)?.id ?: return
        charger({ repository.partagerIdentite(partieId) }) { dossier, _ ->
            "Identité partagée avec le dossier $dossierId.".takeIf { maPartie(dossier)?.identitePartagee == true }
        }
    }

    fun choisirActe(acte: GesteDossier.ChoisirActe) =
        charger(StringFetchJob(this, acte.typeActe), multiFunction = TypeActeCallback(acte.typeActe, 2))

    fun declarerSituation(valeur: String) {
        val partieId = state.value.dossier?.let(::maPartie)?.id ?: return
        charger({ repository.declarerSituation(partieId, valeur) }) { dossier, _ ->
            constatDeclaration(dossier, partieId, "situation_matrimoniale", valeur)
        }
    }

    fun modifierTelephoneConjoint(telephone: String) = state.update { it.copy(telephoneConjoint = telephone, erreurChamp = null) }

    /**
     * Sends gesture [block] on the selected file as [charger] does, [pending] marking the state (its banner) while it runs:
     * [onSuccess] tells the confirmation from the file read back (none: the file read again is enough), [onFailure] takes the error.
     */
    fun sendRelance(
        block: suspend () -> SimpleHttpClient<*>,
        onFailure: ((String) -> Any?)? = null,
        onSuccess: ((com.brivaro.app.data.immobilier.DossierAcquisition) -> Any?)? = null,
        pending: (DossierAcquisitionState) -> Any?,
    ) {
        if (state.value.loading || state.value.isSubmitting) return
        val id = selectedId ?: return
        state.update { pending(it) as DossierAcquisitionState }
        screenModelScope.launch {
            DossierGestureSubmit<Any?>(this@RelanceViewModel, id, { block() }, { dossier, _ ->
                if (onSuccess == null) "Dossier à jour." else onSuccess(dossier) as String?
            })
            state.update { it.copy(banniere = "") }
            state.value.errorMessage?.let { onFailure?.invoke(it) }
        }
    }

    /** The spouse invited again, at number [tel] (`inviterConjoint`). */
    suspend fun relancerConjoint(tel: String) = repository.inviterConjoint(selectedId.orEmpty(), tel)

    /** The file confirmed: submitted for validation. */
    suspend fun confirmerDossier() = repository.soumettreDossier(selectedId.orEmpty())

    /** The file read again. */
    suspend fun actualiserDossier() = repository.dossier(selectedId.orEmpty())

    suspend fun retirerDossier() = repository.retirerDossier(selectedId.orEmpty())

    fun inviterConjoint() = app.ui.screens.ActionReference(this, 13)()

    fun preparerConvention() = charger({ repository.preparerConvention(it) }) { dossier, convention ->
        dossier.constatConvention(convention.autonomes, convention.liensEnvoyes)
    }

    fun releverSignatures() = charger({ repository.synchroniserConvention(it) }) { dossier, _ -> dossier.constatSignatures() }
}
