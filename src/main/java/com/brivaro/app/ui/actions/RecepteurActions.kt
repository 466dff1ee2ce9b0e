package com.brivaro.app.ui.actions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Ce qu'un écran signale à son modèle : un élément de liste choisi, l'écran affiché. */
sealed interface ActionEcran

data class ElementSelectionne(val id: String) : ActionEcran

data object EcranAffiche : ActionEcran

/** Reçoit les actions d'un écran ; [actions] les rend, dans l'ordre, à qui les suit. */
open class RecepteurActions {
    private val flux = MutableSharedFlow<ActionEcran>(extraBufferCapacity = 16)
    val actions: SharedFlow<ActionEcran> = flux

    fun envoyer(action: ActionEcran) {
        flux.tryEmit(action)
    }
}

/** Le récepteur sous le nom que lui donne la sélection d'un élément de liste. */
typealias ScreenActionHolder = RecepteurActions
