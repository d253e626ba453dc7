// Stands in for the app's shrunk copy of the support library's ViewPager.OnPageChangeListener: listeners
// write a(int, float, int) (scrolled), a(int) (selected) and b(int) (scroll state); the pager's calls are
// handed on to them.
package android.support.v4.view;

public interface ct extends ViewPager.OnPageChangeListener {

    void a(int position, float positionOffset, int positionOffsetPixels);

    void a(int position);

    void b(int state);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
