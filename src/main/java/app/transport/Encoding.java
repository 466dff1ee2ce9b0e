/*
 * An immutable value wrapping a non-null name. Two instances are equal exactly when their names
 * are equal, and hashCode is the name's hash XORed with 1000003, so equal names give equal hashes.
 */
package app.transport;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        // Rejecting null here lets equals and hashCode use name without further checks.
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
