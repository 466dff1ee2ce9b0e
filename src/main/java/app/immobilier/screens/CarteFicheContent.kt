/*
 * Lays out the editable listing form. The title, description and price fields send each edit
 * through onChange, and the fields specific to the publication model are handed to
 * EtapeLocalisationContent. Messages that are not shown by a field and fixed notes come before the
 * save button. Edits are sent as transforms on SaisieFicheBien, so the caller holds the state and
 * applies each one. readOnly goes to the model fields negated and also drives the button's loading
 * and enabled states.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.components.AppButtons
import com.brivaro.app.data.immobilier.ModelePublication
import com.brivaro.app.domain.immobilier.Saisi
import com.brivaro.app.domain.immobilier.SaisieFicheBien
import com.brivaro.app.domain.immobilier.erreursNonPlacees
import com.brivaro.app.domain.immobilier.libellePrix

/**
 * Contenu de la carte « La fiche » : titre, description, prix, champs propres
 * au modèle de publication, erreurs non rattachées à un champ, notes sur ce
 * qui ne se modifie pas ici, puis le bouton d'enregistrement.
 */
@Composable
internal fun CarteFicheContent(
    modele: ModelePublication,
    saisie: SaisieFicheBien,
    onChange: (SaisieFicheBien.() -> SaisieFicheBien) -> Unit,
    valeursSaisies: Map<String, String>,
    readOnly: Boolean,
    onSave: (String, Saisi) -> Unit,
    onSubmit: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        app.immobilier.screens.LabelText.sectionHeader("La fiche · ${modele.libelleType}")
        // Each text field sends a transform that copies the input with one field replaced, rather
        // than a whole new value. Its error is looked up in valeursSaisies under the field's key,
        // so a missing key yields null.
        app.ui.components.FormTextField(
            value = saisie.titre,
            onValueChange = { v -> onChange { copy(titre = v) } },
            label = "Titre de l'annonce",
            error = valeursSaisies["titre"],
        )
        app.ui.components.FormTextField(
            value = saisie.description,
            onValueChange = { v -> onChange { copy(description = v) } },
            label = "Description",
            error = valeursSaisies["description"],
            singleLine = false,
            minLines = 3,
        )
        // The numeric keyboard only changes the input method: the price stays a String in
        // SaisieFicheBien, and its label depends on the model.
        app.ui.components.FormTextField(
            value = saisie.prix,
            onValueChange = { v -> onChange { copy(prix = v) } },
            label = libellePrix(modele),
            error = valeursSaisies["prix"],
            keyboardType = androidx.compose.ui.text.input.KeyboardType.Number,
        )
        EtapeLocalisationContent.champsSection(modele, saisie.champs, valeursSaisies, !readOnly, onSave)
        // Each message returned by erreursNonPlacees, given the keys in CLES_PLACEES_FICHE, is
        // rendered as its own line through erreurLigne.
        for (err in erreursNonPlacees(modele, saisie.champs, valeursSaisies, CLES_PLACEES_FICHE)) { EtapeLocalisationContent.erreurLigne(err) }
        app.immobilier.screens.LabelText.sectionHeader("État de l'annonce")
        app.immobilier.screens.LabelText.note("L'état de l'annonce ne se modifie pas ici : il suit le bail (loué), la vente (réservé, vendu) et leur fin. Pour retirer l'annonce, utilisez « Retirer l'annonce » dans Mes biens.")
        app.immobilier.screens.LabelText.note("L'adresse et la position ne se modifient pas ici : elles rattachent le bien à son bâtiment sur Cartoville.")
        app.immobilier.screens.LabelText.note("Le type de bien et l'offre ne se modifient pas : pour les changer, retirez l'annonce et publiez-en une autre.")
        // readOnly doubles as the in-progress flag: while it is true, the button shows loading and
        // cannot be pressed again.
        AppButtons.PrimaryButton(
            "Enregistrer la fiche",
            onSubmit,
            loading = readOnly,
            enabled = !readOnly,
            fullWidth = true,
        )
    }
}
