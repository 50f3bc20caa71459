/*
 * Holds the shopping page's named views as final fields set once by a subclass: text inputs for
 * name, phone, address, code and ID card, the area and content texts, the ID card row, the top
 * image and the top bar. Two nullable values sit beside them, a ClickHandler and a ShoppingPageVm,
 * each stored by a subclass setter and read back unchanged by its getter.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.shopping.ui.ShoppingPageActivity;
import com.talmefen.app.shopping.viewmodel.ShoppingPageVm;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityShoppingPageBinding extends ViewDataBinding {
    @NonNull
    public final EditText shoppingPageAddress;
    @NonNull
    public final TextView shoppingPageArea;
    @NonNull
    public final TextView shoppingPageAreaEmpty;
    @NonNull
    public final EditText shoppingPageCode;
    @NonNull
    public final TextView shoppingPageContent;
    @NonNull
    public final EditText shoppingPageIdCard;
    /**
     * A LinearLayout rather than a text view: the container named for the ID card, separate from
     * the shoppingPageIdCard input.
     */
    @NonNull
    public final LinearLayout shoppingPageIdCardLayout;
    @NonNull
    public final EditText shoppingPageName;
    @NonNull
    public final EditText shoppingPagePhone;
    @NonNull
    public final ImageView shoppingPageTopImg;
    @NonNull
    public final TopBar topBar;

    /**
     * Null until setClick is called on the subclass.
     */
    @Nullable
    protected ShoppingPageActivity.ClickHandler mClick;
    /**
     * Null until setViewModel is called; nothing in this class reads it.
     */
    @Nullable
    protected ShoppingPageVm mViewModel;

    /**
     * Parameters follow the fields' alphabetical order, not the layout's. The subclass must pass
     * its casts in exactly this order, because several share a type and a swap would still
     * compile.
     */
    public ActivityShoppingPageBinding(Object obj, View view, int localFieldCount, EditText shoppingPageAddress,
            TextView shoppingPageArea, TextView shoppingPageAreaEmpty, EditText shoppingPageCode, TextView shoppingPageContent,
            EditText shoppingPageIdCard, LinearLayout shoppingPageIdCardLayout, EditText shoppingPageName,
            EditText shoppingPagePhone, ImageView shoppingPageTopImg, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.shoppingPageAddress = shoppingPageAddress;
        this.shoppingPageArea = shoppingPageArea;
        this.shoppingPageAreaEmpty = shoppingPageAreaEmpty;
        this.shoppingPageCode = shoppingPageCode;
        this.shoppingPageContent = shoppingPageContent;
        this.shoppingPageIdCard = shoppingPageIdCard;
        this.shoppingPageIdCardLayout = shoppingPageIdCardLayout;
        this.shoppingPageName = shoppingPageName;
        this.shoppingPagePhone = shoppingPagePhone;
        this.shoppingPageTopImg = shoppingPageTopImg;
        this.topBar = topBar;
    }

    public abstract void setClick(@Nullable ShoppingPageActivity.ClickHandler click);

    @Nullable
    public ShoppingPageActivity.ClickHandler getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable ShoppingPageVm viewModel);

    @Nullable
    public ShoppingPageVm getViewModel() {
        return mViewModel;
    }
}
