package res;

import static org.junit.Assert.assertArrayEquals;

import com.dravavel.browser.light.R;

import org.junit.Test;

/** The attr ids that the code holds as numbers are the ids of the app's attrs (res/values/public.xml). */
public class PublicAttrIdsTest {

    @Test
    public void numericAttrIdsAreTheStyleablesOfR() {
        assertArrayEquals(ads2.StyleableAttrs.attrs, R.styleable.StyleableAttrs);
        assertArrayEquals(res.attrs.AttrIds.attrIds, R.styleable.ResAttrIds);
        assertArrayEquals(integration.AttrIds.attrIds, R.styleable.IntegrationAttrIds);
        assertArrayEquals(ids.AttrIds.attrs, R.styleable.TBLView);
    }
}
