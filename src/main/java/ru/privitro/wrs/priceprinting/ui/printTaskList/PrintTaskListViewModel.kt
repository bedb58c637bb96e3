/*
 * Holds the print tasks of one sap value for the list screen and deletes tasks through the
 * repository off the main thread.
 */
package ru.privitro.wrs.priceprinting.ui.printTaskList

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.priceprinting.domain.model.entity.PrintTask
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository

class PrintTaskListViewModel(
    sap: String,
    private val repository: PricePrintingRepository
) : ViewModel() {

    /**
     * The list is fetched once at construction. deletePrintTask doesn't touch it, so changes
     * appear only through what the repository emits.
     */
    val printTaskLiveData: LiveData<List<PrintTask.WithStatus>> = repository.getPrintTasksWithStatus(sap)

    fun deletePrintTask(item: PrintTask) {
        // The repository call runs on the IO dispatcher, and viewModelScope cancels it if the view
        // model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deletePrintTask(item)
        }
    }
}
