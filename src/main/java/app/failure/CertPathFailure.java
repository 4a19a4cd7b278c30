/*
 * Singleton failure value that equals any CertPathFailure instance, with a fixed hash and a fixed
 * string label.
 */
package app.failure;

public final class CertPathFailure extends FailureKind {
   public static final CertPathFailure INSTANCE = new CertPathFailure();

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof CertPathFailure)) {
            return false;
         } else {
            return true;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The constant hash stays consistent with equals, since all instances compare equal.
      return 228840988;
   }

   @Override
   public final String toString() {
      return "CertPathValidatorException";
   }
}
