/*
 * Loads a point form's template and groups from the local task database on the dispatcher and then
 * updates the view. When sync is requested and nothing is stored, it downloads the form through
 * FormCollectionSync. As that sync's listener, it reloads without sync on success or closes the
 * view on failure. The template is cached in the model, so it is queried only while still null.
 */
package ru.privitro.wrs.ui.form.point

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.privitro.wrs.manualTasks.FormCollectionSync
import ru.privitro.wrs.presenters.BasePresenter
import ru.privitro.wrs.tasks.TaskDb

class PointFormPresenter(
    val model: PointFormModel,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BasePresenter<IPointFormView>(), FormCollectionSync.FormSyncListener {

    fun initForm(needSync: Boolean) {
        presenterScope.launch {
            view?.showLoading()

            val db = TaskDb.getInstance()
            if(model.templateForm == null){
                model.templateForm = withContext(dispatcher) {
                    db.getTemplateForm(model.templateInstanceId)
                }
            }

            val list = withContext(dispatcher) {
                db.getAnswerForms(model.templateInstanceId)
            }

            // Nothing stored locally yet: download the form, onComplete() reloads it
            if (needSync && (list.isNullOrEmpty() || model.templateForm == null)) {
                FormCollectionSync.getAndSaveInstanceForm(model.templateInstanceId, db, this@PointFormPresenter)
            } else {
                getGroups()
                model.templateForm?.name?.let { view?.setTitle(it) }
            }
        }
    }

    private suspend fun getGroups() {
        // With no template, the groups are skipped, but the view is still shown and loading stops.
        if(model.templateForm != null){
            val groups = withContext(dispatcher) {
                TaskDb.getInstance().getGroupsForm(model.templateForm!!.id, model.templateInstanceId)
            }
            model.templateForm!!.groups = groups
        }

        view?.showData()
        view?.stopLoading()
    }

    override fun onComplete() {
        presenterScope.launch {
            // Passing false means a result that is still empty cannot start another download, so
            // each chain syncs at most once.
            initForm(false)
        }
    }

    override fun onError() {
        presenterScope.launch {
            view?.stopLoading()
            view?.finish()
        }
    }
}
