/*
 * Lets the user pick up to ten phone contacts and invite them. A background task reads the
 * device's phone numbers into contacts, and a ContactsAdapter shows them in listView. Taps toggle
 * a contact into selectedContacts, which updateSelectedList mirrors as removable chips and as the
 * count on the invite button. A search box swaps the list to filteredContacts, and a side index
 * bar jumps to the first contact under a letter. Confirming the invite dialog sends an invite
 * request with the chosen scopeLevel and opens an SMS composer for the same numbers;
 * useAllContacts tells every position-based lookup which list is on screen.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.api.domain.InterestScope;
import com.velnetro.api.request.InviteParams;
import com.velnetro.api.request.InviteRequest;
import com.velnetro.emojilibrary.EmojiconTextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.ContactsAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.dialog.ListDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneManagerActivity extends NavigationBarActivity implements OnItemClickListener {
	ListView listView;
	private LinearLayout selectedContainer;
	private LinearLayout indexBar;
	private TextView letterOverlay;
	Button inviteButton;
	View clearButton;
	View searchContainer;
	EditText searchInput;
	ContactsAdapter adapter;
	ListDialogBuilder scopeDialog;
	private AsyncTask loadTask;

	/**
	 * Every contact the load task accepted, in the provider's name order. Rows are appended and
	 * never cleared here, and this list backs the screen whenever useAllContacts is true.
	 */
	ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
	ArrayList<String> contactNames = new ArrayList<String>();
	/**
	 * Index bar labels. scrollToLetter maps touches to slots 0..26 and reads letters[slot + 1], so
	 * the leading "*" is never chosen while "A" through "#" are reachable.
	 */
	String[] letters = { "*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	Map<String, ArrayList<ContactItem>> contactsByLetter = new HashMap<String, ArrayList<ContactItem>>();
	/**
	 * Contacts currently checked, in the order they were picked. onItemClick caps the list at ten,
	 * and each entry here also has checked set to true.
	 */
	ArrayList<ContactItem> selectedContacts = new ArrayList<ContactItem>();
	/**
	 * Search results, rebuilt on each text change. While useAllContacts is false, positions given
	 * to onItemClick and indexOfNumber refer to this list.
	 */
	ArrayList<ContactItem> filteredContacts = new ArrayList<ContactItem>();
	/**
	 * Scope level sent with the invite request. It starts at 2, is overwritten in onCreate from
	 * the permitted scopes, and changes again when the user picks in the scope dialog.
	 */
	int scopeLevel = 2;
	/**
	 * True while the search text is empty, meaning the list shows contacts rather than
	 * filteredContacts.
	 */
	boolean useAllContacts = true;
	View scopeArea;
	TextView scopeText;
	/**
	 * Scopes of the current interest whose level is below the user's role type, filled in
	 * onCreate. The scope dialog's positions index into this list.
	 */
	List<InterestScope> interestScopes = new ArrayList<InterestScope>();
	List<String> scopeNames = new ArrayList<String>();
	/**
	 * Scope name marked as selected in the dialog and shown in scopeText. It stays empty when no
	 * scope qualifies.
	 */
	String selectedScope = "";

	/**
	 * Returns the position of the first contact in the displayed list whose letter equals the
	 * given string, or -1 when none does. For example, with displayed letters A, A, C, asking for
	 * "C" returns 2 and asking for "B" returns -1, which leaves the list where it is.
	 */
	private int indexOfNumber(String number) {
		int ret = -1;
		ArrayList<ContactItem> shown = useAllContacts ? contacts : filteredContacts;
		for (ContactItem item : shown) {
			if (number.equals(item.letter)) {
				ret = shown.indexOf(item);
				break;
			}
		}
		return ret;
	}

	/**
	 * Opens an SMS composer through ACTION_SENDTO with a smsto: URI, passing the text as the
	 * sms_body extra. Several numbers must already be joined with ";", as the confirm handler
	 * does.
	 */
	private void sendSms(String phone, String text) {
		Uri uri = Uri.parse("smsto:" + phone);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", text);
		startActivity(it);
	}

	/**
	 * phones is the display list of names, message prefills an editable text, and ids is the
	 * comma-joined phone numbers. Confirm uses ids twice: as is for the server request, and with
	 * commas turned into semicolons as the SMS recipients. It then closes the dialog, while cancel
	 * or a touch outside only closes it.
	 */
	private void showInviteDialog(String phones, final String message, final String ids) {
		final Dialog dialog = new Dialog(this, R.style.dialogTheme);
		final ViewGroup content = (ViewGroup) mLayoutInflater.inflate(R.layout.dialog_invite, null);

		TextView phoneText = (TextView) content.findViewById(R.id.phoneText);
		phoneText.setText(phones);
		final EditText inviteText = (EditText) content.findViewById(R.id.inviteText);
		inviteText.setText(message);

		content.findViewById(R.id.cancelButton).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		content.findViewById(R.id.confirmButton).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				requestInvite(ids);
				String phones = ids.replace(",", ";");
				sendInviteSms(phones, inviteText.getText().toString());
				dialog.dismiss();
			}
		});

		dialog.setContentView(content);
		Window window = dialog.getWindow();
		DisplayMetrics displayMetrics = AppHelper.getDisplayMetrics(this);
		// The dialog is four fifths of the screen wide, for example 864 px on a 1080 px display,
		// and its height follows the content.
		window.setLayout(displayMetrics.widthPixels * 4 / 5, LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	/**
	 * Reads phone rows on a background thread into contacts. Back on the main thread it hides the
	 * progress shown by onCreate and first assigns adapter, over that list. The task is kept in
	 * loadTask so onDestroy can cancel it.
	 */
	private void loadContacts() {
		AppHelper.executeAsyncTask(loadTask = new AsyncTask<Object, Void, Void>() {

			@Override
			protected Void doInBackground(Object... params) {
				Cursor cursor = null;
				try {
					// Rows are sorted by display name with locale-aware collation. The list order,
					// and so the positions the index bar jumps to, follows this sort.
					cursor = getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null, null, null,
							CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED asc");
					if (cursor != null) {
						while (cursor.moveToNext()) {
							String name = cursor
									.getString(cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME));
							String phone = cursor.getString(cursor
									.getColumnIndex(CommonDataKinds.Phone.NUMBER));
							// A null number is treated as empty, so the length test below rejects
							// it instead of throwing.
							phone = phone == null ? "" : phone.trim();
							// Only rows with a name and a number of exactly 11 characters after
							// trimming are kept, so a 13-character number with a prefix is
							// skipped. A contact with several qualifying numbers appears once per
							// number.
							if (!TextUtils.isEmpty(name) && (phone.length() == 11)) {
								ContactItem contactItem = new ContactItem();
								contactItem.name = name;
								// The index letter is the uppercased first character when it is A
								// to Z, otherwise "#". A name starting with a digit or a CJK
								// character therefore lands under "#".
								String letter = name.substring(0, 1).toUpperCase();
								contactItem.letter = letter.matches("[A-Z]") ? letter : "#";
								contactItem.phone = phone;
								contacts.add(contactItem);
							}
						}
					}
				} catch (Exception ex) {
					// Any failure, such as a missing contacts permission, is printed and the rows
					// read so far are kept. The finally block closes the cursor either way.
					ex.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				dismissProgress();
				adapter = new ContactsAdapter(PhoneManagerActivity.this, contacts);

				listView.setAdapter(adapter);
				listView.setOnItemClickListener(PhoneManagerActivity.this);
			}

		}, new Object[0]);
	}

	private static class ListItemViewHolder {
		public EmojiconTextView contactName;
		public TextView contactPhone;
		public ImageView checkBox;
	}

	/**
	 * While the finger is down or moving, the index bar shows the selected background and jumps
	 * the list; release or cancel restores the normal background. Returning true for the down
	 * event keeps the following move events coming to this listener.
	 */
	protected void bindIndexTouch() {
		indexBar.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					v.setBackgroundResource(R.drawable.index_bar_background_selected);
					scrollToLetter(event);
					return true;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(R.drawable.index_bar_background);
					return true;
				}

				return false;
			}
		});
	}

	/**
	 * Maps the touch's y to one of 27 equal slots of the bar's height. On a 540 px bar each slot
	 * is 20 px, so y = 45 gives slot 2 and letters[3] = "C", which is shown in letterOverlay
	 * before the list scrolls. Slots outside 0..26, from moves beyond the bar, are ignored.
	 */
	public void scrollToLetter(MotionEvent event) {
		int position = (int) (event.getY() / (indexBar.getHeight() / 27f));

		if(position >=0 && position + 1 < letters.length) {
			letterOverlay.setText("" + letters[position + 1]);

			int scrollPosition = indexOfNumber("" + letters[position+1]);
			LogUtils.log(this.getClass().getSimpleName(), "position = " + scrollPosition);

			if (scrollPosition != -1) {
				listView.setSelection(scrollPosition);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clearButton:
				searchInput.setText("");
				break;

			case R.id.scopeArea:
				// Scope names are built once from interestScopes and then reused. Their order
				// therefore matches the positions scopeItemClickListener reads back.
				if (scopeNames.size() == 0) {
					for (InterestScope scope : interestScopes) {
						scopeNames.add(scope.getScope());
					}
				}
				scopeDialog = new ListDialogBuilder().show(this);
				scopeDialog.setTitle("选择权限").setItems(scopeNames).setSelected(selectedScope)
						.setOnItemClickListener(scopeItemClickListener);
				break;

			case R.id.inviteButton:
				if (selectedContacts.size() == 0) {
					AppHelper.showToastSafe(getApplicationContext(), "请选择好友");
				} else {
					// Builds two strings in pick order: phones joins names with commas and ends
					// with ";" for display, and ids joins the numbers with commas. Two picks give
					// "n1,n2;" and "p1,p2". Cutting the last character drops the trailing comma,
					// which the non-empty check above guarantees exists.
					String phones = "";
					String ids = "";
					for (ContactItem contactItem : selectedContacts) {
						phones += (contactItem.name + ",");
						ids += (contactItem.phone + ",");
					}
					phones = phones.substring(0, phones.length() - 1) + ";";
					ids = ids.substring(0, ids.length() - 1);
					// Default invite text naming the app and the current role's interest. The user
					// can still edit it in the dialog.
					String content = "我在" + getString(R.string.app_name) + "的"
							+ ColorfulApplication.getCurrentUserRole().getInterestName() + "世界，"
							+ "下载"+ getString(R.string.app_name)+ "用手机号码注册，"
							+ "就可以找到我。APP下载地址http://www.service.example";
					showInviteDialog(phones, content, ids);
				}
				break;

			default:
				// Ids not handled above fall through to the base class handler.
				super.onClick(v);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_by_phone);

		setNavigationTitle("邀请手机联系人");
		listView = (ListView) findViewById(R.id.listView);
		selectedContainer = (LinearLayout) findViewById(R.id.selectedLayout);
		indexBar = (LinearLayout) findViewById(R.id.indexBar);
		listView.setOnItemClickListener(this);
		scopeArea = findViewById(R.id.scopeLayout);
		scopeArea.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 拦截触摸事件
				return true;
			}
		});
		letterOverlay = (TextView) findViewById(R.id.overlay);
		inviteButton = (Button) findViewById(R.id.inviteButton);
		inviteButton.setOnClickListener(this);
		// The button starts disabled with a zero count. onItemClick and updateSelectedList keep
		// its enabled state and its "n/10" text in step with selectedContacts.
		inviteButton.setText("邀请(0/10)");
		inviteButton.setEnabled(false);

		// Keeps only scopes whose level is below the current role's type, in the order given, and
		// a null type admits none. For a type of 4, scopes at levels 1, 2 and 3 pass and one at
		// level 4 does not.
		List<InterestScope> scopes = ColorfulApplication.getCurrentUserRole().getInterest().getScopes();
		if (scopes != null) {
			for (InterestScope scope : scopes) {
				if (ColorfulApplication.getCurrentUserRole().getType() != null && scope.getScopeLevel() < ColorfulApplication.getCurrentUserRole().getType()) {
					interestScopes.add(scope);
				}
			}
		}
		scopeText = (TextView) findViewById(R.id.scopeText);
		// The last permitted scope becomes the default for both the label and scopeLevel. With no
		// permitted scope, scopeLevel stays 2 and the label keeps its layout text.
		if (interestScopes != null && interestScopes.size() > 0) {
			selectedScope = interestScopes.get(interestScopes.size() - 1).getScope();
			scopeText.setText(selectedScope);
			scopeLevel = interestScopes.get(interestScopes.size() - 1).getScopeLevel();
		}

		// The scope picker is shown only to roles with a type above 2 that have at least two
		// permitted scopes. Otherwise it is hidden, and scopeLevel keeps the value chosen above.
		if (ColorfulApplication.getCurrentUserRole().getType() != null
				&& ColorfulApplication.getCurrentUserRole().getType().intValue() > 2) {
			if (interestScopes != null && interestScopes.size() >= 2) {
				findViewById(R.id.scopeArea).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.scopeArea).setVisibility(View.GONE);
				if (interestScopes != null && interestScopes.size() == 1) {
					scopeLevel = interestScopes.get(0).getScopeLevel();
				}
			}
		} else {
			findViewById(R.id.scopeArea).setVisibility(View.GONE);
		}
		findViewById(R.id.scopeArea).setOnClickListener(this);

		clearButton = findViewById(R.id.clearButton);
		clearButton.setOnClickListener(this);
		searchContainer = findViewById(R.id.searchContainer);
		searchInput = (AutoCompleteTextView) findViewById(R.id.searchInput);
		searchInput.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the search box animates the adapter back to the full contacts list,
				// whatever text is present.
				adapter.animateTo(contacts);
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Nothing is filtered until contacts have loaded.
				if (contacts != null && contacts.size() > 0) {
					String filterStr = s.toString();

					if (useAllContacts && filterStr.length() == 0) {
						return;
					}
					// 设置搜索结果
					filteredContacts.clear();
					for (ContactItem item : contacts) {
						// Matching is a case-sensitive substring test on the name. The empty
						// string matches every name, so clearing the box refills filteredContacts
						// with all contacts.
						if (item.name != null && item.name.contains(filterStr)) {
							filteredContacts.add(item);
						}
					}
					adapter.animateTo(filteredContacts);

					// When the box switches between empty and non-empty, useAllContacts flips and
					// the adapter is detached and reattached so the list rebuilds. onItemClick and
					// indexOfNumber then read the matching list.
					if (useAllContacts != (filterStr.length() == 0)) {
						useAllContacts = (filterStr.length() == 0);
						listView.setAdapter(null);
						listView.setAdapter(adapter);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		bindIndexTouch();

		showProgress();
		loadContacts();
	}

	@Override
	protected void onDestroy() {
		// Cancelling a load that is still running means its onPostExecute is not called after the
		// activity is gone.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes whichever list is on screen. Both lists hold the same contact objects,
		// so a checked flag set here survives switching between search and the full list.
		ContactItem contactItem = null;
		if (useAllContacts) {
			contactItem = contacts.get(position);
		} else {
			contactItem = filteredContacts.get(position);
		}
		// The row's checkbox is found by a tag equal to the contact's phone. If no such view
		// exists, the tap does nothing.
		final ImageView checkBox = (ImageView) view.findViewWithTag(contactItem.phone);
		if (checkBox != null) {
			if (contactItem.checked) {
				contactItem.checked = false;
				selectedContacts.remove(contactItem);
				if (selectedContacts.size() == 0) {
					inviteButton.setEnabled(false);
				}
				checkBox.setImageResource(R.drawable.check_false);
				updateSelectedList();
			} else {
				// At most ten contacts can be selected; an eleventh tap only shows a toast and
				// changes nothing.
				if (selectedContacts.size() < 10) {
					contactItem.checked = true;
					selectedContacts.add(contactItem);
					if (selectedContacts.size() > 0) {
						inviteButton.setEnabled(true);
					}
					checkBox.setImageResource(R.drawable.check_true);
					updateSelectedList();
				} else {
					AppHelper.showToastSafe(getApplicationContext(), "一次只能邀请10个朋友");
				}
			}
		}
	}

	/**
	 * Rebuilds the strip of selected names from scratch after every change, then refreshes the
	 * count on the invite button. Tapping a chip unselects its contact, redraws that row's
	 * checkbox if the row is on screen, and rebuilds the strip again.
	 */
	final void updateSelectedList() {
		selectedContainer.removeAllViews();
		for (final ContactItem contactItem : selectedContacts) {
			EmojiconTextView item = new EmojiconTextView(getApplicationContext());
			item.setTextColor(getResources().getColor(R.color.white));
			item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.text_size_middle2));
			item.setGravity(Gravity.CENTER);
			item.setSingleLine(true);
			item.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					contactItem.checked = false;
					selectedContacts.remove(contactItem);
					if (selectedContacts.size() == 0) {
						inviteButton.setEnabled(false);
					}

					// The row is found by the contact's index in the adapter's list minus the
					// first visible position; index 15 with row 12 at the top gives child 3. An
					// off-screen or absent contact gives an out-of-range index, getChildAt returns
					// null, and only the data changes.
					View row = listView.getChildAt(
							adapter.contacts.indexOf(contactItem) - listView.getFirstVisiblePosition());
					if (row != null) {
						ImageView contactCheckBox = (ImageView) row.findViewById(R.id.contactCheckBox);
						contactCheckBox.setImageResource(R.drawable.check_false);
					}

					updateSelectedList();
				}
			});
			int padding = ScreenUtils.dpToPx(3f);
			item.setPadding(padding, padding, padding, padding);
			item.setText(contactItem.name);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.leftMargin = ScreenUtils.dpToPx(5f);
			selectedContainer.addView(item, layoutParams);
		}

		// Shows the count against the cap of ten, for example "邀请(3/10)" with three picks.
		inviteButton.setText("邀请(" + selectedContacts.size() + "/10)");
	}
	
	final void sendInviteSms(String phones, String content){
		sendSms(phones, content);
	}

	/**
	 * Sends the comma-joined numbers and the current scopeLevel together with the access token.
	 * InviteSuccessListener and InviteErrorListener receive the outcome.
	 */
	final void requestInvite(String ids) {
		InviteParams params = new InviteParams(ColorfulApplication.getAccessToken());
		params.setPhones(ids);
		params.setScopeLevel(scopeLevel);
		InviteRequest request = new InviteRequest(params, new InviteSuccessListener(this,this), new InviteErrorListener(this,this));
		executeRequest(request);
	}

	/**
	 * Stores the tapped scope's name and level and updates the label. Positions line up with
	 * interestScopes because scopeNames was built from it in the same order.
	 */
	private OnItemClickListener scopeItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectedScope = interestScopes.get(position).getScope();
			scopeLevel = interestScopes.get(position).getScopeLevel();
			scopeText.setText(interestScopes.get(position).getScope());
			scopeDialog.dismiss();
		}
	};


	BaseAdapter listAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = null;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.list_item2, null);
				ListItemViewHolder holder = new ListItemViewHolder();
				convertView.setTag(holder);
				holder.contactName = (EmojiconTextView) convertView.findViewById(R.id.contactName);
				holder.contactPhone = (TextView) convertView.findViewById(R.id.contactPhone);
				holder.checkBox = (ImageView) convertView.findViewById(R.id.contactCheckBox);
				holder.checkBox.setImageResource(R.drawable.check_false);
				holder.checkBox.setTag((position == 0) ? "+10001" : "12345678901");
			}

			ListItemViewHolder holder = (ListItemViewHolder) convertView.getTag();
			holder.contactName.setText("张三");
			holder.contactPhone.setText("13800000000");

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return 100;
		}
	};
}
