/*
 * Holds the fixed, ordered list of sales stage identifiers, from "sourced" to "integrated".
 */
package app.atis.api;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PipelineStages {

   public static final List salesStages = CollectionsKt.listOf(new String[]{"sourced", "contacted", "qualified", "simulation", "offer", "integrated"});
}
