/*
 * Declares four constants with mixed-case names and no fields or methods.
 */
package aide.screens;

public enum AlertTone {
    Danger,
    Avertissement,
    Info,
    Astuce
}
