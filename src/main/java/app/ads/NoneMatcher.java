package app.ads;

/**
 * Base for the matcher whose string form is {@code CharMatcher.none()}.
 */
public abstract class NoneMatcher extends CharMatcherBase {
  /**
   * Final, so every subclass prints as CharMatcher.none() whatever it matches.
   */
  @Override public final String toString() {
    return "CharMatcher.none()";
  }
}
