package app.ui.composables

import androidx.compose.runtime.mutableStateOf

/** A ride price offer being typed: its destination and the price proposed, in GNF. */
class PrixCourseState {
    val destination = mutableStateOf("")
    val prix = mutableStateOf("")

    /** The price typed, when it is a positive whole amount. */
    val prixValide: Long? get() = prix.value.trim().toLongOrNull()?.takeIf { it > 0 }
}
