package app.di;

import app.args.ArgsBundle;

/**
 * Holder for an {@link ArgsBundle}.
 */
public final class ArgsHolder {
    public final ArgsBundle args;

    /**
     * The field is final, so the holder always refers to the bundle it was built with.
     */
    public ArgsHolder(ArgsBundle args) {
        this.args = args;
    }
}
