package app.assistant

/**
 * Capacité exposée par l'application.
 *
 * @property name Nom.
 * @property module Module.
 * @property route Route ou itinéraire.
 * @property guard Garde.
 * @property label Libellé à afficher.
 */
data class Capability(val name: String, val module: String?, val route: String?, val confirmation: ConfirmationKind?, val libelle: String) {
    val guard get() = confirmation
    val label get() = libelle

    /**
     * route and guard may be null; the guard is read from here when an intent is understood.
     */
    override fun toString() = "Capacite(nom=$name, module=$module, route=$route, garde=$guard, libelle=$label)"
}
