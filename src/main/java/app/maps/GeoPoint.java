/*
 * An immutable latitude and longitude pair with value equality, plus two predefined points and a
 * Companion field. equals and hashCode both work on the exact double bits of the two coordinates,
 * so they stay consistent with each other.
 */
package app.maps;

public final class GeoPoint {
    public static final EmptyMarker Companion = new EmptyMarker();
    public static final GeoPoint DEFAULT = new GeoPoint(9.5092d, -13.7122d);
    /** Where the super-map opens without another centre (its Kotlin form calls this class Coordonnees). */
    public static final GeoPoint PAR_DEFAUT = new GeoPoint(9.5370d, -13.6773d);
    public final double lat;
    public final double lon;

    public GeoPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public final double getLatitude() {
        return lat;
    }

    public final double getLongitude() {
        return lon;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoPoint)) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) obj;
        // Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, unlike ==.
        return Double.compare(this.lat, geoPoint.lat) == 0 && Double.compare(this.lon, geoPoint.lon) == 0;
    }

    public final int hashCode() {
        // Computes 31 * hash(lat) + hash(lon), from the same bits that equals compares, so equal
        // points hash alike.
        return Double.hashCode(this.lon) + (Double.hashCode(this.lat) * 31);
    }

    public final String toString() {
        // Produces, for example, "GeoPoint(lat=9.5, lon=-13.7)".
        StringBuilder sb = new StringBuilder("GeoPoint(lat=");
        sb.append(this.lat);
        sb.append(", lon=");
        return sb.append(this.lon).append(")").toString();
    }
}
