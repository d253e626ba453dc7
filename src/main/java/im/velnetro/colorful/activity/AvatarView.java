/*
 * An ImageView whose picture is set by setUserInfo; the three constructors only pass through, so
 * it can be built in code or from a layout.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.f.c.al;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;

/**
 * A role's avatar picture in a search result row.
 */
public class AvatarView extends ImageView {

	public AvatarView(Context context) {
		super(context);
	}

	public AvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setUserInfo(UserRole role) {
		// role must not be null; its getImgPath() and the default_avatar placeholder go into al's
		// chain, which ends on this view.
		al.a(getContext()).a(role.getImgPath()).placeholder(R.drawable.default_avatar).into((ImageView) this);
	}
}
