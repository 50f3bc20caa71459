/*
 * Connects a chat layout's views to the fields of its base binding and routes clicks on one text
 * view to an EvaluateCallback. The static map gives nine view ids their slots in the bindings
 * array. The constructor reads those slots, keeps the root and the tagged text view in its own
 * fields, and prepares a click listener. invalidateAll sets the only flag that makes
 * executeBindings attach that listener. setEvaluateCallback just stores the callback, which
 * onClick reads at the moment of each click.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

/** Binds the chat page: the evaluate button (binding_1) calls EvaluateCallback.onEvaluateClosed. */
public class FragmentChatBindingImpl extends FragmentChatBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot; for example, chat_input_view goes to slot 10, which the
        // constructor passes first as chatInputView. Slots 0 and 1 are left for the root and the
        // tagged text view.
        sViewsWithIds.put(R.id.chat_page_status_bar_view, 2);
        sViewsWithIds.put(R.id.status_background, 3);
        sViewsWithIds.put(R.id.status_text, 4);
        sViewsWithIds.put(R.id.sound_icon, 5);
        sViewsWithIds.put(R.id.suspend_tips_layout, 6);
        sViewsWithIds.put(R.id.suspend_tips_text, 7);
        sViewsWithIds.put(R.id.status_container, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.chat_input_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, 0 through 10, matching the highest slot in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talmefen.app.chat.emotion.MessageLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is not in the id map; this is the view that receives the click listener in
        // executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2 alone, the only bit
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.click and casts the value to EvaluateCallback, so an object of another
        // type under that id fails the cast.
        if (BR.click == variableId) {
            setEvaluateCallback((com.talmefen.app.chat.ChatFragment.EvaluateCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvaluateCallback(@Nullable com.talmefen.app.chat.ChatFragment.EvaluateCallback EvaluateCallback) {
        this.mEvaluateCallback = EvaluateCallback;
        synchronized(this) {
            // Bit 0x1 marks the change, but no view depends on it, since the click path reads the
            // field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setter running at the same time
            // sets its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on the pass after invalidateAll. Later passes caused by
            // setEvaluateCallback alone leave the listener in place.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talmefen.app.chat.ChatFragment.EvaluateCallback evaluateCallback = this.mEvaluateCallback;
        // evaluateCallback != null
        if (evaluateCallback != null) {
            // A null callback makes the click do nothing.
            evaluateCallback.onEvaluateClosed();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): evaluateCallback
        flag 1 (0x2L): null
    flag mapping end*/
}
