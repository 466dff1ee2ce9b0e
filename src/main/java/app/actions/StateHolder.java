/*
 * Holds one ActionHandler in a final field set once by the constructor.
 */
package app.actions;

public final class StateHolder {
    public final ActionHandler state;

    public StateHolder(ActionHandler state) {
        this.state = state;
    }
}
