package app.immobilier.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.TitledSection
import com.brivaro.app.data.immobilier.ChampPublication
import com.brivaro.app.data.immobilier.ModelePublication
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.Saisi
import com.brivaro.app.domain.immobilier.champVisible
import com.brivaro.app.domain.immobilier.champs
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth

/** The keys the listing's card shows in its own fields: their errors stand under them. */
internal val CLES_PLACEES_FICHE = setOf("titre", "description", "prix")

/** The location step's sections. */
object EtapeLocalisationContent {
    /** A label and its value, the value in bold when [emphasis] (the form `app.airtime.ComposableWrapper` restarts). */
    @Composable
    @JvmStatic
    fun etapeLabel(label: String, value: String, emphasis: Boolean = false) = app.ui.components.InfoRow(label, value, emphasis)

    /** A section under [title], a tap on which runs [onClick], then its [content]. */
    @Composable
    @JvmStatic
    fun titledSection(title: String, onClick: () -> Unit, content: @Composable () -> Any?) = TitledSection(title, "", onClick, content)

    /**
     * The publication model's own fields, those visible for what is typed: a text or number field, a choice, several
     * choices, or yes / no; each change is handed to [onSave] with its key, editable while [actif].
     */
    @Composable
    fun champsSection(modele: ModelePublication, saisies: Map<String, Saisi>, erreurs: Map<String, String>, actif: Boolean, onSave: (String, Saisi) -> Unit) {
        for (champ in champs(modele).filter { champVisible(it, saisies) }) {
            val libelle = champ.libelle + (champ.unite?.let { " ($it)" } ?: "") + if (champ.obligatoire) " *" else ""
            val saisi = saisies[champ.cle]
            when {
                champ.nature == "booleen" || saisi is Saisi.OuiNon -> {
                    LabelText(libelle)
                    Choix(listOf(ChoixImmo("oui", "Oui"), ChoixImmo("non", "Non")), setOfNotNull((saisi as? Saisi.OuiNon)?.valeur?.let { if (it) "oui" else "non" }), actif) {
                        onSave(champ.cle, Saisi.OuiNon(it == "oui"))
                    }
                }
                champ.nature == "multiple" || saisi is Saisi.Multiple -> {
                    LabelText(libelle)
                    val choisis = (saisi as? Saisi.Multiple)?.valeurs.orEmpty()
                    Choix(options(champ), choisis, actif) { onSave(champ.cle, Saisi.Multiple(if (it in choisis) choisis - it else choisis + it)) }
                }
                champ.options.isNotEmpty() -> {
                    LabelText(libelle)
                    Choix(options(champ), setOfNotNull((saisi as? Saisi.Choix)?.valeur), actif) { onSave(champ.cle, Saisi.Choix(it)) }
                }
                else -> FormTextField(
                    (saisi as? Saisi.Texte)?.texte.orEmpty(), { onSave(champ.cle, Saisi.Texte(it)) }, label = libelle,
                    error = erreurs[champ.cle], enabled = actif,
                    keyboardType = if (champ.nature == "texte") KeyboardType.Text else KeyboardType.Number,
                )
            }
            if (champ.nature == "booleen" || saisi is Saisi.OuiNon || champ.nature == "multiple" || saisi is Saisi.Multiple || champ.options.isNotEmpty()) erreurs[champ.cle]?.let { erreurLigne(it) }
        }
    }

    /** An error of the form that no field carries. */
    @Composable
    fun erreurLigne(texte: String) = Text(texte, color = AppColors.current().error)

    private fun options(champ: ChampPublication) = champ.options.map { ChoixImmo(it.valeur, it.libelle.ifBlank { it.valeur }) }

    @Composable
    private fun Choix(options: List<ChoixImmo>, choisis: Set<String>, actif: Boolean, onChoix: (String) -> Unit) =
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (c in options) FilterChip(selected = c.cle in choisis, onClick = { onChoix(c.cle) }, enabled = actif, label = { Text(c.libelle) })
        }

    /** The location step's body: its sections [content], stacked (`app.agence.screens.RecomposeDispatcher` 6 restarts it). */
    @Composable
    @JvmStatic
    fun etapeLocalisation(content: @Composable () -> Any?) =
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }
}
