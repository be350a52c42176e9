/*
 * A titled, checkable junk category whose items are its JunkEntry list, built through create.
 */
package junk.model;

import java.util.List;

import app.holder.ApplicationHolder;
import cleaner.BaseApplication;
import kotlin.jvm.internal.Intrinsics;

public class JunkType extends IndexedList<JunkEntry> implements JunkItem {

    public String title;
    public String totalSize;
    public int iconResourceId;
    public boolean checked;
    public boolean progressVisible;


    /**
     * title is a string resource id resolved through the application context, so
     * ApplicationHolder.instance must be set first or UninitializedPropertyAccessException is
     * thrown. The list is stored as given, so later changes to it show through getItem, and
     * progress always starts hidden.
     */
    public static JunkType create(int title, int resId, boolean isCheck, String totalSize, List<JunkEntry> allAppsList) {
        JunkType junkType = new JunkType();
        BaseApplication application = ApplicationHolder.instance;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        junkType.title = application.getContext().getString(title);
        junkType.checked = isCheck;
        junkType.iconResourceId = resId;
        junkType.totalSize = totalSize;
        junkType.progressVisible = false;
        junkType.items = allAppsList;
        return junkType;
    }

    @Override
    public String toString() {
        // The items are left out of this text.
        return "JunkType{" +
                "title='" + title + '\'' +
                ", totalSize='" + totalSize + '\'' +
                ", iconResourceId=" + iconResourceId +
                ", isCheck=" + checked +
                ", isProgressVisible=" + progressVisible +
                '}';
    }
}
