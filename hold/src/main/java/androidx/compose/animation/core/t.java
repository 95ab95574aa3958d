/*
 * Implements a two-argument Compose restart lambda that takes a Composer and an Integer. It runs
 * one of two bodies, chosen by the constructor used. Both constructors fill the same six fields
 * but give them different meanings. Tag 0 forwards to TransitionKt.i, and tag 1 forwards to
 * ComposableLambdaImpl.n.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class t implements Function2 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final Object h;
   public final Object i;
   public final Object b;
   public final Object c;
   public final Object j;
   public final int d;

   /**
    * Fixes tag 0. Field i holds the animation state here, while in the other constructor it holds
    * the third argument.
    */
   public t(Transition transition, Transition.TransitionAnimationState animationState, Object targetState, Object initialState, FiniteAnimationSpec spec, int changed) {
      this.a = 0;
      this.h = transition;
      this.i = animationState;
      this.b = targetState;
      this.c = initialState;
      this.j = spec;
      this.d = changed;
   }

   @Override
   public final Object invoke(Object arg0, Object arg1) {
      // Any tag other than 0 takes the ComposableLambdaImpl path, and only the two constructors
      // set the tag.
      switch (this.a) {
         case 0: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            FiniteAnimationSpec spec = (FiniteAnimationSpec) this.j;
            int changed = this.d;
            // The stored changed mask d and the Integer received at call time are both passed on;
            // arg1 must be a non-null Integer or unboxing throws.
            return TransitionKt.i((Transition) this.h, (Transition.TransitionAnimationState) this.i, this.b, this.c, spec, changed, composer, intValue);
         }
         default: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Object fourth = this.j;
            int changed = this.d;
            // The arguments are passed in the order b, c, i, j, which restores first, second,
            // third and fourth as the second constructor stored them.
            return ComposableLambdaImpl.n((ComposableLambdaImpl) this.h, this.b, this.c, this.i, fourth, changed, composer, intValue);
         }
      }
   }

   /**
    * Fixes tag 1. It stores third in i and fourth in j, so this constructor and the default branch
    * must be changed together.
    */
   public t(ComposableLambdaImpl lambda, Object first, Object second, Object third, Object fourth, int changed) {
      this.a = 1;
      this.h = lambda;
      this.b = first;
      this.c = second;
      this.i = third;
      this.j = fourth;
      this.d = changed;
   }
}
