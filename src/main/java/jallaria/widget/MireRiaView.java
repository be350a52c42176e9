/*
 * Hosts the dustbin clean animation. Each constructor inflates the clean layout and keeps a
 * reference to the DustbinView found inside it.
 */
package jallaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavel.browser.light.R;

public class MireRiaView extends FrameLayout {
    /**
     * 清理回收站动画控件
     */
    public DustbinView dustbinView;

    public MireRiaView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * 清理回收站的布局
     * @param context 上下文 Context
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.junk_clean_view, this);
        // findViewById returns null when the inflated layout has no view with this id, and
        // dustbinView then stays null.
        dustbinView = findViewById(R.id.dustbinView);
    }

    public MireRiaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MireRiaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
