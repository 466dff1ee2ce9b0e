/*
 * Saves a property's short-stay configuration from the draft held in BienState. When a
 * configuration already exists, only the fields whose typed value differs from it are sent, as a
 * JSON patch. Otherwise the whole draft is sent to activate short-stay letting, once the nightly
 * price and capacity are present. Every outcome goes into the model's state through a
 * compare-and-set loop: validation failures set only erreur, while a server reply clears enCours
 * and sets either an error or the saved configuration with a success message.
 */
package app.feature.immobilier

import app.conversion.encode
import app.immobilier.remote.ActivationSejourRequest
import app.immobilier.remote.updateConfigurationSejour
import app.network.SuccessResult
import app.network.apiJson
import app.network.safeApiCall
import app.ui.composables.resultatEchec
import com.brivaro.app.data.immobilier.ConfigurationSejour
import com.brivaro.app.data.immobilier.CorpsConfigurationSejour
import com.brivaro.app.domain.immobilier.EQUIPEMENTS_SEJOUR
import com.brivaro.app.domain.immobilier.heureSaisieSejour
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlin.math.roundToLong

/**
 * Enregistre la configuration de séjour du bien : si une configuration existe déjà, seuls les
 * champs modifiés sont envoyés ; sinon la configuration saisie est créée.
 */
internal suspend fun sauvegarderSejour(
    sejour: ConfigurationSejour?,
    state: BienState,
    model: BienScreenModel,
    bienId: String,
    publier: Boolean,
) {
    // The draft comes from the state snapshot passed in, not from model.state.value, so the caller
    // decides which entry is saved.
    val draft = state.sejourDraft
    val result = if (sejour != null) {
        // A draft that cannot be turned into a request body stops here with its message as erreur;
        // enCours is never set on this path.
        val form = corpsDepuisSaisie(draft).getOrElse {
            model.state.miseAJour { b -> b.copy(message = null, erreur = it.message) }
            return
        }
        // Fails when nothing differs, or when a field that cannot be cleared was emptied.
        val patch = construireModifications(form, sejour).getOrElse {
            model.state.miseAJour { b -> b.copy(message = null, erreur = it.message) }
            return
        }
        // enCours is set only after validation has passed, just before the network call.
        model.state.miseAJour { b -> b.copy(enCours = true, message = null, erreur = null) }
        safeApiCall { model.repository.updateConfigurationSejour(bienId, patch) }
    } else {
        val form = corpsDepuisSaisie(draft).getOrElse {
            model.state.miseAJour { b -> b.copy(message = null, erreur = it.message) }
            return
        }
        // Creating a configuration requires a nightly price and a capacity, and each missing value
        // stops the save with its own message.
        if (form.prixNuit == null) {
            val echec = resultatEchec("Indiquez le prix par nuit.")
            model.state.miseAJour {
                it.copy(message = null, erreur = echec.exceptionOrNull()?.message)
            }
            return
        }
        if (form.capaciteMax == null) {
            val echec = resultatEchec("Indiquez la capacité (nombre de voyageurs).")
            model.state.miseAJour {
                it.copy(
                    message = null,
                    erreur = echec.exceptionOrNull()?.message,
                )
            }
            return
        }
        model.state.miseAJour { b -> b.copy(enCours = true, message = null, erreur = null) }
        safeApiCall { ActivationSejourRequest(model.repository, bienId, form).send() }
    }
    model.state.miseAJour { b ->
        when {
            result !is SuccessResult -> b.copy(enCours = false, message = null, erreur = errorMessage(result))
            else -> {
                val enregistre = result.data
                // A success that carries no data still ends in an error, and its text depends on
                // publier.
                if (enregistre == null) {
                    b.copy(
                        enCours = false,
                        message = null,
                        erreur = if (publier)
                            "Réponse inattendue du serveur : la configuration n'a pas été rendue."
                        else
                            "Ce logement n'est pas encore en location courte durée : relisez la configuration, puis mettez-le en location.",
                    )
                } else {
                    // The draft is rebuilt from the saved configuration, so a later save compares
                    // against what the server returned.
                    b.copy(
                        sejour = enregistre,
                        sejourDraft = dossierOf(enregistre),
                        enCours = false,
                        message = if (publier)
                            "Votre logement est en location courte durée : il apparaît dans la " +
                                "recherche pour les nuits libres."
                        else
                            "Configuration modifiée.",
                        erreur = null,
                    )
                }
            }
        }
    }
}

/**
 * Corps de la modification : les seuls champs dont la valeur saisie diffère de la configuration
 * enregistrée.
 *
 * - un champ vidé part en `null` s'il fait partie de [CHAMPS_EFFACABLES], sinon c'est un échec
 * - aucune différence donne un échec
 */
private fun construireModifications(
    form: CorpsConfigurationSejour,
    sejour: ConfigurationSejour,
): Result<JsonObject> {
    val equipementsCoches = sejour.equipements.encode().toSet()
    // Rebuilds the stored configuration in the shape of the form body so the two can be compared
    // as JSON. Prices are rounded, so 89.6 becomes 90, and a missing cleaning fee becomes 0. Times
    // keep their first five characters, so "15:00:00" becomes "15:00". Equipment follows the
    // EQUIPEMENTS_SEJOUR order, and blank texts become null.
    val saisie = CorpsConfigurationSejour(
        prixNuit = sejour.prixNuit?.roundToLong(),
        prixSemaine = sejour.prixSemaine?.roundToLong(),
        prixMois = sejour.prixMois?.roundToLong(),
        fraisMenage = (sejour.fraisMenage ?: 0.0).roundToLong(),
        capaciteMax = sejour.capaciteMax,
        nombreLits = sejour.nombreLits,
        annulationPolitique = sejour.annulationPolitique,
        // on ne garde que « HH:mm » de l'heure enregistrée
        heureArrivee = sejour.heureArrivee?.take(5)?.let { heureSaisieSejour(it) ?: it },
        heureDepart = sejour.heureDepart?.take(5)?.let { heureSaisieSejour(it) ?: it },
        equipements = EQUIPEMENTS_SEJOUR
            .map { it.cle }
            .filter { it in equipementsCoches },
        reglesMaison = sejour.reglesMaison?.trim()?.ifBlank { null },
        instructionsArrivee = sejour.instructionsArrivee?.trim()?.ifBlank { null },
    )
    // Both bodies go through the same apiJson encoder, so the comparison below is made on the
    // JsonElement values.
    val avant = apiJson.encodeToJsonElement(CorpsConfigurationSejour.serializer(), saisie).jsonObject
    val maj = apiJson.encodeToJsonElement(CorpsConfigurationSejour.serializer(), form).jsonObject

    val patch = buildMap<String, JsonElement> {
        // Walks every serial field name of the body; a name that is absent from both objects
        // compares equal and is skipped.
        for (nom in CorpsConfigurationSejour.serializer().descriptor.elementNames) {
            if (avant[nom] == maj[nom]) continue
            val apres = maj[nom]
            // A key missing from the new object counts as emptied. A field in CHAMPS_EFFACABLES is
            // then sent as JsonNull. Any other field makes the inline buildMap return from the
            // whole function with a failure that names the field.
            when {
                // un champ vidé ne part en `null` que s'il peut être effacé
                apres == null -> if (nom in CHAMPS_EFFACABLES) put(nom, JsonNull)
                else return Result.failure(
                    IllegalArgumentException(
                        "${LIBELLES_CHAMPS[nom] ?: nom} ne peut pas être vidé : indiquez une valeur.",
                    ),
                )
                else -> put(nom, apres)
            }
        }
    }
    // Unchanged input is reported as a failure, so the caller shows a message instead of sending
    // an empty patch.
    return if (patch.isEmpty()) resultatEchec(
        "Aucune modification : la configuration enregistrée est déjà celle-ci.",
    ) else Result.success(JsonObject(patch))
}

/** Met à jour l'état par compare-and-set, en recommençant si la valeur a changé entre-temps. */
private inline fun MutableStateFlow<BienState>.miseAJour(transform: (BienState) -> BienState) {
    // transform may run more than once under contention, so it must not have side effects.
    while (true) {
        val ancien = value
        if (compareAndSet(ancien, transform(ancien))) return
    }
}
