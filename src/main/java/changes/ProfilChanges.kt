package changes

import com.brivaro.app.domain.auth.User

/** What the edit-profile form changes in the profile, as the fields the save sends. */
object ProfilChanges {
    /**
     * The fields whose typed value (trimmed) differs from [profil]'s; an e-mail left empty clears
     * it. Empty when nothing changed.
     */
    fun modifications(profil: User, prenom: String, nom: String, ville: String, email: String?): Map<String, String?> {
        val saisis = mapOf(
            "prenom" to prenom.trim(),
            "nom" to nom.trim(),
            "ville" to ville.trim(),
            "email" to email?.trim()?.ifEmpty { null },
        )
        val actuels = mapOf("prenom" to profil.prenom, "nom" to profil.nom, "ville" to profil.ville, "email" to profil.email)
        return saisis.filter { (champ, valeur) -> valeur != (actuels[champ] ?: if (champ == "email") null else "") }
    }
}
