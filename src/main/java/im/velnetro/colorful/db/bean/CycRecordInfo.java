/*
 * Holds one ride whose values all come in through the constructor. After that, setUpLoad is the
 * only setter, so the upload flag is the single field that can change.
 */
package im.velnetro.colorful.db.bean;

/**
 * One cycling ride: distance (km), speeds (km/h), riding time (ms) and whether it was uploaded.
 */
public class CycRecordInfo {

	/**
	 * Boxed and so nullable, unlike the primitive ride values below it.
	 */
	private Long id;
	private String uid;
	private Long roleId;
	private double tDist;
	private double maxSpeed;
	private double aveSpeed;
	private long tTime;
	private boolean upLoad;

	/**
	 * Takes every field in declaration order and checks none, so units and ranges are up to the
	 * caller.
	 */
	public CycRecordInfo(Long id, String uid, Long roleId, double tDist, double maxSpeed, double aveSpeed, long tTime,
			boolean upLoad) {
		this.id = id;
		this.uid = uid;
		this.roleId = roleId;
		this.tDist = tDist;
		this.maxSpeed = maxSpeed;
		this.aveSpeed = aveSpeed;
		this.tTime = tTime;
		this.upLoad = upLoad;
	}

	public Long getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public Long getRoleId() {
		return roleId;
	}

	public double getTDist() {
		return tDist;
	}

	public double getMaxSpeed() {
		return maxSpeed;
	}

	public double getAveSpeed() {
		return aveSpeed;
	}

	public long getTTime() {
		return tTime;
	}

	public boolean getUpLoad() {
		return upLoad;
	}

	public void setUpLoad(boolean upLoad) {
		this.upLoad = upLoad;
	}
}
