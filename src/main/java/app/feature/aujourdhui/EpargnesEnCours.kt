package app.feature.aujourdhui

import androidx.compose.runtime.Composable
import com.brivaro.app.data.repositories.ObjectifEpargne

/** My active savings goals as read for the dashboard. */
internal typealias EpargnesEnCours = ChargeState.Lue<List<ObjectifEpargne>>

/** One savings goal's row, as the dashboard's savings card draws it. */
@Composable
fun ObjectifCard(objectif: ObjectifEpargne) = LigneObjectif(objectif)
