// Stand-in for android.support.v7 DefaultItemAnimator (not served by a registry).
package android.support.v7.widget;

/**
 * The standard item animator. This RecyclerView runs no item animations, so it does nothing.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
