package com.brivaro.app.domain.liens

/** Un lien interne : une route de l'app, avec l'identifiant de sa cible quand elle en a une. */
sealed class LienInterne {
    data class Route(val route: RouteInterne, val id: String? = null) : LienInterne()

    companion object {
        /**
         * Le lien d'une adresse (l'`action_url` d'une notification : `/portefeuille`,
         * `brivaro://profil/parrainage`) : ses mots nomment la route (`/immobilier/mes-visites` →
         * [RouteInterne.ImmobilierMesVisites]), le mot suivant est l'identifiant de sa cible ; null
         * quand aucune route ne porte ce nom.
         */
        fun depuisUrl(url: String): LienInterne? {
            val mots = url.substringAfter("://").substringBefore('?').split('/').filter { it.isNotBlank() }
            for (n in mots.size downTo 1) {
                val nom = mots.take(n).joinToString("") { it.replace("-", "") }
                val route = RouteInterne.entries.firstOrNull { it.name.equals(nom, ignoreCase = true) } ?: continue
                return if (mots.size > n + 1) null else Route(route, mots.getOrNull(n))
            }
            return null
        }
    }
}
