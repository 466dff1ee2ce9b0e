package app.constants;

/** The type value that {@link DefaultTypes} shares, built from 1 (primary) or 0 (secondary). */
public final class DefaultType {
    public final int value;

    public DefaultType(int value) {
        this.value = value;
    }
}
