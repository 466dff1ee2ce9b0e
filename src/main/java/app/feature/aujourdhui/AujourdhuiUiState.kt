package app.feature.aujourdhui

import com.brivaro.app.data.repositories.ObjectifEpargne
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.wallet.Wallet

/** Une section du tableau de bord : en chargement, lue, ou en panne avec la raison. */
sealed interface SectionState<out T>

data object SectionLoading : SectionState<Nothing>

data class SectionLoaded<out T>(val data: T) : SectionState<T>

data class SectionFailed(val message: String) : SectionState<Nothing>

/** L'écran Aujourd'hui : le portefeuille, la course active, les commandes, l'épargne et les messages non lus. */
data class AujourdhuiUiState(
    val portefeuille: SectionState<Wallet> = SectionLoading,
    val course: SectionState<Course?> = SectionLoading,
    val commandes: SectionState<CommandesEnCours> = SectionLoading,
    val objectifs: SectionState<List<ObjectifEpargne>> = SectionLoading,
    val messagesNonLus: SectionState<Int> = SectionLoading,
) {
    /** The sections together, as the compiled screen (glue `ScreenLambda` 4) hands them to `aujourdhui.AujourdhuiViews`. */
    val contenu: AujourdhuiUiState get() = this
}
