/*
 * Applies one string to a target whose role is fixed by kind. Kind 0 tests whether an option title
 * matches the value, several kinds set a semantics description, and the rest return a copy of a
 * form state with one field replaced. The caller must pass a target of the type the kind expects,
 * or the cast throws; the result is a Boolean, Unit or the new state.
 */
package app.assistant

import app.feature.fil.CommentairesState
import app.feature.immobilier.DossierFormState
import app.labels.LabelFormatter
import app.mapping.AideTipKind
import app.semantics.cardFieldValue
import app.transfer.TransferFormState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.brivaro.app.domain.immobilier.CommunsAnnonce
import java.util.regex.Pattern

/** Applique une même valeur selon [kind] : test de correspondance d'une option, description
 * d'accessibilité ou mise à jour d'un champ d'un état de formulaire. */
class ValueUpdater(private val value: String?, private val kind: Int) : (Any?) -> Any? {
  /**
   * Any kind above 28 falls to the last branch, which sets critèresPrioritaires on a
   * DossierFormState.
   */
  override fun invoke(field: Any?): Any? = when (kind) {
    0 -> {
      val sélection = field as StepOption
      val libellé = Texts.norm(sélection.title)
      // Titles shorter than two characters never match. The quoted title must be bounded by
      // non-word characters or the ends: if it is "rib", "mon rib svp" matches but "ribambelle"
      // does not. A null value throws.
      libellé.length >= 2 &&
        Pattern.compile("(^|\\W)${Pattern.quote(libellé)}($|\\W)")
          .matcher(value!!).find()
    }
    // A null value sets the fallback description instead of throwing.
    1 -> { (field as SemanticsPropertyReceiver).contentDescription = value ?: "Au repos"; Unit }
    2 -> { (field as SemanticsPropertyReceiver).contentDescription = LabelFormatter.describe(value); Unit }
    // Kinds 3 to 10 copy the transfer form with one field set; null clears that field.
    3 -> (field as TransferFormState).copy(recipient = value)
    4 -> (field as TransferFormState).copy(holder = value)
    // Keeps only letters and digits, so spaces are dropped; a null value throws.
    5 -> (field as TransferFormState).copy(iban = value!!.filter { it.isLetterOrDigit() })
    6 -> (field as TransferFormState).copy(reason = value)
    7 -> (field as TransferFormState).copy(beneficiaryName = value)
    8 -> (field as TransferFormState).copy(monthlyYear = value)
    9 -> (field as TransferFormState).copy(castingMonth = value)
    10 -> (field as TransferFormState).copy(grant = value)
    // A null value throws; a longer draft keeps only its first 500 characters.
    11 -> (field as CommentairesState).copy(brouillon = value!!.take(500))
    // Kinds 12 to 17 use the raw value and, unlike kind 1, throw on null.
    12 -> { (field as SemanticsPropertyReceiver).contentDescription = value!!; Unit }
    13 -> { (field as SemanticsPropertyReceiver).contentDescription = value!!; Unit }
    14 -> { (field as SemanticsPropertyReceiver).contentDescription = value!!; Unit }
    15 -> { (field as SemanticsPropertyReceiver).contentDescription = value!!; Unit }
    16 -> { (field as SemanticsPropertyReceiver).contentDescription = value!!; Unit }
    17 -> { (field as SemanticsPropertyReceiver).contentDescription = value!!; Unit }
    18 -> { (field as SemanticsPropertyReceiver).contentDescription = AideTipKind.describe(value); Unit }
    19 -> (field as CommunsAnnonce).copy(titre = value)
    20 -> { (field as SemanticsPropertyReceiver).cardFieldValue = value; Unit }
    // Kinds 21 to 28 store the value as given, null included.
    21 -> (field as DossierFormState).copy(revenusOuRessources = value)
    22 -> (field as DossierFormState).copy(nombrePersonnesFoyer = value)
    23 -> (field as DossierFormState).copy(montantLoyerActuel = value)
    24 -> (field as DossierFormState).copy(typeLogement = value)
    25 -> (field as DossierFormState).copy(villeOuQuartierSouhaite = value)
    26 -> (field as DossierFormState).copy(nom = value)
    27 -> (field as DossierFormState).copy(téléphone = value)
    28 -> (field as DossierFormState).copy(courriel = value)
    else -> (field as DossierFormState).copy(critèresPrioritaires = value)
  }
}
