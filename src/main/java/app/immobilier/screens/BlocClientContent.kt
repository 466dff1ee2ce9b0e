/*
 * Renders the client block of the property form. It shows three text fields for the client's first
 * name, last name and phone, then a fixed notice about the agency mandate. Each field reads its
 * value from client and sends every edit back through the matching setter on actions. Each also
 * shows an optional trailing text looked up in values under a "client.*" key. All three fields are
 * disabled while formState.publicationEnCours is true, so client data cannot change during
 * publication.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.brivaro.app.domain.immobilier.ClientDuBien
import app.feature.immobilier.EtapeLocalisationState
import com.brivaro.app.feature.immobilier.ReservationFormState

/**
 * Contenu du bloc « Le client » : prénom, nom et téléphone du client, puis l'avis sur le
 * mandat de l'agence. Les champs sont figés pendant la publication.
 */
@Composable
internal fun BlocClientContent(
    client: ClientDuBien,
    values: Map<String, String?>,
    formState: ReservationFormState,
    actions: EtapeLocalisationState,
) {
    TitreSection("Le client")
    // The field displays client.prenom directly, so typed text only appears once setPrenom has
    // updated the state that produces client. A missing "client.prenom" key gives a null trailing.
    FormTextField(
        value = client.prenom,
        onValueChange = { actions.setPrenom(it) },
        modifier = Modifier.fillMaxWidth(),
        label = "Prénom du client",
        trailing = values["client.prenom"],
        enabled = !formState.publicationEnCours,
    )
    FormTextField(
        value = client.nom,
        onValueChange = { actions.setNom(it) },
        modifier = Modifier.fillMaxWidth(),
        label = "Nom du client",
        trailing = values["client.nom"],
        enabled = !formState.publicationEnCours,
    )
    // KeyboardType.Phone only picks the soft keyboard layout, and the lambda hands the raw text to
    // setTelephone.
    FormTextField(
        value = client.telephone,
        onValueChange = { actions.setTelephone(it) },
        modifier = Modifier.fillMaxWidth(),
        label = "Téléphone du client",
        placeholder = "+224 6XX XX XX XX",
        trailing = values["client.telephone"],
        keyboardType = KeyboardType.Phone,
        enabled = !formState.publicationEnCours,
    )
    // The notice is static and stays visible whatever the publication state.
    AideSecuriteSignalerContent(
        "Vous publiez ce bien pour votre client. Tant qu'il n'a pas signé le mandat de " +
            "l'agence, l'annonce ne porte jamais la mention « vérifié », les acheteurs " +
            "voient une mention de sécurité et aucun dépôt n'est possible. Proposez-lui le " +
            "mandat depuis le portefeuille : il le signe dans Kelvora, avec son code.",
    )
}
