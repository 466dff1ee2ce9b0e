package app.annonces

import com.brivaro.app.domain.ads.Annonce

/** Les annonces lues pour un emplacement, et leur retrait local quand l'utilisateur en masque une. */
class AnnoncesState(val items: List<Annonce>, val onRetirer: (Annonce) -> Unit)
