package refresh;

/**
 * Asked to load again: a pull-to-refresh or a retry.
 */
public interface RetryHandler {
    void onRetry();
}
