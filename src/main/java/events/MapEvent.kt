package events

/**
 * An event the map widget hands its caller's last callback: kind 13 once the map is shown with
 * its style loaded (`app.maps.MapCallbackInvoker`). The sources name only its kind.
 */
class MapEvent(val kind: Int)
