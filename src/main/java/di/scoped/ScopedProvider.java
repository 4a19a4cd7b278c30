/*
 * Memoizes a delegate: the first get runs the delegate once under a lock, publishes the result
 * through a volatile field, and drops the delegate, so later calls return the cached value without
 * locking. lazyOf and scopedOf wrap a delegate unless it already has the required type.
 */
package di.scoped;

import injection.Provider;

import java.util.Objects;

public final class ScopedProvider implements InjectableProvider, Provider {
   // Sentinel meaning no instance has been created yet.
   public static final Object UNINITIALIZED = new Object();
   public volatile Object instance = ScopedProvider.UNINITIALIZED;
   public volatile InjectableProvider provider;

   public ScopedProvider(InjectableProvider provider) {
      this.provider = provider;
   }

   /**
    * Returns the argument itself when it already implements Provider; otherwise null is rejected
    * before wrapping.
    */
   public static Provider lazyOf(InjectableProvider provider) {
      if (provider instanceof Provider) {
         return (Provider)provider;
      }
      return new ScopedProvider(Objects.requireNonNull(provider));
   }

   /**
    * An argument that is already a ScopedProvider is returned as is, so wrapping twice yields the
    * same object.
    */
   public static InjectableProvider scopedOf(InjectableProvider provider) {
      if (provider instanceof ScopedProvider) {
         return provider;
      }
      return new ScopedProvider(provider);
   }

   @Override
   public final Object get() {
      Object result = this.instance;
      Object uninitialized = ScopedProvider.UNINITIALIZED;
      if (result == uninitialized) {
         Object created;
         // Double-checked locking: create the instance once and drop the delegate afterwards.
         synchronized (this) {
            created = this.instance;
            if (created == uninitialized) {
               created = this.provider.get();
               // Re-reading instance catches a delegate that re-entered get on this object and
               // stored a different value; a re-entrant result that is the same object is
               // accepted.
               Object currentInstance = this.instance;
               if (currentInstance != uninitialized && currentInstance != created) {
                  throw new IllegalStateException(
                     "Scoped provider was invoked recursively returning different results: "
                        + currentInstance
                        + " & "
                        + created
                        + ". This is likely due to a circular dependency."
                  );
               }

               this.instance = created;
               this.provider = null;
            }
         }

         return created;
      }

      return result;
   }
}
