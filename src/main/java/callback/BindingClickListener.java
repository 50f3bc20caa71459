package callback;

import android.view.View;

/**
 * The click listener of the binding classes: a tap on a bound view goes to the binding's
 * dispatcher with the id this listener was made with.
 */
public class BindingClickListener implements View.OnClickListener {

    /** Bindings override onClick(int, View) or _internalCallbackOnClick(int, View). */
    public interface Listener {
        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }

        default void onClick(int sourceId, View view) {
        }
    }

    public interface ClickCallback extends Listener {
    }

    private final Listener listener;
    private final int sourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
