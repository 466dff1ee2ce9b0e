package app.couleurs

import app.theme.ThemePalette

/** Couleurs fixes de l'écran futuriste, tirées de sa palette. */
val FondBarre = ThemePalette.futuriste.surface

val Succes = ThemePalette.futuriste.success

val SuccesTexte = ThemePalette.futuriste.texte
