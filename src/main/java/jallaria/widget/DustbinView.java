package jallaria.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravavel.browser.light.R;

import app.holder.ApplicationHolder;
import app.util.AppUtils;
import util.ImageUtils;

import java.util.Random;

/**
 * Draws the dustbin icon centred in the view, then junkItems flying into it. The phase is chosen
 * by checking the entered, moved, rotated and finished flags in that order, and the view redraws
 * every frame until finished is set.
 */
public class DustbinView extends View {
    /**
     * 图标
     */
    public Bitmap dustbinBitmap;
    /**
     * 资源宽度
     */
    public int bitmapWidth;
    /**
     * 资源高度
     */
    public int bitmapHeight;
    /**
     * 垂直偏移量
     */
    public int offsetY;
    /**
     * 透明度
     */
    public int alpha;
    /**
     * 当前控件宽度
     */
    public int viewWidth;
    /**
     * 当前控件高度
     */
    public int viewHeight;
    /**
     * 本身的变换矩阵
     */
    public Matrix matrix;
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 进度动画
     */
    public ValueAnimator progressAnimator;
    /**
     * 摇晃动画集合
     */
    public AnimatorSet swingAnimatorSet;
    /**
     * 落下动画
     */
    public ValueAnimator fallAnimator;
    /**
     * 落下动画集合
     */
    public AnimatorSet fallAnimatorSet;
    /**
     * 回调接口
     */
    public AnimationListener animationListener;
    /**
     * 动画开始时间戳
     */
    public long startTime;
    /**
     * 粒子列表
     */
    public JunkItem[] junkItems;
    /**
     * 粒子画笔列表
     */
    public Paint[] junkPaints;
    /**
     * 粒子的变换矩阵
     */
    public Matrix particleMatrix;
    // 粒子效果开始延迟时间
    public int delayMillis = 1000;
    // 粒子效果持续时间
    public int durationMillis = 1000;
    // 最大旋转角度
    public int rotationScale = 10;
    // 动画执行时间
    public int lidDuration = 300;
    // 落下动画时长的一半: 粒子延迟 + 最大随机延迟 + 飞行时长
    public int fallDuration = 1500;
    // 摇晃一次的时长
    public int progressDuration = 600;
    // 进入/离开动画集合
    public AnimatorSet openAnimatorSet;
    public AnimatorSet closeAnimatorSet;
    public boolean openStarted;
    public boolean openEnded;
    public boolean closeStarted;
    public boolean closeEnded;
    // 默认状态
    public static final int DEFAULT_STATE = 0;
    public Context context;
    // 是否已完成进入阶段
    public boolean entered;
    // 粒子阶段是否结束
    public boolean moved;
    // 是否已完成旋转
    public boolean rotated;
    // 是否已完成
    public boolean finished;
    // 进入动画进度
    public float shrinkProgress;
    // 摇晃动画进度
    public float swingProgress;
    //落下动画进度
    public float fallProgress;

    // 文件分类小图标列表
    public int[] junkDrawableIds = new int[]{
            R.mipmap.type_unknown,
            R.mipmap.type_note,
            R.mipmap.type_config,
            R.mipmap.type_html,
            R.mipmap.type_xml,
            R.mipmap.type_note,
            R.mipmap.type_pdf,
            R.mipmap.type_package,
            R.mipmap.type_pic,
            R.mipmap.type_music,
            R.mipmap.type_video,
            R.mipmap.type_apk};

    /**
     * view 构造函数
     * @param context 上下文 Context
     */
    public DustbinView(Context context) {
        this(context, null);
    }

    /**
     * view 构造函数
     * @param context 上下文 Context
     * @param attrs   相关属性 AttributeSet
     */
    public DustbinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * view 构造函数
     * @param context  上下文 Context
     * @param attrs    相关属性 AttributeSet
     * @param defStyle 默认风格 int
     */
    public DustbinView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // 加载图片, 获取宽高
        dustbinBitmap = ImageUtils.toBitmap(ContextCompat.getDrawable(context, R.mipmap.icon_junk_dustbin));
        bitmapWidth = dustbinBitmap.getWidth();
        bitmapHeight = dustbinBitmap.getHeight();
        // 初始化变化矩阵
        matrix = new Matrix();
        particleMatrix = new Matrix();
        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
    }

    /**
     * 绘制
     * @param canvas 画布 Canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // 默认保持居中
        canvas.translate(viewWidth / 2 - bitmapWidth / 2, viewHeight / 2 - bitmapHeight / 2);
        // 判断绘制状态
        if (!entered) // 进入阶段
        {
            // 往下偏移
            offsetY = (int) ((1 - shrinkProgress) * viewHeight / 2.0f);
            // 改变透明度
            alpha = (int) (shrinkProgress * 255);
        } else if (!moved) // 粒子阶段
        {
            offsetY = 0;
            alpha = 255;
        } else if (!rotated) // 摇晃阶段
        {
            offsetY = 0;
            alpha = 255;
            // 旋转
            matrix.postTranslate(-bitmapWidth / 2, -bitmapHeight * 2 / 3);
            matrix.postRotate(swingProgress * rotationScale);
            matrix.postTranslate(bitmapWidth / 2, bitmapHeight * 2 / 3);
        } else if (!finished) // 消失阶段
        {
            // 往下偏移
            offsetY = (int) ((1 - fallProgress) * viewHeight / 2.0f);
            // 改变透明度
            alpha = (int) (fallProgress * 255);
        }
        // 应用加工
        paint.setAlpha(alpha);
        // The offset is added after any rotation, so the whole rotated image moves.
        matrix.postTranslate(0, offsetY);
        canvas.drawBitmap(dustbinBitmap, matrix, paint);
        // Resetting is required because the post-transforms would otherwise pile up from frame to
        // frame.
        matrix.reset();
        // 垃圾飞入阶段
        canvas.restore();
        // Particles draw only in the particle phase, after restore, so they use view coordinates.
        // junkItems and junkPaints must both be set and equally long, since they share index
        // i.
        if (entered && !moved) {
            long currentTimeMillis = System.currentTimeMillis();
            // 开始粒子动画
            int i = -1;
            for (JunkItem particle : junkItems) {
                i++;
                // 已经过时间计算
                long time = currentTimeMillis - delayMillis - startTime - particle.delay;
                if (time > 0 && time < durationMillis) {
                    Path path = new Path();
                    path.moveTo(particle.startX, 0);
                    path.quadTo(particle.control.x, particle.control.y,
                            particle.bitmap.getWidth() / 2 + viewWidth / 2, viewHeight / 2);
                    PathMeasure pathMeasure = new PathMeasure(path, false);
                    // 填充透明度
                    particle.alpha = 255 - (int) (255 * time / durationMillis);
                    // 动态位移
                    float[] pos = new float[2];
                    float[] tan = new float[2];
                    // Distance grows in proportion to elapsed time, so the particle reaches the
                    // end of the curve as time reaches durationMillis.
                    float distance = pathMeasure.getLength() * time / durationMillis;
                    pathMeasure.getPosTan(distance, pos, tan);
                    particle.positionX = (int) pos[0];
                    particle.positionY = (int) pos[1];
                    // 切线方向角度
                    particle.angle = Math.atan2(tan[1], tan[0]) * 180 / Math.PI;
                    junkPaints[i].setAlpha(particle.alpha);
                    // Rotates about the bitmap's top-left corner before moving it to the curve
                    // position.
                    particleMatrix.postRotate((float) particle.angle);
                    particleMatrix.postTranslate(particle.positionX, particle.positionY);
                    canvas.drawBitmap(particle.bitmap, particleMatrix, junkPaints[i]);
                    particleMatrix.reset();
                }
            }
        }
        // 持续绘制
        if (!finished) {
            // Keeps requesting frames while unfinished, because progress values and particle times
            // are read on each draw.
            invalidate();
        }
    }

    /**
     * 尺寸变化
     * @param w    新的宽 int
     * @param h    新的高 int
     * @param oldw 原始宽 int
     * @param oldh 原始高 int
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw uses these cached sizes, which stay 0 until the first layout.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 设置动画监听
     * @param listener 接口对象 AnimationListener
     */
    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * 动画监听接口
     */
    public interface AnimationListener {
    }

    /**
     * 粒子类描述
     */
    public class JunkItem {
        // 粒子的贴图
        public Bitmap bitmap;
        // 粒子动画二次贝塞尔曲线起点水平坐标
        public int startX;
        // 粒子动画二次贝塞尔曲线控制点坐标
        public Point control;
        // 水平、垂直位置
        public int positionX;
        public int positionY;
        // 透明度
        public int alpha;
        // 延迟时间
        public int delay;
        // 旋转角度
        public double angle;

        /**
         * 粒子类构造函数
         * @param bitmap 图标 Bitmap
         */
        public JunkItem(Bitmap bitmap) {
            this.bitmap = bitmap;
            Random random = new Random();
            // 获取随机延迟时间
            int delay = random.nextInt(durationMillis);
            // 初始化参数
            alpha = 255;
            angle = 0;
            this.delay = delay;
            // 二阶贝塞尔曲线: 预设置
            if (random.nextInt(2) == 0) {
                startX = 0;
            } else {
                startX = AppUtils.INSTANCE.screenWidth(ApplicationHolder.instance.getAppContext());
            }
            control = new Point();
            control.x = AppUtils.INSTANCE.screenWidth(ApplicationHolder.instance.getAppContext()) / 2;
            // Puts the control point between the top and half of the screen height, horizontally
            // centred.
            double heightRatio = random.nextFloat() * 0.5;
            // 屏幕高度
            Context appContext = ApplicationHolder.instance.getAppContext();
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            control.y = (int) (heightRatio * metrics.heightPixels);
        }
    }
}
