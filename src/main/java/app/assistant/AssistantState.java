package app.assistant;

/** Grammaire séquentielle du tour de parole. */
public enum AssistantState {
    /**
     * Constants follow the order of a turn, so the ordinal ranks each stage.
     */
    VOID, LISTENING, UNDERSTANDING, COMPOSING, INTERACTING, EXECUTING, VERIFYING, DONE;
    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
