package statuslayout;

import android.view.View;

/**
 * Taps on a StatusLayout's empty and error views. A Java interface with default methods, so that
 * implementers override any subset, with View or View? parameters. The layout calls the child
 * methods; by default they pass on to onEmptyClick / onErrorClick, and onErrorClick to
 * onRetryClick.
 */
public interface StatusClickListener {
    default void onRetryClick(View view) {
    }

    default void onEmptyClick(View view) {
    }

    default void onErrorClick(View view) {
        onRetryClick(view);
    }

    default void onEmptyChildClick(View view) {
        onEmptyClick(view);
    }

    default void onErrorChildClick(View view) {
        onErrorClick(view);
    }
}
