/*
 * Builds one suggestion card in code: a 40dp icon on the left and a column with title over
 * subtitle. bind fills all three views and records which feature the card stands for.
 */
package jallaria.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

/**
 * A suggestion card of the result page: icon, title and subtitle of a feature (type).
 */
public class CleanResultItemView extends LinearLayout {
    public ImageView iconView;
    public TextView titleText;
    public TextView subTitleText;
    /**
     * Set only by bind and never drawn; readers of the card, such as a click handler, can use it
     * to tell which feature was tapped.
     */
    public int type;

    public CleanResultItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(AppUtils.INSTANCE.dp(40), AppUtils.INSTANCE.dp(40)));
        // A nested vertical layout is needed because the card itself is horizontal; without it the
        // subtitle would sit beside the title.
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleText = new TextView(context);
        subTitleText = new TextView(context);
        texts.addView(titleText);
        texts.addView(subTitleText);
        addView(texts);
    }

    /**
     * Each call replaces all three shown values and the type, so a reused card keeps nothing from
     * its earlier bind.
     */
    public void bind(int icon, String title, String subTitle, int type) {
        iconView.setImageResource(icon);
        titleText.setText(title);
        subTitleText.setText(subTitle);
        this.type = type;
    }
}
