package app.ui.choice;

import android.view.View;

import com.dravavel.browser.light.ui.rate.RatingGuidePopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One listener class serves several screens. kind picks both the action and the type of target,
 * and each constructor fixes the pair. No constructor sets kind 7.
 */
public final class ViewClickListener implements View.OnClickListener {

   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      // Each case casts target to the type its constructor accepted, so kind and target must never
      // be set apart.
      switch(this.kind) {
         case 6: {
            RatingGuidePopupView popupView = (RatingGuidePopupView)this.target;
            Function0<Unit> onActionClick = popupView.onActionClick;
            // The callback is optional; if it is unset, the click does nothing.
            if (onActionClick != null) {
               onActionClick.invoke();
            }
            return;
         }

      }
   }

   public ViewClickListener(RatingGuidePopupView target) {
      this.kind = 6;
      this.target = target;
   }

}
