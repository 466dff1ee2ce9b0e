package mapview

/** The map widget's vehicle pose and overlay, under the names its animation frames use. */
typealias CameraPose = app.maps.VehiclePose
typealias MapOverlay = app.maps.MapOverlays

/** The map module's model, which the « locate me » button recentres (glue `app.form.ClickAction` 16). */
typealias MapController = app.cart.CarteViewModel
