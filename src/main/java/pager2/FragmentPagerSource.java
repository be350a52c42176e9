/*
 * Abstract navigator adapter whose title-view and indicator lookups forward to the abstract
 * createItem and createTab, so subclasses supply the views and the page count.
 */
package pager2;

import android.content.Context;
import android.database.DataSetObservable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class FragmentPagerSource extends CommonNavigatorAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract IPagerTitleView createItem(Context context, int position);

    public abstract IPagerIndicator createTab(Context context);

    public abstract int getCount();

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The index is passed through unchanged as the position.
        return createItem(context, index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return createTab(context);
    }
}
