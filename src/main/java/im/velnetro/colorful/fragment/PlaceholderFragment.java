/*
 * A BaseArticleFragment subclass that adds no behaviour of its own.
 */
package im.velnetro.colorful.fragment;

public class PlaceholderFragment extends BaseArticleFragment {


}
