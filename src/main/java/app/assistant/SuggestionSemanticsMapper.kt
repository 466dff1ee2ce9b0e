/*
 * Acts as a single-argument function whose behaviour depends on the kind fixed at construction.
 * Each call switches on kind to return one of several results: a title string, a list of three
 * suggestions, an item id, a list element or iterator, or Unit after setting a Compose
 * contentDescription. The argument's expected type depends on kind and is cast without a check, so
 * a mismatched argument throws. No state is shared between calls except kind.
 */
package app.assistant

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.brivaro.app.data.atis.CandidatureAtis
import com.brivaro.app.data.atis.OffreAtis
import com.brivaro.app.data.repositories.MouvementEpargne
import com.brivaro.app.data.repositories.OffreMission

// Assorted single-argument callbacks (suggestions, keys, semantics), selected by kind.
class SuggestionSemanticsMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Looks only at kind and obj. Kinds 0 to 3, 5, 6, 9, 13 and 14 ignore obj entirely. Every
     * capability name used below is declared in CapabilityRegistry.
     */
    override fun invoke(obj: Any?): Any? {
        // A kind with no branch of its own falls to else, including negative kinds and kinds above
        // 28.
        when (kind) {
            0 -> return "Ce que je sais faire"
            1 -> return listOf(
                suggestion(
                    capability = "services.lister",
                    label = "Montre tout"
                ),
                suggestion(
                    capability = "intent.rank",
                    label = "Qu'est-ce qui compte maintenant"
                ), suggestion(
                    capability = "assistant.repondre",
                    label = "Explique-moi"
                )
            )
            2 -> return "Une explication"
            3 -> return listOf(
                suggestion(
                    capability = "assistant.repondre",
                    label = "Explique-moi"
                ), suggestion(
                    capability = "services.lister",
                    label = "Ce que tu sais faire"
                ),
                suggestion(
                    capability = "intent.rank",
                    label = "Qu'est-ce qui compte"
                )
            )
            // Requires a TransferDetails; a null or another type throws. With a place, the title
            // names it, for example "Partir pour Labe". Without a place, the title is "Un voyage".
            4 -> return (obj as TransferDetails).place
                ?.let { "Partir pour ${it.name}" }
                ?: "Un voyage"
            5 -> return "Votre telsatia"
            6 -> return listOf(
                suggestion(
                    capability = "telsatia.echeances",
                    label = "Montre les echeances"
                ),
                suggestion(
                    capability = "wallet.transfer",
                    label = "Verse ma part"
                ),
                suggestion(
                    capability = "fenveria.rejoindre",
                    label = "Qui participe"
                )
            )
            // Returns an amount title such as "Mettre 5 000 de cote" only when amount is set. The
            // digits shown depend on formatAmount. Without an amount, the title is "Votre
            // epargne".
            7 -> return (obj as TransferDetails).amount?.let {
                "Mettre ${formatAmount(it)} de cote"
            } ?: "Votre epargne"
            // The first label changes with amount, just as in kind 7. The other two labels are
            // fixed.
            8 -> return listOf(
                suggestion(
                    capability = "epargne.objectif",
                    label = (obj as TransferDetails).amount?.let { "Mets ${formatAmount(it)} de cote" }
                        ?: "Definis un objectif"
                ),
                suggestion(
                    capability = "wallet.solde",
                    label = "Montre mon solde"
                ), suggestion(
                    capability = "telsatia.echeances",
                    label = "Ma telsatia"
                )
            )
            // Two suggestions point to the same capability with different labels, so capability
            // names in a list need not be distinct.
            9 -> return listOf(
                suggestion(
                    capability = "transport.interurbain",
                    label = "Montre les prochains departs"
                ),
                suggestion(
                    capability = "transport.interurbain",
                    label = "Reserve une place"
                ), suggestion(
                    capability = "carte.situer",
                    label = "Montre l'itineraire"
                )
            )
            10 -> return (obj as TransferDetails).place?.let {
                "${it.name} sur la carte"
            } ?: "La carte"
            // With a place named Kankan, the first label becomes "Montre Kankan". Without a place
            // it is "Montre autour de moi".
            11 -> return listOf(
                suggestion(
                    capability = "carte.situer",
                    label = (obj as TransferDetails).place?.let {
                        "Montre " + it.name
                    } ?: "Montre autour de moi"
                ),
                suggestion(
                    capability = "transport.course",
                    label = "Emmene-moi la-bas"
                ),
                suggestion(
                    capability = "marche.chercher",
                    label = "Qu'est-ce qu'il y a autour"
                )
            )
            // Uses subject rather than place or amount, for example "Trouver : riz". A null
            // subject gives "Au marche".
            12 -> return (obj as TransferDetails).subject?.let {
                "Trouver : $it"
            } ?: "Au marche"

            13 -> return Unit

            14 -> return Unit
            // Requires an Iterable. The returned iterator is fresh on each call.
            15 -> return (obj as Iterable<*>).iterator()
            // Reports only whether obj is null. It accepts any type.
            16 -> return obj == null
            // Returns the argument unchanged.
            17 -> return obj
            // Kinds 18 to 20 and 27 each cast to one item type and return its id field. Passing
            // another item type throws.
            18 -> return (obj as OffreMission).id
            19 -> return (obj as CandidatureAtis).id
            20 -> return (obj as OffreAtis).id
            21 -> {
                (obj as SemanticsPropertyReceiver).contentDescription = "Pourquoi ce résultat"
                return Unit
            }

            // Returns null for an empty list instead of throwing.
            22 -> return (obj as List<*>).lastOrNull()
            23 -> {
                val list = obj as List<*>
                // Returns the second-to-last element. The condition means size of at least 2. For
                // [a, b, c], size is 3, so index 1 gives b. An empty or one-element list returns
                // null.
                return if (!list.isEmpty() && list.size != 1) list[list.size - 2] else null
            }
            25 -> {
                (obj as SemanticsPropertyReceiver).contentDescription =
                    "Activer ou désactiver l'épargne par arrondi"
                return Unit
            }

            26 -> {
                (obj as SemanticsPropertyReceiver).contentDescription = "Créer l'objectif d'épargne"
                return Unit
            }

            27 -> return (obj as MouvementEpargne).id
            28 -> {
                (obj as SemanticsPropertyReceiver).contentDescription = "Déposer dans cet objectif épargne"
                return Unit
            }

            else -> {
                (obj as SemanticsPropertyReceiver).contentDescription = "Retirer de cet objectif épargne"
                return Unit
            }
        }
    }
}
