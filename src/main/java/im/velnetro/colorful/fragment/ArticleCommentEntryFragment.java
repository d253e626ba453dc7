/*
 * Shows a comment-entry bar from the fragment_comment_input layout. A tap on it asks the enclosing
 * ArticeInfoFragment to go to its first page.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.velnetro.colorful.R;

public class ArticleCommentEntryFragment extends BaseArticleFragment implements View.OnClickListener{

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates through the inherited inflater field, not the method parameter. attachToRoot is
		// false because the fragment manager adds the returned view itself.
		View v = this.inflater.inflate(R.layout.fragment_comment_input, container, false);
		v.findViewById(R.id.layout_comment_entry).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		// When the parent is another type, or there is none, getParentFragment gives no
		// ArticeInfoFragment and the tap does nothing.
		if (getParentFragment() instanceof ArticeInfoFragment){
			((ArticeInfoFragment)getParentFragment()).goToFirstPage();
		}
	}
}
