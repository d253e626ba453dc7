/*
 * Reads the resultStatus field out of the payment SDK's answer. getResultStatus() stays null until
 * parse() finds that field.
 */
package im.velnetro.colorful.pay;

/**
 * The payment SDK's answer, "resultStatus={9000};memo={...};result={...}", read for its status.
 */
public class PayResult {

	private final String rawResult;
	private String resultStatus;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			int eq = part.indexOf('=');
			if (eq >= 0 && "resultStatus".equals(part.substring(0, eq).trim())) {
				String value = part.substring(eq + 1).trim();
				// Strips one pair of braces, so "{9000}" becomes "9000". A later resultStatus part
				// overwrites an earlier one.
				resultStatus = value.startsWith("{") && value.endsWith("}") ? value.substring(1, value.length() - 1) : value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
