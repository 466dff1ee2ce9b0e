/*
 * Shows the notifications screen, backed by a Koin-scoped NotificationViewModel. The screen asks
 * the model to load once, reads its unread count for the top bar, and gives the bar a button that
 * marks every notification read. NotificationsList collects the model's notifications, loading and
 * error state and picks one of four views. A tap on a row first marks that notification read, then
 * tries to turn its link into a screen and push it.
 */
package app.notifications.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation2.LinkScreenResolver
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import com.brivaro.app.domain.liens.LienInterne
import feature.viewmodels.NotificationViewModel

/** The notifications list: tap one to mark it read (and open its link); the top bar marks them all read. */
class NotificationsScreenImpl : Screen {
    @Composable
    override fun Content() {
        // This is null outside a Voyager navigator; then no back action is passed and link pushes
        // are skipped.
        val navigator = LocalNavigator.current
        val vm = koinScreenModel<NotificationViewModel>()
        val unread by vm.unreadCount.collectAsState()
        // Keyed on Unit, so load runs once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { vm.load() }
        // The subtitle appears only for a positive count (3 gives "3 non lue(s)"), and onBack is
        // passed only when the navigator can pop.
        Scaffold(
            containerColor = AppColors.colors().background,
            topBar = {
                AppTopBar(
                    title = "Notifications",
                    subtitle = if (unread > 0) "$unread non lue(s)" else null,
                    onBack = navigator?.takeIf { it.canPop }?.let { { it.pop() } },
                    actions = { TextButton(onClick = vm::markAllRead) { Text("Tout marquer comme lu") } },
                )
            },
        ) { padding ->
            NotificationsList(vm, Modifier.fillMaxSize().padding(padding))
        }
    }
}

/**
 * The notifications, newest as loaded: a tap marks one read and opens the screen of its link
 * (`action_url`, through [LinkScreenResolver]) when it has one (the screen's body, also drawn by
 * the glue `ScreenContentLambda3` 29).
 */
@Composable
fun NotificationsList(vm: NotificationViewModel, modifier: Modifier) {
    val navigator = LocalNavigator.current
    val notifications by vm.notifications.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    // Branch order matters: the spinner shows only while loading with an empty list, so a reload
    // keeps the current rows. After that, an error wins over the empty state.
    when {
        loading && notifications.isEmpty() -> LoadingIndicator(modifier)
        // The !! is needed because a delegated state property can't be smart-cast; this branch
        // runs only when error is non-null.
        error != null -> ErrorMessage(error!!, modifier = modifier, onRetry = vm::load)
        notifications.isEmpty() -> EmptyState(title = "Aucune notification", modifier = modifier)
        else -> LazyColumn(modifier) {
            // Ids are the lazy keys, so rows keep their state when the list changes; two
            // notifications with the same id would make LazyColumn fail.
            items(notifications, key = { it.id }) { n ->
                Column(Modifier.clickable {
                    // markRead runs before the link is looked at, so it happens whether or not the
                    // link leads to a screen.
                    vm.markRead(n)
                    // Any null stops the chain and nothing is pushed: no link, a link depuisUrl
                    // can't read, a link with no screen, or no navigator.
                    n.lien?.let(LienInterne::depuisUrl)?.let(LinkScreenResolver::resolve)?.let { navigator?.push(it) }
                }.padding(16.dp)) {
                    // This row draws the same title, message and unread marker as
                    // notificationLine, but without action buttons.
                    Text(n.titre, fontWeight = if (n.lu) FontWeight.Normal else FontWeight.Bold)
                    Text(n.message, color = AppColors.colors().textSecondary)
                    if (!n.lu) Text("Non lue", color = AppColors.colors().primary)
                }
                HorizontalDivider()
            }
        }
    }
}
