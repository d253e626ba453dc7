/*
 * Upload lifecycle states, each carrying a numeric code from 257 to 262. isIdleCode is true only
 * for the not-started and waiting codes: 262 gives true, 258 gives false.
 */
package im.velnetro.colorful.cloud.upload;

public enum UploadState {
  UPLOAD_NOTHING(257), 
  UPLOAD_RUNING(258), 
  UPLOAD_FAILURE(259), 
  UPLOAD_SUCCEED(260), 
  UPLOAD_CANCEL(261),
  UPLOAD_WAITING(262);

  private UploadState(int code) {
    this.code = code;
  }

  private int code;

  public int getCode() {
    return this.code;
  }

  public static boolean isIdleCode(int code) {
      return (code == UPLOAD_NOTHING.getCode()) || (code == UPLOAD_WAITING.getCode());
  }
}
