package app.ui.composables

/** A key pair whose second part [two] an action hands on (carte `ActionInvoker` 27). */
class ActionKey(val two: String)
