package res;

import com.dravavel.browser.light.R;

/**
 * MainBottomFamilyItemView's attributes: index 0 the button text, index 1 the title.
 */
public final class FamilyItemAttrs {
    public static final int[] MainBottomFamilyItemView = R.styleable.MainBottomFamilyItemView;
}
