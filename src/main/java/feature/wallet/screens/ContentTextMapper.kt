/*
 * Acts as a single function object whose behavior is fixed at construction by caseIndex: each
 * invoke call takes an untyped input, casts it to the type the chosen case needs, and returns
 * Unit, a String, a Boolean or a list of SuggestionFactory options. Cases 0 to 3 write a content
 * description or test tag onto a Compose semantics receiver. Cases 4 to 8 turn regex matches,
 * strings and ParameterKind values into text or a yes/no check. From 9 on, the cases build
 * assistant titles and suggestion lists, some of them filled in from TransferDetails. An input of
 * the wrong type for the chosen case throws ClassCastException.
 */
package feature.wallet.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import app.assistant.ParameterKind
import app.assistant.SuggestionFactory
import app.assistant.TransferDetails
import app.assistant.Request2.Companion.formatThousands
import java.util.Locale

/**
 * Regroupe plusieurs petites fonctions choisies par [caseIndex] : sémantique d'accessibilité,
 * lecture des correspondances d'expressions régulières, libellés et suggestions de l'assistant.
 */
class ContentTextMapper(
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Dispatches only on caseIndex, so the same instance always takes the same branch; 29, any
     * larger index and any negative index all fall into the final else branch.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Unchecked cast: any input that is not a SemanticsPropertyReceiver, including
                // null, throws here, and the case returns Unit after the assignment.
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = "Confirmer le transfert"
                return Unit
            }

            1 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = "Annuler"
                return Unit
            }

            2 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = "Confirmer le retrait"
                return Unit
            }

            3 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Sets a test tag instead of a content description, so UI tests can find the
                // element without any text being read out to accessibility services.
                receiver.testTag = "CircularProgressIndicator"
                return Unit
            }

            4 -> {
                val it2 = input as MatchResult
                // trim removes whitespace around the matched text; calling toString on the
                // resulting String yields the same value.
                return it2.value.trim().toString()
            }

            5 -> {
                val it2 = input as String
                var count = 0
                // Counts every character for which isDigit is true, which covers Unicode digits as
                // well as ASCII 0–9; spaces, plus signs and dashes are skipped.
                for (i in it2.indices) {
                    if (it2[i].isDigit()) count++
                }
                // Returns a Boolean. For example, "+224 620 00 00 00" holds 12 digits, so the
                // result is true, while a 7-digit string gives false.
                return count in 8..15
            }

            6 -> {
                val it2 = input as MatchResult
                // Reads capture group 1, so the regex must define at least one group; a group that
                // took no part in the match yields an empty string.
                return it2.groupValues[1]
            }

            7 -> {
                val it2 = input as MatchResult
                return it2.groupValues[1]
            }

            8 -> {
                val it2 = input as ParameterKind
                // Locale.ROOT keeps the lowercasing the same on every device, whatever the user's
                // language settings.
                return it2.name.lowercase(Locale.ROOT)
            }

            9 -> {
                val details = input as TransferDetails
                val effMontant = details.amount
                val effDest = details.recipient
                // The branches are checked in order, so the combined label wins only when both
                // fields are set. An amount with no recipient takes the second branch and asks who
                // should receive it; both null gives the generic label.
                return when {
                    effMontant != null && effDest != null -> formatThousands(effMontant) + " GNF a " + effDest
                    effMontant != null -> formatThousands(effMontant) + " GNF — a qui ?"
                    effDest != null -> "$effDest — quel montant ?"
                    else -> "Un transfert"
                }
            }

            10 -> {
                val details = input as TransferDetails
                // The search label uses the subject when one is set; a null subject gives a fixed
                // fallback, while the other two options never change.
                return listOf(
                    SuggestionFactory.option("marche.chercher", details.subject?.let { "Cherche $it" } ?: "Cherche au marche"),
                    SuggestionFactory.option("marche.prix", "Compare les prix"),
                    SuggestionFactory.option("express.envoyer", "Fais-le livrer")
                )
            }

            11 -> {
                val details = input as TransferDetails
                val dest = details.recipient
                val montant = details.amount
                // The first label includes the formatted amount only when amount and recipient are
                // both non-null; an amount alone still gives the generic label.
                return listOf(
                    SuggestionFactory.option("wallet.transfer", if (montant != null && dest != null) "Envoie-lui " + formatThousands(montant) else "Envoie l'argent"),
                    SuggestionFactory.option("wallet.solde", "Montre mon solde d'abord"),
                    SuggestionFactory.option("messages.envoyer", dest?.let { "Ecris a $it" } ?: "Ecris-lui")
                )
            }

            12 -> {
                val details = input as TransferDetails
                return details.subject?.let { "Le prix : $it" } ?: "Les prix"
            }

            13 -> {
                val details = input as TransferDetails
                return listOf(
                    SuggestionFactory.option("marche.prix", "Montre l'evolution"),
                    SuggestionFactory.option("marche.chercher", details.subject?.let { "Achete $it" } ?: "Achete au marche"),
                    SuggestionFactory.option("business.cockpit", "Impact sur mon activite")
                )
            }

            14 -> {
                val details = input as TransferDetails
                return details.recipient?.let { "Ecrire a $it" } ?: "Un message"
            }

            15 -> {
                val details = input as TransferDetails
                val n = details.recipient
                return listOf(
                    SuggestionFactory.option("messages.envoyer", n?.let { "Ecris a $it" } ?: "Ecris le message"),
                    SuggestionFactory.option("communication.appeler", n?.let { "Appelle $it" } ?: "Appelle plutot"),
                    SuggestionFactory.option("messages.ouvrir", "Ouvre mes messages")
                )
            }

            16 -> {
                val details = input as TransferDetails
                return details.recipient?.let { "Appeler $it" } ?: "Un appel"
            }

            17 -> {
                val details = input as TransferDetails
                val n = details.recipient
                return listOf(
                    SuggestionFactory.option("communication.appeler", n?.let { "Appelle $it" } ?: "Lance l'appel"),
                    SuggestionFactory.option("messages.envoyer", "Ecris plutot"),
                    SuggestionFactory.option("messages.ouvrir", "Ouvre mes messages")
                )
            }

            18 -> {
                // This case and cases 18 to 22 and 24 to 27 never read input, so they accept
                // anything, including null, without a cast.
                return "Vos messages"
            }

            19 -> {
                return listOf(
                    SuggestionFactory.option("messages.ouvrir", "Ouvre la conversation"),
                    SuggestionFactory.option("messages.envoyer", "Ecris a quelqu'un"),
                    SuggestionFactory.option("communication.appeler", "Appelle plutot")
                )
            }

            20 -> {
                return "Votre activite"
            }

            21 -> {
                return "Votre etat"
            }

            22 -> {
                return listOf(
                    SuggestionFactory.option("sante.orientation", "Oriente-moi"),
                    SuggestionFactory.option("carte.situer", "Trouve une pharmacie"),
                    SuggestionFactory.option("sos.alerter", "C'est urgent")
                )
            }

            23 -> {
                val details = input as TransferDetails
                // A null amount gives a fixed label; otherwise the formatted amount comes first.
                return details.amount?.let { formatThousands(it) + " vers la Guinee" } ?: "Un envoi vers la Guinee"
            }

            24 -> {
                return "Une urgence"
            }

            25 -> {
                return listOf(
                    SuggestionFactory.option("sos.alerter", "Alerte les secours"),
                    SuggestionFactory.option("carte.situer", "Ma position exacte"),
                    SuggestionFactory.option("communication.appeler", "Appelle un proche")
                )
            }

            26 -> {
                return "Des offres"
            }

            27 -> {
                return listOf(
                    SuggestionFactory.option("emploi.chercher", "Montre les offres"),
                    SuggestionFactory.option("missions.publier", "Plutot une mission courte")
                )
            }

            28 -> {
                val details = input as TransferDetails
                return details.subject?.let { "Une mission : $it" } ?: "Une mission"
            }

            else -> {
                // Two of these options share the same action key and differ only in their label.
                return listOf(
                    SuggestionFactory.option("missions.publier", "Publie la mission"),
                    SuggestionFactory.option("missions.publier", "Montre les prestataires"),
                    SuggestionFactory.option("emploi.chercher", "Plutot un emploi")
                )
            }
        }
    }
}
