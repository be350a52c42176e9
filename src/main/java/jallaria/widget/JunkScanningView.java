/*
 * Shows the scanning state: a rotating icon, a total-size text and a current-file text, all
 * inflated from one layout. Each constructor calls initView to bind these views. startRotation
 * spins the icon without end, and two getters read back the stored size number and the displayed
 * size text.
 */
package jallaria.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavel.browser.light.R;

public class JunkScanningView extends FrameLayout {
    public JunkScanningView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * 扫描动画图标
     */
    public ImageView rotateIcon;
    /**
     * 垃圾总大小文本
     */
    public TextView totalSizeText;
    /**
     * 当前扫描文件
     */
    public TextView currentFileText;
    /**
     * 旋转动画
     */
    public ObjectAnimator rotateAnimator;
    /**
     * 垃圾大小
     */
    public long junkSize;

    /**
     * 垃圾扫描布局
     * @param context 上下文 Context
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.junk_scanning_view, this);
        rotateIcon = (ImageView) this.findViewById(R.id.iv_scan_rotate);
        totalSizeText = (TextView) this.findViewById(R.id.tv_total_size);
        currentFileText = (TextView) this.findViewById(R.id.tv_current_scan_flie);
    }

    /**
     * 动画开始
     */
    public void startRotation() {
        // The animator is built on the first call and reused after that, and each call runs it
        // through start.
        if (rotateAnimator == null) {
            // 创建对象
            rotateAnimator = ObjectAnimator.ofFloat(rotateIcon, "rotation", new float[]{0, 359});
            // The rotation runs from 0 to 359 degrees in 1000 ms with linear timing and restarts
            // forever, so the icon turns about once per second at a steady speed.
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(1000);
        }
        rotateAnimator.start();
    }

    /**
     * 获取垃圾大小
     * @return long 垃圾大小 默认为0
     */
    public long getJunkSize() {
        // Returns the public field as set from outside; as a long field it is 0 until assigned.
        return junkSize;
    }

    /**
     * 获取总垃圾文本
     * @return CharSequence 垃圾大小文本
     */
    public CharSequence getTotalJunkSize() {
        // Returns whatever the size text currently shows, which is not derived from junkSize.
        return totalSizeText.getText();
    }

    public JunkScanningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JunkScanningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
