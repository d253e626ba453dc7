/*
 * Adapter for a flat list of UserRole objects, each drawn from the user_role_item layout as an
 * avatar, nickname and sex label. The avatar URL is sized from strip_role_avatar_size and passed
 * to al with a placeholder, fit, centerCrop, the ImageTransform and the context as tag. Holders
 * are created once per view and cached in its tag.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.f.c.al;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;

public class UserRoleAdapter extends BaseAdapter {

	/**
	 * The list is read by index on every call; getCount and getView follow its current size.
	 */
	private ArrayList<UserRole> roles;
	private LayoutInflater inflater;
	private ImageTransform imageOptions;
	private Context context;

	public UserRoleAdapter(Context context, ArrayList<UserRole> roles) {
		this.context = context;
		inflater = LayoutInflater.from(ColorfulApplication.getAppContext());
		this.roles = roles;
		this.imageOptions = new ImageTransform(R.drawable.image_placeholder_alpha_square_background);
	}

	@Override
	public int getCount() {
		return roles.size();
	}

	@Override
	public Object getItem(int position) {
		return roles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so only the position identifies an item.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is offered.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_role_item, null);
		}
		UserRoleViewHolder viewHolder = getViewHolder(convertView);
		UserRole role = roles.get(position);
		viewHolder.nickname.setText(role.getNickname());
		// Sex 1 gives 男; any other value gives 女.
		String sex;
		if (role.getSex() == 1) {
			sex = "男";
		}
		else {
			sex = "女";
		}
		viewHolder.sexLabel.setText(sex);
		// Width and height both use strip_role_avatar_size in pixels.
		String url = AppHelper.transformImageUrl(role.getImgPath(), ColorfulApplication
				.getAppContext().getResources()
				.getDimensionPixelSize(R.dimen.strip_role_avatar_size), ColorfulApplication
				.getAppContext().getResources()
				.getDimensionPixelSize(R.dimen.strip_role_avatar_size));

		al.a(ColorfulApplication.getAppContext()).a(url).placeholder(R.drawable.user_icon)
				.fit().centerCrop().transform(imageOptions).tag(context).into(viewHolder.avatar);
		return convertView;
	}

	/**
	 * Creates and tags the holder on a view's first bind; later binds reuse it.
	 */
	private UserRoleViewHolder getViewHolder(View convertView) {
		UserRoleViewHolder viewHolder = (UserRoleViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new UserRoleViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}
		return viewHolder;
	}
}
