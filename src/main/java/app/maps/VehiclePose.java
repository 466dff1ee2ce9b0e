/*
 * Immutable value holding a position and heading as three doubles; getBearing returns the heading.
 * equals and hashCode follow Double.compare and Double.hashCode, so two poses are equal only when
 * all three fields match under those rules.
 */
package app.maps;

public final class VehiclePose {
    public final double latitude;
    public final double longitude;
    public final double heading;

    public VehiclePose(double latitude, double longitude, double heading) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.heading = heading;
    }

    public final double getBearing() {
        return heading;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PoseVehicule(lat=");
        builder.append(latitude);
        builder.append(", lon=");
        builder.append(longitude);
        builder.append(", cap=");
        return builder.append(heading).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (hash(latitude) × 31 + hash(longitude)) × 31 + hash(heading).
        int hashValue = Double.hashCode(this.latitude) * 31;
        int lonHash = (hashValue + Double.hashCode(this.longitude)) * 31;
        int headingHash = Double.hashCode(this.heading);

        return headingHash + lonHash;
    }

    @Override
    public final boolean equals(Object obj) {
        int firstHash;
        int secondHash;
        if (this == obj) {
            return true;
        } else if (!(obj instanceof VehiclePose)) {
            return false;
        } else {
            VehiclePose other = (VehiclePose) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. A pose
            // with a NaN heading therefore equals a copy of itself, while headings 0.0 and -0.0
            // make two poses unequal.
            firstHash = Double.compare(this.latitude, other.latitude);
            if (firstHash != 0) {
                return false;
            } else {
                secondHash = Double.compare(this.longitude, other.longitude);
                if (secondHash != 0) {
                    return false;
                } else {
                    firstHash = Double.compare(this.heading, other.heading);
                    return firstHash == 0;
                }
            }
        }
    }
}
