package app.diaspora.ui

/** Chargement suspendu des agents diaspora de la région choisie, via le dépôt. */
internal fun regionLoadCoroutine(owner: DiasporaRegionModel, region: String): suspend () -> Any? = {
    owner.repository.chargerAgents(region)
}
