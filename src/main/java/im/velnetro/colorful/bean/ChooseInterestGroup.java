package im.velnetro.colorful.bean;

import com.velnetro.api.domain.Interest;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests of one type on the choose-interest screen, in rows.
 */
public class ChooseInterestGroup {

	/** Any interest of the group, for its type name */
	private Interest interestType;
	private List<List<LocalInterest>> children = new ArrayList<List<LocalInterest>>();

	public Interest getInterestType() {
		return interestType;
	}

	public void setInterestType(Interest interestType) {
		this.interestType = interestType;
	}

	public List<List<LocalInterest>> getChildren() {
		return children;
	}
}
