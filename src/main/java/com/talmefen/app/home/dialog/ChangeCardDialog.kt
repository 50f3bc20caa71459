/*
 * The caller fills the list with setCardList and registers a listener with
 * setOnCardSelectedListener. A tap on a row passes that card to the listener and then dismisses
 * the dialog. The listener starts as a no-op, so a tap before one is set only closes the dialog.
 */
package com.talmefen.app.home.dialog

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormeren.bmy.R
import com.talmefen.app.base.ui.BaseDialog
import com.talmefen.app.home.adapter.CardListAdapter
import com.talmefen.app.home.bean.CardListBean

/** Picks one of the user's cards from a bottom sheet; the pick goes to the listener and closes it. */
class ChangeCardDialog(activity: Activity) : BaseDialog(activity) {

    /**
     * This is created empty with the dialog, so setCardList can fill it before initViews attaches
     * it to the list view.
     */
    private val adapter = CardListAdapter(ArrayList())
    private var listener: (CardListBean) -> Unit = {}

    override fun getLayoutId(): Int = R.layout.dialog_change_card

    override fun getGravity(): Int = 1

    override fun initViews() {
        val list = findViewById<RecyclerView>(R.id.rv_card_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setClickAction {
            listener(it)
            dismiss()
        }
    }

    fun setCardList(cards: List<CardListBean>) {
        adapter.setList(cards)
    }

    fun setOnCardSelectedListener(listener: (CardListBean) -> Unit) {
        this.listener = listener
    }
}
