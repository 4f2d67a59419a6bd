package network;

/**
 * Receives the body of a finished ApiRequest.
 */
public interface ResponseHandler {
    void onResponse(Object response);
}
