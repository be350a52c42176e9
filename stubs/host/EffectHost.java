// Stand-in for the pull-to-refresh library's content type (host.EffectHost) that the copied
// app.overscroll.OverScrollEffect implements: the layout asks it whether the content may be pulled.
package host;

public interface EffectHost {
    boolean canPullUp();

    boolean canPullDown();
}
