/*
 * Pager callbacks: first and last page shown, plus page selection, scroll state and scroll offset
 * updates.
 */
package pager;

public interface PageChangeListener {

    void onPageFirstShown();

    void onPageLastShown();

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
