/*
 * Checks the dispute forms and builds their request bodies. Both builders trim the input and test
 * length bounds in a fixed order. They return the validationFailure for the first broken rule, or
 * a success holding the trimmed text.
 */
package app.mapping

import app.network.ApiResult2
import app.network.SuccessResult
import app.validation.validationFailure
import com.brivaro.app.data.immobilier.CorpsOuvertureLitige
import com.brivaro.app.data.immobilier.CorpsReponseLitige

/** Contrôle et mappage des litiges (formulaire Ouvrir, Répondre). */
internal object LitigeFormMapper {
    /** Donnée portée par un succès, sinon `null`. */
    fun ApiResult2<Any?>.unwrapPayload(): Any? = (this as? SuccessResult)?.data

    /**
     * The motif is checked before the story, so when both are invalid only the motif message is
     * returned.
     */
    fun buildOuvertureLitige(
        motif: String,
        recit: String,
    ): Result<CorpsOuvertureLitige> {
        // Trimming comes first, so "  ab  " counts as 2 characters and fails the 3-character
        // minimum.
        val m = motif.trim()
        val r = recit.trim()
        return when {
            m.length < 3 -> validationFailure("Choisissez le motif (3 caractères au moins).")
            m.length > 200 -> validationFailure("Le motif tient en 200 caractères.")
            r.length < 10 -> validationFailure("Décrivez ce qui s'est passé (10 caractères au moins).")
            r.length > 4000 -> validationFailure("Le récit tient en 4000 caractères.")
            else -> Result.success(CorpsOuvertureLitige(motif = m, description = r))
        }
    }

    fun buildReponseLitige(version: String): Result<CorpsReponseLitige> {
        val v = version.trim()
        return when {
            // The bounds are inclusive: exactly 10 and exactly 4000 characters both pass.
            v.length < 10 -> validationFailure("Donnez votre version (10 caractères au moins).")
            v.length > 4000 -> validationFailure("Votre version tient en 4000 caractères.")
            else -> Result.success(CorpsReponseLitige(version = v))
        }
    }

    /** Montant GNF (> 0) ; `null` si absent ou non positif. */
    fun formatAmountGnf(amount: Double?): String? = amount?.takeIf { it > 0 }?.let { MoneyFormatter.format(it, "GNF") }
}
