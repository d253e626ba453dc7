/*
 * Item click handler for PhoneInviteActivity's scope picker. The clicked position indexes both
 * scopeNames and scopes, so the two lists must stay in the same order. The selected name, its
 * scope level and the displayed text are updated together before the picker closes.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.InterestScope;

class InterestScopeItemClickListener implements AdapterView.OnItemClickListener {

    InterestScopeItemClickListener(PhoneInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.selectedScope = (String) activity.scopeNames.get(i);
        activity.scopePicker.setSelected(activity.selectedScope);
        // getScopeLevel returns a boxed Long, which is narrowed to an int here.
        activity.scopeLevel = (int) ((InterestScope) activity.scopes.get(i)).getScopeLevel()
                .longValue();
        activity.scopeView.setText(activity.selectedScope);
        activity.scopePicker.dismiss();
    }

    final PhoneInviteActivity activity;
}
