package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

/**
 * Owns one field's view across create and destroy; the view can be created again after
 * destroyView.
 */
abstract class JiraField<V : View> {

    // Unique id assigned to the created field view
    val viewId: Int = ViewCompat.generateViewId()

    protected var isViewFirstInit = true
        private set

    /**
     * Create view from layout xml and let the controller modify it.
     */
    fun createView(context: Context, parent: FieldViewContainer): V {
        val fieldView = onCreateView(context, parent)
        // Set before onViewCreated, and it is the same id on every creation.
        fieldView.id = viewId
        onViewCreated(context)
        // Cleared after the first onViewCreated, so subclasses can tell the first creation from
        // later ones.
        isViewFirstInit = false
        return fieldView
    }

    fun destroyView() = onDestroyView()

    /**
     * Called when need to create view from xml layout declaration.
     */
    protected abstract fun onCreateView(context: Context, parent: FieldViewContainer): V

    /**
     * Controller can make modifications to the view
     */
    protected abstract fun onViewCreated(context: Context)

    protected abstract fun onDestroyView()
}
