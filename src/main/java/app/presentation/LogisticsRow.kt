package app.presentation

import androidx.compose.runtime.Composable
import com.brivaro.app.data.repositories.ExpeditionLogistics
import logistics.screens.ExpeditionCard

/** An expedition of the list (glue `app.ui.lambda.ScreenActionLambda` 22): its card, as the user's expeditions show it. */
@Composable
fun LogisticsRow(expedition: ExpeditionLogistics, @Suppress("UNUSED_PARAMETER") viewModel: LogisticsViewModel) = ExpeditionCard(expedition)
