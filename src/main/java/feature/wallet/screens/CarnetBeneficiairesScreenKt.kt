/*
 * Compose views for the beneficiary address book: a form that builds a transfer recipient from
 * either a mobile number or an ID, and a row that shows one saved contact. The form keeps its
 * inputs in remembered state, derives the recipient on each recomposition and passes both the
 * state holders and the callbacks to BeneficiaryFormContent for drawing. The row can be clicked
 * only when a click handler is given and the contact reports no reason that blocks transfers.
 */
@file:JvmName("CarnetBeneficiairesScreenKt")

package feature.wallet.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.wallet.ContactCarnet
import com.brivaro.app.domain.wallet.DestinataireVirement
import app.theme.AppColors
import app.ui.components.ClickableCard

/** Formulaire d'ajout d'un bénéficiaire (mobile ou ID). */
@Composable
internal fun showAddBeneficiaryForm(
    saving: Boolean,
    note: String?,
    onSave: (DestinataireVirement, String?) -> Unit,
    onCancel: () -> Unit,
) {
    // The toggle and the three text holders are passed down as MutableState so the content
    // composable can write to them; they survive recomposition but reset when the form leaves
    // composition.
    val isMid = remember { mutableStateOf(false) }
    // The phone field starts filled with the +224 prefix instead of empty.
    val nameValue = remember { mutableStateOf("+224") }
    val midValue = remember { mutableStateOf("") }
    val labelValue = remember { mutableStateOf("") }

    // Recomputed on every recomposition: with the ID toggle on, the ID text is used as typed;
    // otherwise the phone text is trimmed first, so " +224620 " becomes "+224620".
    val recipient: DestinataireVirement = if (isMid.value) {
        DestinataireVirement.Mid(midValue.value)
    } else {
        DestinataireVirement.Telephone(nameValue.value.trim())
    }

    ClickableCard(
        modifier = Modifier.fillMaxWidth(),
        containerColor = AppColors.current().surface,
    ) {
        Box {
            // The argument names differ from the local names: nameValue (the phone text) goes in
            // as phoneValue, and labelValue goes in as nameValue.
            BeneficiaryFormContent(
                recipient = recipient,
                note = note,
                saving = saving,
                onSave = onSave,
                onCancel = onCancel,
                midSelected = isMid,
                midValue = midValue,
                phoneValue = nameValue,
                nameValue = labelValue,
            )
        }
    }
}

/** Ligne de bénéficiaire, cliquable si le contact accepte un transfert. */
@Composable
fun showBeneficiaryLine(
    contact: ContactCarnet,
    onClick: (() -> Unit)? = null,
    trailing: @Composable () -> Unit = {},
) {
    // A non-null reason is both shown as the row's caption and used to turn clicking off, even
    // when onClick is supplied.
    val caption = contact.raisonNonTransferable()
    val mod = Modifier
        .fillMaxWidth()
        .then(
            if (onClick != null && caption == null) {
                Modifier.clickable { onClick() }
            } else {
                Modifier
            }
        )

    ClickableCard(
        modifier = mod.semantics {
            // Accessibility services read the contact's disambiguation label for this card.
            contentDescription = contact.disambiguationLabel()
        },
        containerColor = AppColors.current().surface,
        elevation = 12.dp,
    ) {
        Box {
            BeneficiaryRowContent(
                caption = caption,
                contact = contact,
                trailing = trailing,
            )
        }
    }
}
