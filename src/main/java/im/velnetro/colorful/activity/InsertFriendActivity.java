/*
 * Lets the user find other roles by keyword and reach the contact-import and invite screens. Text
 * typed in the search field drives searchUsers, whose response fills users and the list adapter.
 * The visibility of the results area, contacts area, hint and empty view is switched by those
 * paths and by onBackPressed. searchEnabled links the response to the text watcher: after an empty
 * result, the next text change does not search. Importing contacts first makes the current role
 * public if it is not, and records a result with no new friend.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.UpdateRolePublicParams;
import com.velnetro.api.request.UpdateRolePublicRequest;
import com.velnetro.api.request.WatchingRequest;
import com.velnetro.api.request.WatchingRequester;
import com.velnetro.api.response.RolesPublicUpdateResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsertFriendActivity extends NavigationBarActivity
{
    private final String logTag = "InsertFriendActivity";
    private ListView resultList;
    View searchResultView;
    View contactsView;
    TextView searchHint;
    /**
     * Backs listAdapter; it is refilled on each accepted search response and cleared when the
     * field empties.
     */
    List<UserRole> users = new ArrayList<UserRole>();
    /**
     * Query of the most recent request; a response for any other query is dropped.
     */
    private String currentQuery = "";
    AutoCompleteTextView searchInput;
    View clearSearchView;
    View emptyView;
    private View newFriendView;
    /**
     * False after an empty result, so the next text change resets it instead of searching; a tap
     * on the field sets it back to true.
     */
    boolean searchEnabled = true;
    boolean selectionMode = false;
    String lastQuery;
    Handler handler = new Handler();
    /**
     * Read from the "new_friend" extra and returned by setResultWithNewFriend.
     */
    private boolean newFriendFlag = false;

    final void openAddPhoneContacts()
    {
        // The flag is cleared before it is recorded, so the result reports no new friend.
        newFriendFlag = false;
        setResultWithNewFriend();
        startActivity(new Intent(this, AddPhoneContactsActivity.class));
    }

    // toggles whether the given role is publicly visible
    private void updateRoleVisibility(final UserRole user)
    {
        UpdateRolePublicParams request = new UpdateRolePublicParams(ColorfulApplication.getAccessToken());
        request.setRoleId(user.getId());
        // Requests the opposite of the current public flag; the local flag flips only in the
        // callback's a method.
        request.setRolePublic(Boolean.valueOf(!user.getRolePublic().booleanValue()));
        executeRequest(new UpdateRolePublicRequest(request, new ApiCallback<RolesPublicUpdateResponse>(this)
        {
           @Override
           public void a(RolesPublicUpdateResponse response)
           {
               super.a(response);
               user.setRolePublic(Boolean.valueOf(!user.getRolePublic().booleanValue()));
           }
        }, new ApiErrorCallback(this)
        {
        }));
    }

    private void setResultWithNewFriend()
    {
        Intent data = new Intent();
        data.putExtra("new_friend", newFriendFlag);
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1, data);
    }

    BaseAdapter listAdapter = new BaseAdapter()
    {
        public int getCount()
        {
            return users.size();
        }

        public UserRole getItem(int index)
        {
            return (UserRole)users.get(index);
        }

        public long getItemId(int index)
        {
            return index;
        }

        public View getView(int index, View view, ViewGroup group)
        {
            final UserRole user = (UserRole)getItem(index);
            Holder holder;
            // Views are looked up once per inflated row and reused through the tag.
            if(view == null)
            {
                view = View.inflate(InsertFriendActivity.this, R.layout.activity_search_friend_item, null);
                holder = new Holder();
                view.setTag(holder);
                holder.avatar = ((AvatarView)view.findViewById(R.id.avatar));
                holder.nameView = ((TextView)view.findViewById(R.id.full_name));
                holder.watchingTime = ((TextView)view.findViewById(R.id.watching_time));
                holder.checkBox = ((ImageView)view.findViewById(R.id.watching_status));
            }
            else
                holder = (Holder)view.getTag();

            // Friends show no visibility indicator; other roles show it selected when their role
            // is public.
            if(user.getIsFriend())
                holder.checkBox.setVisibility(View.GONE);
            else
            {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setSelected(user.getRolePublic().booleanValue());
            }
            holder.nameView.setText(user.getNickname());
            holder.watchingTime.setText(im.velnetro.colorful.util.TimeUtils.formatFriendlyDate(user.getLastLoginTime()));
            holder.avatar.setUserInfo(user);
            return view;
        }
    };

    public void searchUsers(final String query)
    {
        // Skips a repeat request for the same query while the results are already showing.
        if(!query.equals(currentQuery) || searchResultView.getVisibility() != View.VISIBLE)
        {
            currentQuery = query;
            WatchingRequest request = new WatchingRequest(ColorfulApplication.getAccessToken());
            // Asks for the first page of up to 60 roles, limited to the current role's interest.
            request.setPageSize(60);
            request.setPage(Integer.valueOf(0));
            request.setKeyword(query);
            request.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
            executeRequest(new WatchingRequester(request, new ApiCallback<WatchingRequester.WatchingResponse>(this)
            {
               @Override
               public void a(WatchingRequester.WatchingResponse response)
               {
                   super.a(response);
                   // A response for an older query is ignored, so fast typing keeps only the
                   // latest result.
                   if(!query.equals(currentQuery))
                       return;
                   users.clear();
                   if(null != response.getUsers()) {
                       users.addAll(response.getUsers());
                   }
                   searchResultView.setVisibility(View.VISIBLE);
                   searchHint.setVisibility(View.GONE);
                   contactsView.setVisibility(View.GONE);
                   listAdapter.notifyDataSetChanged();
                   if(users.isEmpty())
                   {
                       // Blocks the next text change from searching, then shows the empty view for
                       // one second before restoring the list.
                       searchEnabled = false;
                       if(searchInput.isPopupShowing()) {
                           searchInput.dismissDropDown();
                       }
                       emptyView.setVisibility(View.VISIBLE);
                       resultList.setVisibility(View.GONE);
                       handler.postDelayed(new Runnable()
                       {
                           @Override
                           public void run()
                           {
                               emptyView.setVisibility(View.GONE);
                               resultList.setVisibility(View.VISIBLE);
                           }
                       }, 1000L);
                   }
                   else
                   {
                       searchEnabled = true;
                       resultList.setVisibility(View.VISIBLE);
                       emptyView.setVisibility(View.GONE);
                   }
               }
            }, new ApiErrorCallback(this)
            {
            }));
        }
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.insert_friend_search_field_clear_btn:
                searchInput.setText("");
                break;

            case R.id.new_friends:
                startActivity(new Intent(InsertFriendActivity.this, LeidaActivity.class));
                break;

            case R.id.import_contacts:
                final UserRole currentRole = ColorfulApplication.getCurrentUserRole();
                // With no current role, the button does nothing.
                if(currentRole != null)
                {
                    // Public roles go straight to importing; other roles are asked to confirm
                    // first.
                    if(currentRole.getRolePublic().booleanValue())
                    {
                        openAddPhoneContacts();
                        break;
                    }
                    final ShareDialogBuilder dialog = (new ShareDialogBuilder()).showOn(InsertFriendActivity.this);
                    dialog.setTitle(getString(R.string.auth_confirm_dialog_title));
                    dialog.addButton(getString(R.string.no), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.addButton(getString(R.string.yes), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                            // Both run at once; opening the import screen does not wait for the
                            // visibility request.
                            InsertFriendActivity.this.updateRoleVisibility(currentRole);
                            InsertFriendActivity.this.openAddPhoneContacts();
                        }
                    });
                }
                break;

            case R.id.import_phone_manager:
                Intent intent=new Intent(InsertFriendActivity.this,PhoneManagerActivity.class);
                startActivity(intent);
                break;

            case R.id.invite_phone_contact:
                Intent intent2=new Intent(InsertFriendActivity.this,PhoneInviteActivity.class);
                startActivity(intent2);
                break;

            default:
                // Ids without a case, such as the hint, go to the base handler.
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        setNavigationTitle(getString(R.string.insert_friend_title));
        newFriendView = findViewById(R.id.new_friends);
        newFriendFlag = getIntent().getBooleanExtra("new_friend", false);
        newFriendView.setOnClickListener(this);
        clearSearchView = findViewById(R.id.insert_friend_search_field_clear_btn);
        clearSearchView.setOnClickListener(this);
        emptyView = findViewById(R.id.empty_view);
        searchHint = (TextView)findViewById(R.id.phone_number_hint);
        searchHint.setOnClickListener(this);
        searchResultView = findViewById(R.id.search_result_list);
        contactsView = findViewById(R.id.contacts_view);
        resultList = (ListView)findViewById(R.id.result_list);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(InsertFriendActivity.this, PersonalPageActivity.class);
                intent.putExtra("extra_role_id", users.get(position).getId().longValue());
                startActivity(intent);
            }
        });
        searchInput = (AutoCompleteTextView)findViewById(R.id.insert_friend_search_field);
        searchInput.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                searchEnabled = true;
                searchResultView.setVisibility(View.VISIBLE);
                contactsView.setVisibility(View.GONE);
                searchHint.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.import_contacts).setOnClickListener(this);
        findViewById(R.id.import_phone_manager).setOnClickListener(this);
        findViewById(R.id.invite_phone_contact).setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(!TextUtils.isEmpty(s))
                {
                    clearSearchView.setVisibility(View.VISIBLE);
                    lastQuery = s.toString();
                    // When searching is off, this change is absorbed and searching resumes with
                    // the next one.
                    if(searchEnabled)
                        searchUsers(lastQuery);
                    else
                        searchEnabled = true;
                }
                else
                {
                    // An emptied field returns to the hint state: empty list, no results area and
                    // no contacts area.
                    users.clear();
                    listAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    resultList.setVisibility(View.VISIBLE);
                    clearSearchView.setVisibility(View.GONE);
                    searchResultView.setVisibility(View.GONE);
                    contactsView.setVisibility(View.GONE);
                    searchHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        resultList.setAdapter(listAdapter);
    }

    @Override
    public void onBackPressed()
    {
        // setText("") runs first because its watcher can hide the contacts area; the two lines
        // after it then set the final state.
        if(contactsView.getVisibility() == View.GONE)
        {
            searchInput.setText("");
            contactsView.setVisibility(View.VISIBLE);
            searchResultView.setVisibility(View.GONE);
        }
        else
            super.onBackPressed();
    }

    class Holder
    {
        AvatarView avatar;
        TextView nameView;
        TextView watchingTime;
        ImageView checkBox;
    }
}
