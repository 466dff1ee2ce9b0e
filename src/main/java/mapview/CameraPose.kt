package mapview

/** The map widget's vehicle pose and overlay, under the names its animation frames use. */
typealias CameraPose = app.maps.VehiclePose
typealias MapOverlay = app.maps.MapOverlays
