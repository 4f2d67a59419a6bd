package callbacks;

/**
 * Receives the result of a step, often null when there is only "done" to tell.
 */
public interface ResultCallback {
    void onResult(Integer value);
}
