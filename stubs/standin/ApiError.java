// Part of the stand-in for the app's API server: an error answer (code and message) that a handler throws.
package standin;

public class ApiError extends RuntimeException {
	public final String code;

	public ApiError(String code, String msg) {
		super(msg);
		this.code = code;
	}
}
