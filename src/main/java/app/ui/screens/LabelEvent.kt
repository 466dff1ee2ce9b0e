package app.ui.screens

/** A label tapped (carte `ActionInvoker` 28 hands its [libelle] on). */
class LabelEvent(val libelle: String)
