/*
 * Defines the callbacks a point form screen offers its presenter and the bundle keys used to pass
 * form parameters into it.
 */
package ru.privitro.wrs.ui.form.point

interface IPointFormView {

    fun showLoading()

    fun stopLoading()

    fun setTitle(title: String)

    fun showData()

    fun finish()

    companion object {
        val TEMPLATE_INSTANCE_ID = "TEMPLATE_INSTANCE_ID"

        val TEMPLATE_FORM = "TEMPLATE_FORM"

        val IS_EDITABLE = "IS_EDITABLE"

        val POSITION_TASK = "POSITION_TASK"
    }
}
