package app.cart

import app.maps.GeoPoint

fun CarteViewModel.onMapClicked(point: GeoPoint) {
  // Un tap sur la carte annule la sélection.
  selectItem(null)
}

fun CarteViewModel.onSelectionChanged(itemId: String) {
  // Un identifiant illisible ne change pas la sélection.
  val parsed = MapUtils.parseItemId(itemId) ?: return
  when (parsed) {
    is Regroupement -> {
      // A cluster no longer among the loaded items leaves the selection unchanged.
      val cluster = MapUtils.findRegroupement(items(), parsed) ?: return
      // A divisible cluster zooms two levels closer, starting from 15 when the zoom is unknown.
      // For example, 12.0 becomes 14.0.
      if (cluster.divisible) {
        // Regroupement divisible : on zoome dessus au lieu de le sélectionner.
        centerOn(
          GeoPoint(cluster.latitude, cluster.longitude),
          (zoomState.value ?: 15.0) + 2.0,
        )
        selectItem(null)
      } else {
        selectItem(itemId)
      }
    }
    is Objet -> {
      selectItem(itemId)
    }
    is Couche -> {
      selectItem(itemId)
    }
  }
}
