package app.immobilier.screens

import cafe.adriel.voyager.core.model.ScreenModelStore

/** Associe toute clé d'écran au magasin global des modèles d'écran. */
internal val screenModelStoreLookup: (String) -> ScreenModelStore = { ScreenModelStore }
