/*
 * Holds an action as an int id aid plus four strings, of which p is the parameter the action
 * takes. It has the same shape as OperateCard, except that the field con stands where OperateCard
 * has title. Unset fields stay 0 or null.
 */
package im.velnetro.colorful.bean;

/**
 * An action an operator's card or article opens: action id aid, parameter p.
 */
public class OperateAction {

	private int aid;
	private String p;
	private String con;
	private String desc;
	private String imgUrl;

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
