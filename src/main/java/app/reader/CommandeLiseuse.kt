package app.reader

import kotlinx.serialization.Serializable

/** Script à exécuter dans la liseuse, identifié par son [numero]. */
@Serializable
data class CommandeLiseuse(val numero: Long, val script: String) {
    val id: Long get() = numero
}
