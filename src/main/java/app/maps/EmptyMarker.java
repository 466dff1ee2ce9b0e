/*
 * Declares no fields or methods, so its instances carry no data.
 */
package app.maps;

public final class EmptyMarker {
}
