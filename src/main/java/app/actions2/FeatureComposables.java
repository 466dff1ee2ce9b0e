/*
 * Holds a fixed set of shared composable lambdas, each built once when the class is first loaded
 * by wrapping a function object taken from ModuleInitializer or Address. Callers read the static
 * fields instead of building new wrappers, so every use sees the same ComposableLambda instance.
 */
package app.actions2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and made up only of static fields, so it acts as a holder and cannot be instantiated.
 */
public abstract class FeatureComposables {
   /**
    * Each call passes an integer key, false for the tracked flag, and the block to run. Compose
    * uses the key to identify the lambda's group, so each field keeps its own key, and changing it
    * changes how the runtime matches that group between compositions.
    */
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-265291407, false, ModuleInitializer.lambda4);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1730978799, false, ModuleInitializer.lambda6);
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1593862632, false, ModuleInitializer.lambda11);
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(2000580007, false, ModuleInitializer.lambda12);
   /**
    * Field numbers do not follow the numbers of the wrapped blocks: lambda5 wraps Address.lambda14
    * while lambda10 wraps Address.lambda4. Read the initializer rather than trusting the name.
    */
   public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1811379668, false, Address.lambda14);
   public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1701404861, false, Address.lambda16);
   public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1031181388, false, Address.lambda17);
   public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1348542223, false, ModuleInitializer.lambda13);
   public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-108988567, false, Address.lambda18);
   public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-1479745312, false, Address.lambda4);
   public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(73342049, false, Address.lambda5);
   public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(1229783020, false, Address.lambda6);
   public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(673204813, false, Address.lambda7);
   public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1794953020, false, Address.lambda8);
   public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1574842729, false, Address.lambda10);
   public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-2015870944, false, Address.lambda11);
   public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1714317008, false, Address.lambda12);
   public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1776858748, false, ModuleInitializer.lambda5);
   public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(1771695297, false, Address.lambda13);
   public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(244710651, false, ModuleInitializer.lambda7);
   public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(947926642, false, ModuleInitializer.lambda8);
   /**
    * Reading ModuleInitializer and Address fields here makes Java initialize those classes first
    * if they are not loaded yet.
    */
   public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(1114905762, false, ModuleInitializer.lambda10);
}
