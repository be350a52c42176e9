/*
 * Click listener that smoothly scrolls a view pager to a fixed page. Each constructor records
 * which of three target types it received in kind, along with the page index. onClick casts target
 * back to that type and calls setCurrentItem on its pager with smooth scrolling.
 */
package app.ui.choice;

import android.view.View;

import com.dravavel.browser.light.databinding.DownloadChoiceTabFragmentBinding;
import com.dravavel.browser.light.databinding.FragmentDownloadTabBinding;
import com.dravavel.browser.light.ui.news.fragment.HomeFeedFragment;

public final class TabClickListener implements View.OnClickListener {

   /**
    * Set only by the constructors: 0 and 1 for the two binding types and 2 for the feed fragment.
    * It decides how onClick casts target.
    */
   public final int kind;
   public final Object target;
   public final int index;

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            DownloadChoiceTabFragmentBinding binding = (DownloadChoiceTabFragmentBinding)this.target;
            int index = this.index;
            binding.viewPager.setCurrentItem(index, true);
            return;
         }

         case 1: {
            FragmentDownloadTabBinding binding = (FragmentDownloadTabBinding)this.target;
            int index = this.index;
            binding.viewPager.setCurrentItem(index, true);
            return;
         }

         // kind 2 lands here. The pager is reached through getBinding at click time, so the
         // fragment's current binding is used rather than one captured at construction.
         default: {
            HomeFeedFragment fragment = (HomeFeedFragment)this.target;
            int index = this.index;
            fragment.getBinding().viewPager.setCurrentItem(index, true);
            return;
         }
      }
   }

   public TabClickListener(DownloadChoiceTabFragmentBinding target, int index) {
      this.kind = 0;
      this.target = target;
      this.index = index;
   }

   public TabClickListener(FragmentDownloadTabBinding target, int index) {
      this.kind = 1;
      this.target = target;
      this.index = index;
   }

   public TabClickListener(HomeFeedFragment target, int index) {
      this.kind = 2;
      this.target = target;
      this.index = index;
   }
}
