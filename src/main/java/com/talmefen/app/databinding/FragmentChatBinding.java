/*
 * Holds nine views of a chat layout as public final fields, plus one bindable EvaluateCallback. A
 * subclass supplies the views to the constructor and implements setEvaluateCallback, while
 * getEvaluateCallback only returns the stored field.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmefen.app.chat.ChatFragment;
import com.talmefen.app.chat.emotion.MessageLayout;

public abstract class FragmentChatBinding extends ViewDataBinding {
    @NonNull
    public final MessageLayout chatInputView;
    @NonNull
    public final View chatPageStatusBarView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView soundIcon;
    @NonNull
    public final LinearLayout statusBackground;
    @NonNull
    public final LinearLayout statusContainer;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout suspendTipsLayout;
    @NonNull
    public final TextView suspendTipsText;

    /**
     * Null until setEvaluateCallback runs. The subclass reads it anew on each click rather than
     * binding it into a view.
     */
    @Bindable
    protected ChatFragment.EvaluateCallback mEvaluateCallback;

    /**
     * Each argument is stored in the field of the same name without checks, so callers must pass
     * the views in exactly this order. The subclass passes its bindings slots 10, 2, 9, 5, 3, 8,
     * 4, 6, 7 in that sequence.
     */
    public FragmentChatBinding(Object obj, View view, int localFieldCount, MessageLayout chatInputView,
            View chatPageStatusBarView, RecyclerView recyclerView, AppCompatImageView soundIcon,
            LinearLayout statusBackground, LinearLayout statusContainer, TextView statusText,
            LinearLayout suspendTipsLayout, TextView suspendTipsText) {
        super(obj, view, localFieldCount);
        this.chatInputView = chatInputView;
        this.chatPageStatusBarView = chatPageStatusBarView;
        this.recyclerView = recyclerView;
        this.soundIcon = soundIcon;
        this.statusBackground = statusBackground;
        this.statusContainer = statusContainer;
        this.statusText = statusText;
        this.suspendTipsLayout = suspendTipsLayout;
        this.suspendTipsText = suspendTipsText;
    }

    public abstract void setEvaluateCallback(@Nullable ChatFragment.EvaluateCallback evaluateCallback);

    @Nullable
    public ChatFragment.EvaluateCallback getEvaluateCallback() {
        return mEvaluateCallback;
    }
}
