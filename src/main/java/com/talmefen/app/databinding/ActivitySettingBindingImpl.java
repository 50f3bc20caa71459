/*
 * Binds the settings layout. Slots 1 to 7 are clickable rows, each given its own click listener
 * with the slot number as its source id, and slots 8 and 9 are the top bar and version text.
 * executeBindings attaches all seven listeners on the pass after invalidateAll. A click switches
 * on the source id to call one SettingActions method on the current mActions.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import com.talmefen.app.personal.ui.SettingActivity;

import callback.BindingClickListener;

/**
 * The settings rows: user agreement, privacy policy, about, version check (its row holds the
 * version text), clear cache, cancel the account and log out each call one of the actions.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the top bar and version text are found by id; the root at slot 0 and the rows at
        // slots 1 to 7 are read without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.version_text, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Sized eight so the slot number indexes it directly. Element 0 stays null because the root is
     * kept in mboundView0.
     */
    @NonNull
    private final View[] mboundViews = new View[8];
    // listeners
    @NonNull
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[8];

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, seven rows, the top bar and the version text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talmefen.app.widget.topbar.TopBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The bound 7 must match the rows' slots and the cases in _internalCallbackOnClick. Index
        // i is both the view's slot and its listener's source id, so the row in slot 4, for
        // example, calls checkVersion.
        for (int i = 1; i <= 7; i++) {
            mboundViews[i] = (View) bindings[i];
            mboundViews[i].setTag(null);
            mCallbacks[i] = new BindingClickListener(this, i);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that triggers work in executeBindings.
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
        // The actions object is registered under BR.click; other ids return false.
        if (BR.click == variableId) {
            setActions((SettingActivity.SettingActions) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActions(@Nullable SettingActivity.SettingActions actions) {
        this.mActions = actions;
        // No dirty bit or rebind is needed, because the listeners stay attached and look up
        // mActions at click time.
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on the invalidateAll pass only; later passes find the bit clear
        // and skip the loop.
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 1; i <= 7; i++) {
                mboundViews[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SettingActivity.SettingActions actions = mActions;
        // With no actions set, every row click is ignored.
        if (actions == null) {
            return;
        }
        // Each case matches a slot from the constructor loop; ids outside 1 to 7 fall through and
        // do nothing.
        switch (sourceId) {
            case 1: actions.openUserAgreement(); break;
            case 2: actions.openPrivacyPolicy(); break;
            case 3: actions.openAbout(); break;
            case 4: actions.checkVersion(); break;
            case 5: actions.showClearCacheDialog(); break;
            case 6: actions.showCancellationDialog(); break;
            case 7: actions.showLogoutDialog(); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actions
        flag 1 (0x2L): null
    flag mapping end*/
}
