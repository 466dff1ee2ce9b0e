/*
 * Renders the four diaspora menu entries as a padded vertical column inside one lazy list item.
 * Each entry pushes its own screen onto the Voyager navigator given at construction when it is
 * tapped. Because invoke is an extension on LazyItemScope, it can only be called from a lazy list
 * item's content. The navigator is the only state held, and it is used only inside click handlers,
 * so composing this item never navigates by itself.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator

/** Menu items : transferts, transferts reçus, bénéficiaires, agents de retrait. */
class DiasporaMenuItems(private val navigator: Navigator) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Entries sit 8 dp apart, are inset 16 dp on the left and right, and are aligned to the
        // start edge.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // MenuItem is reached through the MenuItemComposables scope, so the four calls below
            // must stay inside this with block.
            with(MenuItemComposables) {
                MenuItem(
                    onClick = { navigator.push(StepperScreen) },
                    icon = Icons.Filled.Schedule,
                    text = "Mes transferts",
                )
                MenuItem(
                    onClick = { navigator.push(TransfertList(kind = TransfertList.Kind.Recus)) },
                    icon = Icons.Filled.AccountBalanceWallet,
                    text = "Transferts reçus",
                )
                // The beneficiaries entry opens the DiasporaTransfert screen, configured only by a
                // title and an empty-state message.
                MenuItem(
                    onClick = { navigator.push(DiasporaTransfert(title = "Mes bénéficiaires", emptyMessage = "Gérez vos bénéficiaires")) },
                    icon = Icons.Filled.People,
                    text = "Mes bénéficiaires",
                )
                MenuItem(
                    onClick = { navigator.push(DiasporaWithdrawalAgents()) },
                    icon = Icons.Filled.Storefront,
                    text = "Agents de retrait",
                )
            }
        }
    }
}
