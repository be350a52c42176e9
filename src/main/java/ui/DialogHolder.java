package ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog around a view: placed by gravity, with the screen behind it dimmed by dimAmount.
 */
public class DialogHolder extends Dialog {

    public DialogHolder(Context context, View view, int gravity, float dimAmount) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(gravity);
        window.setDimAmount(dimAmount);
    }
}
