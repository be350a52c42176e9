package pager2;

import android.content.Context;
import android.database.DataSetObservable;

public abstract class FragmentPagerSource {
    /**
     * One observable per source; each registered observer receives notifyChanged and
     * notifyInvalidated.
     */
    public final DataSetObservable observable = new DataSetObservable();

    public abstract PagerItem createItem(Context context, int position);

    public abstract PagerTab createTab(Context context);

    public abstract int getCount();
}
