/*
 * Five constants whose order, and so their ordinals, differ from AlertKind's.
 */
package aide.screens;

public enum BannerLevel {
    INFO,
    AVERTISSEMENT,
    DANGER,
    SUCCES,
    ASTUCE
}
