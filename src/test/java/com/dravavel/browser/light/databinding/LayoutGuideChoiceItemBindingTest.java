/*
 * Inflates the guide's choice row through its generated binding into a FrameLayout, then checks
 * that each binding field is the matching view. The root must be the parent's first child, the
 * three image and background views must sit inside fl_choice_bg, and the name text must carry its
 * own id.
 */
package com.dravavel.browser.light.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravavel.browser.light.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The guide's choice row, as GuideChoiceAdapter inflates it: the binding finds each view it sizes
 * and fills.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutGuideChoiceItemBindingTest {

    @Test
    public void inflatesTheChoiceRowAndFindsItsViews() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // attachToParent true adds the row's root to the parent, which is why it is the parent's
        // child 0.
        LayoutGuideChoiceItemBinding binding = LayoutGuideChoiceItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, true);

        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertEquals(R.id.fl_choice_bg, binding.flChoiceBg.getId());
        assertSame(binding.flChoiceBg, binding.vChoiceBg.getParent());
        assertSame(binding.flChoiceBg, binding.ivCategoryChoice.getParent());
        assertSame(binding.flChoiceBg, binding.ivChoiceSelected.getParent());
        assertEquals(R.id.tv_choice_name, binding.tvChoiceName.getId());
    }
}
