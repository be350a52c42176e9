package jallaria.widget;

/**
 * The cleaning view's listener on its dustbin animation.
 */
public class CleanAnimationListener implements DustbinView.AnimationListener {
    public final MireRiaView mireRiaView;

    public CleanAnimationListener(MireRiaView mireRiaView) {
        this.mireRiaView = mireRiaView;
    }
}
