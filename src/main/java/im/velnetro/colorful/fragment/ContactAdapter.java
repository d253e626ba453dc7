/*
 * Adapts ContactsListFragment's contacts list into rows that show an avatar and a nickname,
 * recycling row views through ContactViewHolder tags. It reads the fragment's contacts field on
 * every call, so it shows whatever list the fragment holds when the list view asks.
 */
package im.velnetro.colorful.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

class ContactAdapter extends BaseAdapter {
		/**
		 * Source of the contacts, the inflater and the activity.
		 */
		final ContactsListFragment fragment;

		/**
		 * Used only as the tag of each avatar image request.
		 */
		private ContactsListFragment listFragment;

		public ContactAdapter(ContactsListFragment fragment,ContactsListFragment f) {
			this.fragment=fragment;
			listFragment = f;
		}

		@Override
		public int getCount() {
			// A null list counts as empty. getItem and getView assume a non-null list whenever the
			// count is above zero.
			return fragment.contacts == null ? 0 : fragment.contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, so ids are not stable when the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Contact contact = fragment.contacts.get(position);
			ContactViewHolder holder;
			// A new row gets its views looked up once and stored in a holder tag. A recycled row
			// reuses that holder, which avoids repeated findViewById calls.
			if (convertView == null) {
				holder = new ContactViewHolder();
				convertView =fragment.inflater.inflate(R.layout.list_item_contact, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.img);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ContactViewHolder) convertView.getTag();
			}
				// The avatar request is made for recycled rows too, so a reused row gets the new
				// contact's image. The URL is transformed using the profile_picture dimension in
				// pixels as both width and height.
				com.f.c.al.a(fragment.getActivity().getApplicationContext())
						.a(AppHelper.transformImageUrl(contact.getImgPath(), fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.profile_picture), fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.profile_picture)))
						.placeholder(R.drawable.empty_placeholder).fit().centerCrop()
						.transform(new ImageTransform(R.drawable.img_default_contact_head)).tag(listFragment)
						.into(holder.avatar);
			holder.name.setText(contact.getNickename());
			return convertView;
		}




	}
