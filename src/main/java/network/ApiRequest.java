package network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * A GET of url whose body goes to the response handler and whose failure goes to the error
 * handler.
 */
public class ApiRequest extends StringRequest {
    public final ResponseHandler responseHandler;
    public final ErrorHandler errorHandler;

    public ApiRequest(String url, ResponseHandler responseHandler, ErrorHandler errorHandler) {
        super(Method.GET, url, null, null);
        this.responseHandler = responseHandler;
        this.errorHandler = errorHandler;
    }

    @Override
    protected void deliverResponse(String response) {
        responseHandler.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        errorHandler.onError(error);
    }
}
