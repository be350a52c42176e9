/*
 * Builds the cleaner's top bar in code: a horizontal row with the back icon first and the title
 * text after it. Callers reach both children through the public fields to set the title or a click
 * action.
 */
package jallaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavel.browser.light.R;

import app.util.AppUtils;

/**
 * The cleaner's top bar: a back button and the title.
 */
public class CleanActionBarView extends LinearLayout {
    public ImageView backButton;
    public TextView titleText;

    public CleanActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the 56dp-tall back button and the shorter title on the same line.
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(R.mipmap.ic_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        // Gives the back icon a 48dp by 56dp area, so the tap target is larger than the unscaled,
        // centred image.
        addView(backButton, new LayoutParams(AppUtils.INSTANCE.dp(48), AppUtils.INSTANCE.dp(56)));
        titleText = new TextView(context);
        // The plain setTextSize overload takes scaled pixels, so the title follows the user's font
        // size.
        titleText.setTextSize(18);
        addView(titleText);
    }
}
