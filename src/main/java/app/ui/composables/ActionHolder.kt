package app.ui.composables

/** A row's action (carte `ActionInvoker` 24 runs it after a long-press pulse). */
class ActionHolder(val action: () -> Unit)
