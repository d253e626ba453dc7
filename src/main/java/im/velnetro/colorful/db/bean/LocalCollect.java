package im.velnetro.colorful.db.bean;

/**
 * A favourite of a role, kept as the API's JSON.
 */
public class LocalCollect {

	private long id;
	private long rid;
	private String collect;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getRid() {
		return rid;
	}

	public void setRid(long rid) {
		this.rid = rid;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}
}
