package com.velnetro.api.config;

/**
 * Settings of the API client: the base URL (system property velnetro.api.url), and the channel and
 * version that the application reports with every request.
 */
public class ApiConfig {

	private static final ApiConfig instance = new ApiConfig();

	private String channel = "";
	private int versionCode;
	private String versionName = "";

	private ApiConfig() {
	}

	public static ApiConfig getInstance() {
		return instance;
	}

	/**
	 * The base URL, always ending with "/". Read on every call, so a test may point it at its own
	 * server at any time.
	 */
	public String getBaseUrl() {
		String url = System.getProperty("velnetro.api.url", "http://127.0.0.1:8080/");
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * Puts the configured base in front of the path of a URL. A whole URL keeps its path and query
	 * and loses its scheme and host; a relative path is appended to the base.
	 */
	public String mapUrl(String url) {
		String path = url;
		int scheme = url.indexOf("://");
		if (scheme >= 0) {
			int slash = url.indexOf('/', scheme + 3);
			path = slash >= 0 ? url.substring(slash) : "";
		}
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return getBaseUrl() + path;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
