// Part of the stand-in for the app's API server: one endpoint, computing its answer from the request.
package standin;

import com.google.gson.JsonObject;

public interface Endpoint {
	/** The answer's own fields; the server wraps them in the envelope of the endpoint's route. */
	JsonObject handle(Req r) throws Exception;
}
