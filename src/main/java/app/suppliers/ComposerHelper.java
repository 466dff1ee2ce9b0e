package app.suppliers;

/** String steps of compiled content (glue {@code app.immobilier.screens.ContentLambda}). */
public final class ComposerHelper {
    private ComposerHelper() {}

    /** {@code first} followed by {@code second}. */
    public static String concatPair(String first, String second) {
        return first + second;
    }
}
