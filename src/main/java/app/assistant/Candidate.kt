package app.assistant

/**
 * Règle candidate retenue par le scoring.
 *
 * @property rule Règle.
 * @property type Type.
 * @property capability Capacité.
 * @property score Score attribué à la décision.
 */
data class Candidate(val rule: String, val type: ActionIntent, val capability: String, val score: Double) {
    // le module, toujours absent, compte comme null dans le hachage et l'affichage
    override fun hashCode(): Int =
        ((((rule.hashCode() * 31 + type.hashCode()) * 31) * 31 + capability.hashCode()) * 31) + score.hashCode()

    override fun toString() = "Candidat(regle=$rule, type=$type, module=null, capacite=$capability, score=$score)"
}
