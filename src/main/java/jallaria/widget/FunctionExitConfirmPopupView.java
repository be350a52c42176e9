/*
 * Builds the exit prompt in code: a message over two buttons on a white panel. The caller gives
 * each button its action: the go action runs on each tap, and the close action is stored in
 * onConfirm and handed on through a ViewClickListener built on this view.
 */
package jallaria.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavel.browser.light.R;

import app.ui.listener.ViewClickListener;
import app.util.AppUtils;
import kotlin.jvm.functions.Function0;

/**
 * Asked when leaving the cleaner before its result: close leaves, go stays.
 */
public class FunctionExitConfirmPopupView extends LinearLayout {
    public Button closeButton;
    public Button goButton;
    /**
     * Kept as a field rather than captured, so the close listener reaches the action through this
     * view.
     */
    public Function0<?> onConfirm;

    public FunctionExitConfirmPopupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = AppUtils.INSTANCE.dp(20);
        setPadding(padding, padding, padding, padding);
        // Opaque white, so whatever lies behind the popup does not show through.
        setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(context);
        message.setText(R.string.junk_exit_confirm);
        addView(message);
        closeButton = new Button(context);
        closeButton.setText(R.string.junk_exit_close);
        goButton = new Button(context);
        goButton.setText(R.string.junk_exit_go);
        // Go is added first, so it appears above close in the vertical layout.
        addView(goButton);
        addView(closeButton);
    }

    public void setCloseAction(Function0<?> action) {
        onConfirm = action;
        closeButton.setOnClickListener(new ViewClickListener(this));
    }

    public void setGoAction(Function0<?> action) {
        // The lambda holds the given action, and calling setGoAction again replaces the listener.
        goButton.setOnClickListener(v -> action.invoke());
    }
}
