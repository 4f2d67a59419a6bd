package callbacks;

/**
 * The outcome of a download, a load or a prompt: success with a value, or failure with a code.
 */
public interface Callback {
    void onSuccess(Object value);

    void onFailure(int code);
}
