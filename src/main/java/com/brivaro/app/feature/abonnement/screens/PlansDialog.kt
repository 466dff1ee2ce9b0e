package com.brivaro.app.feature.abonnement.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Closes the plans page's dialog: the plan it was opened for goes back to null (a flag to false). */
class PlanStateAction(private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val dialog = state as MutableState<Any?>
        dialog.value = if (dialog.value is Boolean) false else null
    }
}

/** The cancel button's text of the plans page's dialog. */
object PlansLabels {
    val dialogButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
}
