/*
 * A Voyager screen that shows one place, identified by lieuId. It lays out a back-arrow header
 * above MapLayout.Show for that id, and every navigation callback passed to MapLayout pops the
 * navigator. Equality, hash and text form depend only on lieuId, so two instances for the same
 * place count as the same screen.
 */
package app.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.maps.MapLayout
import app.theme.AppColors

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * LieuScreen : écran (Voyager) affichant un seul lieu.
 */
class LieuScreen(
    private val lieuId: String
) : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator is provided, so this screen must be shown inside
        // a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        // The background comes before statusBarsPadding, so the colour also covers the status-bar
        // inset while the content starts below it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.colors().background)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // En-tête simple avec bouton retour
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Popping returns to the screen that pushed this one.
                IconButton(onClick = { navigator.pop() }, enabled = true) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = "Retour", )
                }
                // The title is fixed and does not depend on lieuId.
                Text("Lieu", color = AppColors.colors().primaryText, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            }
            // Contenu du lieu
            MapLayout.Show(
                lieuId,
                onBack = { navigator.pop() },
                { navigator.pop() },
                onPopupGoModule = { navigator.pop() }
            )
        }
    }

    /**
     * Only lieuId is compared, so LieuScreen("a") equals another LieuScreen("a").
     */
    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LieuScreen) return false

        if (lieuId != other.lieuId) return false

        return true
    }

    @Override
    override fun hashCode(): Int {
        // Uses the same single field as equals, so equal screens always share a hash code.
        return lieuId.hashCode()

    }

    @Override
    override fun toString(): String {
        // Yields text such as LieuScreen(lieuId=a).
        return "LieuScreen(lieuId=" + lieuId + ")"
    }


}
