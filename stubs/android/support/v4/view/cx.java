// Stands in for the app's shrunk copy of the support library's ViewPager.SimpleOnPageChangeListener:
// subclasses write a(int), which the pager's page selection is handed on to.
package android.support.v4.view;

public abstract class cx extends ViewPager.SimpleOnPageChangeListener {

    public abstract void a(int position);

    @Override
    public void onPageSelected(int position) {
        a(position);
    }
}
