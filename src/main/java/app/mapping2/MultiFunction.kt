/*
 * Dispatches on caseIndex to one of several unrelated single-argument mappings: MandatPrelevement
 * messages, true/false checks on DossierAcquisition and DossierDeLaVente, semantics setters, and
 * display strings for BienListItem. Each branch casts its argument to the type it expects, so a
 * mismatched argument throws ClassCastException. Unlisted indexes fall into the else branch.
 */
package app.mapping2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.atis.api.RequestHelpers
import app.immobilier.screens.BienListItem
import app.mapping.MoneyFormatter
import com.stripe.android.link.ui.inline.InlineSignupViewState
import com.brivaro.app.data.immobilier.CandidatureLocation
import com.brivaro.app.data.immobilier.DossierAcquisition
import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.data.immobilier.MandatPrelevement
import com.brivaro.app.domain.immobilier.aSigne
import com.brivaro.app.domain.immobilier.constatIdentitePartageeVente
import com.brivaro.app.domain.immobilier.constatSignaturesVente
import com.brivaro.app.domain.immobilier.constatValidation
import com.brivaro.app.domain.immobilier.maPartie

// Shared single-argument lambda; caseIndex selects which mapping it performs.
class MultiFunction(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * The result type is Any?, so callers must cast it to the type the chosen branch returns.
     */
    override fun invoke(o: Any?): Any? = when (caseIndex) {

        8 -> {
            val prelevement = o as MandatPrelevement
            val montantMensuel = prelevement.montantMensuel
            val devise = prelevement.devise
            RequestHelpers.concatThree("Nouveau montant accepté : ", MoneyFormatter.formaterMontant(montantMensuel, devise), " par mois.")
        }

        9 -> {
            // The cast only checks the type. The message does not depend on the argument.
            o as MandatPrelevement
            "Prélèvement automatique révoqué : le loyer se paie de nouveau à la main."
        }

        10 -> {
            val prelevement = o as MandatPrelevement
            val montantMensuel = prelevement.montantMensuel
            val devise = prelevement.devise
            "Prélèvement automatique activé : " +
                    MoneyFormatter.formaterMontant(montantMensuel, devise) + " le " + prelevement.jourPrelevement + " de chaque mois."
        }

        11 -> {
            val acquisition = o as DossierAcquisition
            // True whenever constatValidation returns a non-null value.
            constatValidation(acquisition) != null
        }

        12 -> {
            val acquisition = o as DossierAcquisition
            // Signed if the status is convention_signee, or else if maPartie finds a party and
            // aSigne holds for its id. A null party yields false through == true.
            acquisition.dossier.statut == "convention_signee" || maPartie(acquisition)?.let { aSigne(acquisition, it.id) } == true
        }

        13 -> {
            val vente = o as DossierDeLaVente
            // Same rule for a sale: a null maPartie or a null signee counts as not signed.
            vente.statut == "convention_signee" || vente.maPartie?.signee == true
        }

        14 -> {
            val vente = o as DossierDeLaVente
            constatSignaturesVente(vente)
        }

        15 -> {
            val vente = o as DossierDeLaVente
            constatIdentitePartageeVente(vente)
        }

        18 -> {
            // The cast runs before the throw, so arguments of other types fail with
            // ClassCastException instead.
            o as InlineSignupViewState
            throw IllegalStateException(
                "`CustomerSheet` does not implement `Link` " +
                        "and should not receive `InlineSignUpViewState` updates"
            )
        }

        19 -> {
            // Identical to case 18: any InlineSignupViewState is rejected.
            o as InlineSignupViewState
            throw IllegalStateException(
                "`CustomerSheet` does not implement `Link` " +
                        "and should not receive `InlineSignUpViewState` updates"
            )
        }

        22 -> {
            val receiver = o as SemanticsPropertyReceiver
            // Sets the accessibility description, then returns Unit as the branch result.
            receiver.contentDescription = "Faire une offre"
            Unit
        }

        23 -> {
            o as SemanticsPropertyReceiver
            // Only casts the argument and leaves its semantics unchanged.
            Unit
        }

        // Treats the argument as a Long amount in GNF.
        24 -> MoneyFormatter.formaterMontant(o as Long, "GNF")

        25 -> {
            val location = o as CandidatureLocation
            location.id
        }

        26 -> {
            val bien = o as BienListItem
            // %,d groups digits using the default locale, e.g. price 1500000 gives "1,500,000 GNF"
            // in an English locale.
            String.format("%,d", bien.price) + " GNF"
        }

        27 -> {
            val bien = o as BienListItem
            // For example, surface 85 gives "85 m²".
            StringBuilder().append(bien.surface).append(" m²").toString()
        }

        28 -> {
            val bien = o as BienListItem
            bien.rooms.toString()
        }

        else -> {
            // Reached by every caseIndex not listed above, including 0 to 7, 16, 17, 20, 21 and
            // anything above 28.
            val bien = o as BienListItem
            bien.bathrooms.toString()
        }
    }
}
