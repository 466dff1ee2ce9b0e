/*
 * Maps one argument to one value by switching on the arity fixed at construction, so one class can
 * serve as many small lambdas. Some branches extract labels, ids or keys. Others write into a
 * semantics receiver and return Unit. Each branch casts p1 to the type it expects, so an argument
 * of the wrong type throws ClassCastException.
 */
package app.immobilier.screens

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import app.profile.ProfileEntry
import com.brivaro.app.data.immobilier.ChampManquant
import com.brivaro.app.data.immobilier.OffreImmobilier
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.data.immobilier.SejourDisponible
import com.brivaro.app.data.immobilier.TypeOffrePublication
import com.brivaro.app.data.livres.LivrePossede
import com.brivaro.app.domain.immobilier.libelleEquipementSejour
import com.brivaro.app.domain.influenceurs.ProfilInfluenceur
import com.brivaro.app.feature.livres.CopieHorsLigne

/** Lambdas d'une ligne regroupées dans une seule classe ; `arity` choisit la branche. */
class ChoiceLambda(private val arity: Int) : (Any?) -> Any? {
    /**
     * Arities 18, 19 and 23 to 25 have no branch of their own. They fall to else, as does any
     * number outside the listed ones.
     */
    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> {
            (p1 as AutoDebitFrequency).label
        }
        // The cast only checks the argument type. The result is the fixed string "4.5/5" whatever
        // frequency is passed.
        1 -> {
            p1 as AutoDebitFrequency
            "4.5/5"
        }
        2 -> {
            (p1 as AutoDebitFrequency).value
        }
        3 -> {
            (p1 as OffreImmobilier).id
        }
        // Branches 4 to 8, 11 and 13 mutate the semantics receiver and return Unit, which is what
        // a semantics block expects.
        4 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "Faire une contre-offre"
            Unit
        }
        5 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "Accepter l'offre"
            Unit
        }
        6 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "Refuser l'offre"
            Unit
        }
        // Polite makes screen readers announce changes to this node without cutting off speech
        // already in progress.
        7 -> {
            (p1 as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite
            Unit
        }
        8 -> {
            (p1 as SemanticsPropertyReceiver).heading()
            Unit
        }
        9 -> {
            (p1 as TypeOffrePublication).libelle
        }
        10 -> {
            (p1 as TypeOffrePublication).libelle.lowercase()
        }
        11 -> {
            (p1 as SemanticsPropertyReceiver).heading()
            Unit
        }
        12 -> {
            (p1 as ChampManquant).libelle
        }
        13 -> {
            (p1 as SemanticsPropertyReceiver).heading()
            Unit
        }
        14 -> {
            (p1 as ReservationSejour).id
        }
        15 -> {
            (p1 as String).libelleEquipementSejour()
        }
        16 -> {
            (p1 as SejourDisponible).id
        }
        17 -> {
            (p1 as String).libelleEquipementSejour()
        }
        20 -> {
            (p1 as ProfileEntry).value
        }
        // The "inf-", "h-" and "r-" prefixes keep keys of different item kinds distinct even when
        // their raw ids match. For example, id 7 gives "h-7" for an offline copy and "r-7" for an
        // owned book.
        21 -> {
            "inf-${(p1 as ProfilInfluenceur).id}"
        }
        22 -> {
            p1 as String
            Unit
        }
        26 -> {
            "h-${(p1 as CopieHorsLigne).livreId}"
        }
        27 -> {
            "r-${(p1 as LivrePossede).livre.id}"
        }
        28 -> {
            (p1 as LivrePossede).livre.id
        }
        else -> {
            // Like branch 22, this only checks that p1 is a String and returns Unit.
            p1 as String
            Unit
        }
    }
}
