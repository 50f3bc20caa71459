package evaluation

/** EvaluateDialog's submit: the evaluation record id (null for a new one), satisfied or not, the chosen label and the comment. */
interface OnEvaluateListener {
    fun onSubmit(evaluateId: String?, satisfied: Boolean, label: String, comment: String?)
}
