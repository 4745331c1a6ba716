// Stand-in written for this project: the component runtime's run-time error.
package com.google.appinventor.components.runtime.errors;

/** An error in a block, with the kind of error it is. */
public class YailRuntimeError extends RuntimeException {
   private final String errorType;

   public YailRuntimeError(String message, String errorType) {
      super(message);
      this.errorType = errorType;
   }

   public String getErrorType() {
      return errorType;
   }
}
