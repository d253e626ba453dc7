package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact rows with a section header that shows only where a contact's title differs from the
 * previous one.
 */
public class ContactListAdapter extends BaseAdapter {
	private Context context;
	private List<Contact> contacts = new ArrayList<Contact>();
	private LayoutInflater inflater;
	private boolean showCheckbox = false;
	private int imageMode = 0; // 0-全部显示联系人头像，1-前两项显示固定图标，2-前三项显示固定图标（第一项带未读数）
	
	public Contact getContact(int index) {
		return contacts.get(index);
	}

	/**
	 * The given list is kept as the backing data, not copied. A null list gives getCount of 0.
	 */
	public ContactListAdapter(Context context, LayoutInflater inflater,
			List<Contact> contacts, boolean showCheckbox) {
		this.inflater = inflater;
		this.context = context;
		this.contacts = contacts;
		this.showCheckbox = showCheckbox;
	}
	
	/**
	 * Same as the constructor above but also sets imageMode, which the other constructor leaves at
	 * 0.
	 */
	public ContactListAdapter(Context context, LayoutInflater inflater,
			List<Contact> contacts, boolean showCheckbox, int imageMode) {
		this.inflater = inflater;
		this.context = context;
		this.contacts = contacts;
		this.showCheckbox = showCheckbox;
		this.imageMode = imageMode;
	}

	/**
	 * Set by getView only for row 0 in imageMode 2, so it stays null until that row has been
	 * drawn.
	 */
	TextView badgeView;

	/**
	 * Does nothing while badgeView is still null.
	 */
	public void setBadgeVisible(boolean isVisible) {
		if (badgeView != null) {
			badgeView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			badgeView.setVisibility(View.GONE);
			badgeView.setFocusable(false);
		}
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int index, View contactview, ViewGroup viewgroup) {
		final Contact contact = getContact(index);
		ContactViewHolder holder;
		// A new row is inflated and its holder stored as the tag, while a recycled row gives back
		// the holder it already has.
		if (contactview == null) {
			holder = new ContactViewHolder();
			contactview = inflater.inflate(R.layout.item_fanslistcell, null);
			holder.title = (TextView) contactview
					.findViewById(R.id.header_fanslistcell);
			holder.avatar = (ImageView) contactview
					.findViewById(R.id.iconview_fanslistcell);
			holder.name = (TextView) contactview
					.findViewById(R.id.titview_fanslistcell);
			holder.badge = (TextView) contactview
					.findViewById(R.id.center_newfriend);
			holder.check = (ImageView) contactview
					.findViewById(R.id.img_reply_check);

			contactview.setTag(holder);
		} else {
			holder = (ContactViewHolder) contactview.getTag();
		}
		// Hidden on every bind so a recycled row never keeps another row's count; only row 0 in
		// imageMode 2 shows it again.
		holder.badge.setVisibility(View.GONE);
		// Titles must be non-null. A "↑" title never shows a header; other titles show one on row
		// 0 and wherever they differ from the previous title. For example, titles A, A, B show
		// headers on rows 0 and 2.
		if (contact.getTitle().equals("↑")) {
			holder.title.setVisibility(View.GONE);
		} else if (index == 0) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(contact.getTitle());
		} else {
			if (contact.getTitle().equals(contacts.get(index - 1).getTitle())) {
				holder.title.setVisibility(View.GONE);
			} else if (!contact.getTitle().equals(
					contacts.get(index - 1).getTitle())) {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(contact.getTitle());
			}
		}
		
		// Modes 1 and 2 give the first two or three rows fixed icons. All other rows, and every
		// row in mode 0, use a URL built from the contact's image path at list_item_size_1 on both
		// sides.
		switch(imageMode) {
		case 0:
			al
			.a(context)
			.a(AppHelper.transformImageUrlWithStyle(contact.getImgPath(),
					context.getResources().getDimensionPixelSize(R.dimen.list_item_size_1),
					context.getResources().getDimensionPixelSize(R.dimen.list_item_size_1), true))
			.placeholder(R.drawable.ic_face_light).fit().centerCrop()
			.transform(new ImageTransform(R.drawable.img_round_mask)).tag(context)
			.into(holder.avatar);
			break;
		case 1:
			if (index == 0) {
				al
					.a(context)
					.a("")
					.placeholder(android.support.v4.a.a_2.a(context, R.drawable.icon_group_list)).into(holder.avatar);
			} else if (index == 1) {
				al
					.a(context)
					.a("")
					.placeholder(android.support.v4.a.a_2.a(context, R.drawable.icon_db_list)).into(holder.avatar);
			} else {
				al
				.a(context)
				.a(AppHelper.transformImageUrlWithStyle(contact.getImgPath(),
						context.getResources().getDimensionPixelSize(R.dimen.list_item_size_1),
						context.getResources().getDimensionPixelSize(R.dimen.list_item_size_1), true))
				.placeholder(R.drawable.ic_face_light).fit().centerCrop()
				.transform(new ImageTransform(R.drawable.img_round_mask)).tag(context)
				.into(holder.avatar);
			}
			break;
		case 2:
			if (index == 0) {
				al
						.a(context)
						.a("")
						.placeholder(android.support.v4.a.a_2.a(context,
								R.drawable.icon_friends_list)).into(holder.avatar);
				badgeView = holder.badge;
				// The count is read synchronously inside getView each time row 0 is bound.
				long unreadCount = ApplyFriendDao.getInstance().getUnreadCount();
				// A count of zero or less leaves the badge hidden as set above.
				if (unreadCount > 0) {
					badgeView.setVisibility(View.VISIBLE);
					badgeView.setText(String.valueOf(unreadCount));
				}
			} else if (index == 1) {
				al
						.a(context)
						.a("")
						.placeholder(android.support.v4.a.a_2.a(context,
								R.drawable.icon_group_list)).into(holder.avatar);
			} else if (index == 2) {
				al
						.a(context)
						.a("")
						.placeholder(android.support.v4.a.a_2.a(context,
								R.drawable.icon_db_list)).into(holder.avatar);
			} else {
				al
				.a(context)
				.a(AppHelper.transformImageUrlWithStyle(contact.getImgPath(),
						context.getResources().getDimensionPixelSize(R.dimen.list_item_size_1),
						context.getResources().getDimensionPixelSize(R.dimen.list_item_size_1), true))
				.placeholder(R.drawable.ic_face_light).fit().centerCrop()
				.transform(new ImageTransform(R.drawable.img_round_mask)).tag(context)
				.into(holder.avatar);
			}

			break;
		}
		
		
		
		holder.name.setText(contact.getNickename());
		// The tag is reset on every bind so a recycled check view carries the current contact's
		// id.
		holder.check.setTag(contact.getId());
		if(showCheckbox)
			holder.check.setVisibility(View.VISIBLE);
		else
			holder.check.setVisibility(View.GONE);
		// State 0 shows the dotted image and disables the check, 1 shows selected and 2 shows
		// default. Any other value keeps the previous image.
		switch(contact.getIsChecked()) {
		case 0:
			holder.check.setImageResource(R.drawable.img_reply_dotted);
			holder.check.setEnabled(false);
			break;
		case 1:
			holder.check.setImageResource(R.drawable.img_reply_select);
			break;
		case 2:
			holder.check.setImageResource(R.drawable.img_reply_default);
			break;
		}
		return contactview;
	}
}
