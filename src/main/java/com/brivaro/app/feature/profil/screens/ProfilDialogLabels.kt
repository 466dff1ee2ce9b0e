package com.brivaro.app.feature.profil.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The cancel button's text of the role request dialog. */
object IdentiteRoleLabels {
    val dialogButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
}

/** The cancel button's text of the referral invite dialog. */
object ProfilParrainageLabels {
    val dialogButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
}
