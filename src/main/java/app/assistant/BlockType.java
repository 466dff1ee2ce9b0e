package app.assistant;

/** Formes de contenu véhiculées par un bloc. */
public enum BlockType {
    /**
     * Grouped as plain data, visual layouts, structured content, then interaction.
     */
    TEXT, ENTITY, VALUE,
    TIMELINE, ORBIT, GRAPH, MAP,
    TABLE, MEDIA, COMPARISON, SIMULATION, FLOW,
    CONFIRMATION, ACTION, CHOICE;
    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
