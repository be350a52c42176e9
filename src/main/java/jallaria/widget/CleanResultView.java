/*
 * Builds the result page in code: one vertical column holding the title, the description and an
 * empty frame for the banner. The column is created hidden, and callers fill and reveal it through
 * the public fields.
 */
package jallaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

/**
 * The result page: a title, a description and a place for the result banner, shown together.
 */
public class CleanResultView extends FrameLayout {
    public LinearLayout contentLayout;
    public TextView titleText;
    public TextView descriptionText;
    public FrameLayout adContainer;

    public CleanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Starts GONE, so the page shows nothing until a caller makes contentLayout visible.
        contentLayout.setVisibility(GONE);
        // The same 16dp value pads all four sides of the column.
        int padding = AppUtils.INSTANCE.dp(16);
        contentLayout.setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        // 24 is in scaled pixels, so the title is larger than the description's default size.
        titleText.setTextSize(24);
        descriptionText = new TextView(context);
        adContainer = new FrameLayout(context);
        contentLayout.addView(titleText);
        contentLayout.addView(descriptionText);
        // The banner frame takes the full column width and only the height of whatever is put into
        // it.
        contentLayout.addView(adContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
