package app.ui.buttons

/** A button's action (the glue `app.stripe.deferred.DeferredAction` kind 16 runs its click). */
interface ActionButton {
    val onClick: () -> Unit
}
