package im.velnetro.colorful.bean;

import com.velnetro.api.domain.Feed;

import java.util.List;

/**
 * The body of an IM message; type tells which of the fields it carries.
 */
public class MessageBody {

	public int type;
	public long time;
	public String text;
	public String imageUrl;
	public String voiceUrl;
	public int voiceLength;
	public String videoUrl;
	public String videoImageUrl;
	public Integer videoLength;
	public Location location;
	public News articleString;
	public Feed feedString;
	public OperateCard operateCardString;
	/** A shared contact card */
	public Long rid;
	public String userAvatar;
	public int userGender;
	public int userLevel;
	public String userNickname;
	/** Uids mentioned with @ */
	public List<Long> atList;
	/** The raw JSON of a body type this version does not know */
	public String unknownTypeBody;

	/* Local state, not sent: null means not set */
	public Boolean isSendingSuccess;
	public Boolean isFileUploadSuccess;
	public Boolean isShowFailureIcon;
	public Boolean isShowSendTime;
	public Boolean isChecked;
}
