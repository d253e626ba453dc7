/*
 * Inflates the fragment_runrecord layout and makes each of its five ranking views open
 * RankingActivity when tapped. onCreateView inflates the view, and bindClickListeners then
 * registers this fragment as the click listener on all five views. onClick builds the intent and
 * starts the activity before it looks at which view was tapped. The index passed to setIndex is
 * kept in a field.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.runing.RankingActivity;

public class RankingFragment extends BaseArticleFragment implements
    View.OnClickListener {

    private int index;

    /**
     * Each of these ids must exist in the inflated layout; otherwise findViewById returns null and
     * setOnClickListener throws.
     */
    private void bindClickListeners(View view) {
        view.findViewById(R.id.ranking_0).setOnClickListener(this);
        view.findViewById(R.id.ranking_1).setOnClickListener(this);
        view.findViewById(R.id.ranking_2).setOnClickListener(this);
        view.findViewById(R.id.ranking_3).setOnClickListener(this);
        view.findViewById(R.id.ranking_4).setOnClickListener(this);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras, so each of the five views opens RankingActivity in the
        // same way.
        Intent intent = new Intent();
        intent.setClass(getActivity(), RankingActivity.class);
        startActivity(intent);
        switch (v.getId()) {
            case R.id.ranking_0:
                break;
            case R.id.ranking_1:
                break;
            case R.id.ranking_2:
                break;
            case R.id.ranking_3:
                break;
            case R.id.ranking_4:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inherited inflater field is used here instead of the inflater parameter;
        // attachToRoot is false, so the returned view is not yet added to container.
        final View view = this.inflater.inflate(R.layout.fragment_runrecord, container, false);
        bindClickListeners(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
