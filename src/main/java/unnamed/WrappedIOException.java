package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Unchecked wrapper for an {@code IOException}. Replacing the wrapped exception adds the previous
 * one to the new one as suppressed, via reflection where {@link Throwable#addSuppressed} exists.
 */
public final class WrappedIOException extends RuntimeException {
  /**
   * Null when the platform's Throwable has no addSuppressed; replacing the cause then records
   * nothing.
   */
  public static final Method addSuppressedMethod;

  static {
    Method method = null;
    try {
      method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
    } catch (Exception e) {
      // not available
    }
    addSuppressedMethod = method;
  }

  public IOException cause;

  public WrappedIOException(IOException cause) {
    // getCause keeps returning this first exception; setCause changes only the field read by
    // getIOException.
    super(cause);
    this.cause = cause;
  }

  public IOException getIOException() {
    return cause;
  }

  /**
   * The previous exception is attached to the new one as suppressed before being replaced.
   */
  public void setCause(IOException cause) {
    this.addSuppressedSafely(cause, this.cause);
    this.cause = cause;
  }

  private void addSuppressedSafely(IOException exception, IOException suppressed) {
    if (addSuppressedMethod != null) {
      try {
        addSuppressedMethod.invoke(exception, suppressed);
      } catch (InvocationTargetException | IllegalAccessException ignored) {
        // ignore
      }
    }
  }
}
