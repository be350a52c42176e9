/*
 * One click listener class shared by several screens. Each constructor stores its target and a
 * kind code, and onClick switches on kind to cast the target back and run that screen's action.
 * The actions include popping the back stack, going back, opening the download guide, resetting
 * guide choices and advancing, and forwarding a site section key. Others navigate to search,
 * invoke popup callbacks or open an email chooser. Kind codes are 0 to 6, 8 and 9; no constructor
 * sets 7.
 */
package app.ui.choice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.guide.GuideChoices;
import app.ui.extensions.NavigationHelperKt;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceDialogFragment;
import com.dravavel.browser.light.ui.download.guide.GuidePageActivity;
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity;
import com.dravavel.browser.light.ui.download.progress.DownloadListFragment;
import com.dravavel.browser.light.ui.guide.GuidePageChildFragment;
import com.dravavel.browser.light.ui.home.SitesViewHolder;
import com.dravavel.browser.light.ui.navigation.NavigationFragment;
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView;
import com.syrovio.maker.data.model.SiteSection;
import com.zalreren.ActivityWallpaperSuccess;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jallaria.widget.FunctionExitConfirmPopupView;

public final class ViewClickListener implements View.OnClickListener {

   /**
    * Fixed by the constructor used and must match the type of target, because onClick casts
    * without checking.
    */
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            DownloadChoiceDialogFragment fragment = (DownloadChoiceDialogFragment)this.target;
            // Closes the dialog by popping the back stack of the fragment's NavController.
            FragmentKt.findNavController(fragment).popBackStack();
            return;
         }

         case 1: {
            DownloadsActivity activity = (DownloadsActivity)this.target;
            activity.onBackPressed();
            return;
         }

         case 2: {
            DownloadListFragment fragment = (DownloadListFragment)this.target;
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the tap arrives.
            FragmentActivity activity = fragment.requireActivity();
            // The task behind this (downloadtask.DownloadActionTask) is not in the first commit: the
            // empty list's tap opens the download guide.
            activity.startActivity(new Intent(activity, GuidePageActivity.class));
            return;
         }

         case 3: {
            GuidePageChildFragment fragment = (GuidePageChildFragment)this.target;
            // Selections held in the shared GuideChoices singleton are cleared before moving on,
            // so the next guide step starts with nothing chosen.
            GuideChoices.INSTANCE.getChoiceBeans().clear();
            fragment.goNext();
            return;
         }

         case 4: {
            SitesViewHolder holder = (SitesViewHolder)this.target;
            SiteSection section = holder.getSection();
            // A holder with no bound section, or a section with no key, ignores the click.
            if (section != null) {
               String key = section.getKey();
               if (key != null) {
                  holder.getOnKeyClick().invoke(key);
               }
            }
            return;
         }

         case 5: {
            NavigationFragment fragment = (NavigationFragment)this.target;
            // Passes the helper the to_search_page action together with navigation_navigation as
            // the destination id to check against the controller.
            NavigationHelperKt.navigateIfCurrentDestination(FragmentKt.findNavController(fragment), R.id.navigation_navigation,
                  new ActionOnlyNavDirections(R.id.to_search_page));
            return;
         }

         case 6: {
            RatingGuidePopupView popupView = (RatingGuidePopupView)this.target;
            Function0<Unit> onActionClick = popupView.onActionClick;
            // The callback is optional; a popup with none set does nothing on tap.
            if (onActionClick != null) {
               onActionClick.invoke();
            }
            return;
         }

         case 8: {
            ActivityWallpaperSuccess activity = (ActivityWallpaperSuccess)this.target;
            Uri uri = Uri.parse("mailto:support@mail.example");
            String[] addresses = new String[]{"contact@mail.example"};
            // SENDTO with a mailto URI offers only apps that handle email; the recipients also go
            // in EXTRA_EMAIL, and the chooser asks the user to pick an app each time.
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            intent.putExtra("android.intent.extra.EMAIL", addresses);
            activity.startActivity(Intent.createChooser(intent, "Select email application."));
            return;
         }

         // Reached for kind 9, the exit confirmation popup, which runs its optional onConfirm
         // callback.
         default: {
            FunctionExitConfirmPopupView popupView = (FunctionExitConfirmPopupView)this.target;
            Function0<?> onConfirm = popupView.onConfirm;
            if (onConfirm != null) {
               onConfirm.invoke();
            }
            return;
         }
      }
   }

   public ViewClickListener(DownloadChoiceDialogFragment target) {
      this.kind = 0;
      this.target = target;
   }

   public ViewClickListener(DownloadsActivity target) {
      this.kind = 1;
      this.target = target;
   }

   public ViewClickListener(DownloadListFragment target) {
      this.kind = 2;
      this.target = target;
   }

   public ViewClickListener(GuidePageChildFragment target) {
      this.kind = 3;
      this.target = target;
   }

   public ViewClickListener(SitesViewHolder target) {
      this.kind = 4;
      this.target = target;
   }

   public ViewClickListener(NavigationFragment target) {
      this.kind = 5;
      this.target = target;
   }

   public ViewClickListener(RatingGuidePopupView target) {
      this.kind = 6;
      this.target = target;
   }

   public ViewClickListener(ActivityWallpaperSuccess target) {
      this.kind = 8;
      this.target = target;
   }

   public ViewClickListener(FunctionExitConfirmPopupView target) {
      this.kind = 9;
      this.target = target;
   }
}
