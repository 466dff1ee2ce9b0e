/*
 * Declares five constants in a fixed order, with no fields or methods.
 */
package aide.screens;

public enum AlertKind {
    INFO,
    ASTUCE,
    AVERTISSEMENT,
    SUCCES,
    DANGER
}
