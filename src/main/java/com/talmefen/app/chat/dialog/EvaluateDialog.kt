/*
 * Shows a two-level satisfaction survey for one record. showEvaluate clears the previous answer,
 * stores the record id and options, shows the dialog and adds one radio button per top-level
 * option. Checking one rebuilds the second-level group from its children and decides whether the
 * answer is satisfied and whether a written comment is required. The check callbacks write shared
 * state fields that onSubmitClick validates in order, and only a fully valid answer dismisses the
 * dialog and reaches the listener.
 */
package com.talmefen.app.chat.dialog

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import com.talmefen.app.base.ui.BaseDialog
import com.talmefen.app.chat.bean.EvaluateBean
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.LoadingButton
import com.lormeren.bmy.R
import evaluation.OnEvaluateListener

/**
 * 评价弹窗
 */
class EvaluateDialog(act: Activity) : BaseDialog(act) {
    private var closeImage: AppCompatImageView? = null
    private var evaluateRadioGroup: RadioGroup? = null
    private var commentsRadioGroup: RadioGroup? = null
    private var commentsEditText: AppCompatEditText? = null
    private var submitButton: LoadingButton? = null
    private var commentsView: TextView? = null

    private var beans: List<EvaluateBean>? = null
    private var evaluateId: String? = null // 评价的记录 id
    private var satisfied: Boolean? = null // 对一级评价是否满意
    private var selectedLabel: String? = null // 点了什么
    private var commentsText: String? = null // 自定义评价的内容
    private var commentsShown: Boolean? = null // 是否显示第二级的选项
    private var commentsRequired: Boolean? = null // 自定义评论是否必输
    private var subOptionSelected: Boolean? = null // 第二级问题是否已选

    private var listener: OnEvaluateListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_evaluate

    override fun initViews() {
        closeImage = findViewById(R.id.evaluate_dialog_close_img)
        evaluateRadioGroup = findViewById(R.id.evaluate_dialog_evaluate_rg)
        commentsRadioGroup = findViewById(R.id.evaluate_dialog_comments_rg)
        commentsEditText = findViewById(R.id.evaluate_dialog_comments_et)
        submitButton = findViewById(R.id.evaluate_dialog_submit)
        commentsView = findViewById(R.id.evaluate_dialog_comments)
        // bindListeners must follow the lookups, because it attaches handlers through these
        // nullable fields and skips any that are still null.
        bindListeners()
    }

    override fun getGravity(): Int = 2

    // 清空上一次的结果
    fun resetState() {
        // Only these four are cleared; commentsShown, commentsRequired and subOptionSelected are
        // rewritten by the next top-level selection.
        evaluateId = null
        commentsText = null
        satisfied = null
        selectedLabel = null
    }

    fun bindListeners() {
        closeImage?.setOnClickListener { onCloseClick(it) }
        submitButton?.setOnClickListener { onSubmitClick(it) }
    }

    // 注册提交监听
    fun setListener(listener: OnEvaluateListener) {
        this.listener = listener
    }

    // 初始化一级问题选项
    fun populateRadios() {
        // Clears both groups and hides the text box and second-level header, so options from a
        // previous showing never remain; with null beans the top group stays empty.
        evaluateRadioGroup?.removeAllViews()
        commentsRadioGroup?.removeAllViews()
        commentsEditText?.setText("")
        commentsEditText?.visibility = View.GONE
        commentsView?.visibility = View.GONE

        beans?.forEach { item ->
            val radio = AppCompatRadioButton(context)
            radio.setOnCheckedChangeListener { button, selected ->
                onSatisfactionChecked(item, button, selected)
            }
            radio.setTextColor(ResourceUtils.getColor(R.color.black_text_color))
            radio.text = item.dictLabel
            radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            evaluateRadioGroup?.addView(radio)
        }
    }

    // 显示评价弹窗
    fun showEvaluate(evaluates: List<EvaluateBean>?, evaluateId: String?) {
        // State is reset before the new id is stored, otherwise resetState would wipe it.
        resetState()
        this.evaluateId = evaluateId
        this.beans = evaluates
        show()
        // Radio buttons are added after show(); the groups are null until initViews has run, and a
        // null group receives no buttons.
        populateRadios()
    }

    // 关闭弹窗
    fun onCloseClick(view: View) {
        dismiss()
    }

    // 提交评制
    fun onSubmitClick(view: View) {
        // Checks run in order and stop at the first failure with a toast: a top-level choice, a
        // second-level choice when one is offered, a label, then the comment when required.
        if (satisfied == null) {
            ToastUtils.show("请选择是否满意")
            return
        }
        if (commentsShown == true && subOptionSelected != true) {
            ToastUtils.show("请选择意见")
            return
        }
        if (selectedLabel == null) {
            ToastUtils.show("请选择选项")
            return
        }
        if (commentsRequired == true) {
            commentsText = commentsEditText?.text.toString()
            if (TextUtils.isEmpty(commentsText)) {
                ToastUtils.show("请具体说明您的意见")
                return
            }
            // Example: a dissatisfied answer with an 8-character comment is rejected here, while
            // one of 10 or more characters passes.
            if (commentsText!!.length < 10) {
                ToastUtils.show("具体意见至少10个字")
                return
            }
        } else {
            // When no comment is required, none is sent, even if text was typed before switching
            // to a satisfied option.
            commentsText = null
        }
        dismiss()
        listener?.onSubmit(evaluateId,satisfied!!, selectedLabel!!, commentsText)
    }

    // 选择一级问题
    private fun onSatisfactionChecked(item: EvaluateBean, button: CompoundButton, selected: Boolean) {
        // Checking a new button in a RadioGroup also unchecks the old one, so each change fires
        // twice; only the checked event continues.
        if (!selected) return
        commentsRadioGroup?.removeAllViews() //清空下面的二级问题选项

            // 填充二级问题
            item.childSatisfactionDictVO?.forEach { subItem ->
                val radio = AppCompatRadioButton(context)
                radio.text = subItem.dictLabel
                radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                radio.setTextColor(ResourceUtils.getColor(R.color.black_text_color))
                radio.setOnCheckedChangeListener { button, selected ->
                    onSubOptionChecked(subItem, button, selected)
                }
                commentsRadioGroup?.addView(radio)
            }

            // 判断是否是不满意
            if (item.dictType == "kf_bad_satisfaction_type") { // 不满意
                // A dissatisfied answer shows the text box and makes a comment mandatory; any
                // other type hides it, and submit then sends a null comment.
                commentsEditText?.visibility = View.VISIBLE
                satisfied = false
                commentsRequired = true
            } else {
                commentsEditText?.visibility = View.GONE
                satisfied = true
                commentsRequired = false
            }


        // The top-level label is sent unless a child is checked later, which replaces it.
        selectedLabel = item.dictLabel

        // Reset so that a child checked under a previous top-level option cannot satisfy the
        // second-level check.
        subOptionSelected = false
        // 判断是否要展示二级问题。有二级选项没选，就是不能提交。
        if (item.childSatisfactionDictVO.isNullOrEmpty()) {
            commentsView?.visibility = View.GONE
            commentsShown = false
        } else {
            commentsView?.visibility = View.VISIBLE
            commentsShown = true
        }
    }

    // 选择二级问题
    private fun onSubOptionChecked(subBean: EvaluateBean, button: CompoundButton, selected: Boolean) {
        if (!selected) return
        // Overrides the top-level label so the listener gets the more specific choice.
        selectedLabel = subBean.dictLabel
        subOptionSelected = true
    }
}
