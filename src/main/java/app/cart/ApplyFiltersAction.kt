package app.cart

/**
 * Applique la configuration sélectionnée : persiste `MapConfiguration`,
 * enregistre les filtres, recalcule l'ensemble des modules sélectionnés
 * et ferme le panneau ouvert s'il y en a un. Ne fait rien si la
 * configuration est inchangée.
 */
class ApplyFiltersAction(
    private val state: CarteViewModel,
    private val selectedKeys: List<String>,
    private val visibleFilters: Map<String, Any?>,
    private val openNow: Boolean,
    private val favoritesOnly: Boolean
) {
    fun run() {
        val newConfiguration = MapConfiguration(
            selectedModules = selectedKeys,
            moduleFilters = visibleFilters,
            openNow = openNow,
            favoritesOnly = favoritesOnly
        )
        if (newConfiguration == state.configState.value) return
        val selectedBeforeChange = selectedKeys.toSet()
        // This is the new selection minus the old one, i.e. the keys just added: old [a, b], new
        // [b, c] gives {c}. It must be read before configState is overwritten.
        val removedKeys = selectedBeforeChange.toSet() - state.configState.value.selectedModules.toSet()
        state.configState.value = newConfiguration
        state.filtersState.value = visibleFilters
        val retained = state.currentModules().toMutableSet()
        // Keeps the current modules that are still selected or pinned.
        retained.retainAll(selectedKeys.toSet() + state.pinnedModules)
        state.selectedState.value = retained + (removedKeys - state.hiddenNow())
        state.visibleState.value = state.currentFilters()
            .filterKeys { it in selectedKeys }
        if (state.overlayState.value != null) state.setOverlayOpen(false)
    }
}
