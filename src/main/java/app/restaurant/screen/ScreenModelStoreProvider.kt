package app.restaurant.screen

import cafe.adriel.voyager.core.model.ScreenModelStore

/** Renvoie le [ScreenModelStore] partagé, quelle que soit la clé reçue. */
internal val ScreenModelStoreProvider: (String) -> ScreenModelStore = { ScreenModelStore }
