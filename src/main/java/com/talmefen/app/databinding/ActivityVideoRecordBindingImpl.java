/*
 * Connects the back, record and switch-camera buttons of a layout to a
 * VideoRecordActivity.ViewActions. The constructor maps the views, creates one listener per button
 * and calls invalidateAll, which sets flag 0x2. executeBindings attaches the listeners when that
 * flag is set. A click runs _internalCallbackOnClick, which calls back, record or switchCamera on
 * the handler current at that moment. The methods that touch mDirtyFlags do so inside
 * synchronized(this).
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivityVideoRecordBindingImpl extends ActivityVideoRecordBinding implements BindingClickListener.ClickCallback {


    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the preview and the time label are mapped by id, to slots 4 and 5. The three
        // buttons and the root take slots 0 to 3 through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewFinder, 4);
        sViewsWithIds.put(R.id.video_record_time, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // OnClickListener
    @Nullable
    public final android.view.View.OnClickListener clickListenerRecord;
    @Nullable
    public final android.view.View.OnClickListener clickListenerBack;
    @Nullable
    public final android.view.View.OnClickListener clickListenerSwitch;

    public ActivityVideoRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityVideoRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the buttons in slot order 1, 2, 3, followed by the time label (slot
        // 5) and the preview (slot 4).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.camera.view.PreviewView) bindings[4]
            );
        this.rootLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        // Clears the binding tags of the buttons, which were found by tag, leaving their tags
        // free.
        this.backButton.setTag(null);
        this.recordButton.setTag(null);
        this.switchCameraButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerSwitch = new BindingClickListener(this, 3);
        clickListenerBack = new BindingClickListener(this, 1);
        clickListenerRecord = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards any pending 0x1 bit; the bit executeBindings tests is 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable id is accepted; any other id returns false. A value of another
        // type throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setClickHandler((com.talmefen.app.idcard.VideoRecordActivity.ViewActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.talmefen.app.idcard.VideoRecordActivity.ViewActions ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not test. The handler still takes effect
            // at once, because clicks read mClickHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a bit set during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x3 (handler set after construction) give 0x3 & 0x2 = 2, so all three
        // listeners are attached. Flags of 0x1 alone leave the views unchanged.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(clickListenerBack);
            this.recordButton.setOnClickListener(clickListenerRecord);
            this.switchCameraButton.setOnClickListener(clickListenerSwitch);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
            boolean clickHandlerJavaLangObjectNull = false;
            // Read once into a local, so the null check and the call use the same reference even
            // if another thread changes the handler. With a null handler a click is ignored.
            com.talmefen.app.idcard.VideoRecordActivity.ViewActions clickHandler = mClickHandler;



        // Id 1 comes from backButton, 2 from recordButton and 3 from switchCameraButton. Any other
        // id does nothing.
        switch(sourceId) {
            case 1: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.back();
                }
                break;
            }
            case 2: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.record();
                }
                break;
            }
            case 3: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.switchCamera();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
