/*
 * Single-method callback taking a boolean outcome.
 */
package results;

/**
 * Receives the outcome of a posted task.
 */
public interface ResultHolder {
    void setResult(boolean result);
}
