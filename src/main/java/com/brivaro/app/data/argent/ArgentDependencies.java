/*
 * Holds one shared Json instance derived from Json.Default and configured through a DiLambda
 * builder.
 */
package com.brivaro.app.data.argent;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class ArgentDependencies {
  public static final Json dependency = JsonKt.Json(Json.Default, new com.brivaro.app.core.di.DiLambda(25));
}
