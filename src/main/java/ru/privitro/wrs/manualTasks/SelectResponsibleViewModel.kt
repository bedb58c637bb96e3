/*
 * View model that reduces a division list to the divisions marked as the user's responsibility.
 */
package ru.privitro.wrs.manualTasks

import androidx.lifecycle.ViewModel

import ru.privitro.wrs.core.net.model.Division

class SelectResponsibleViewModel: ViewModel() {
    fun filterList(list: List<Division>): List<Division> {
        val ownDivisions = mutableListOf<Division>()
        list.forEach {
            // A null flag fails the check, the same as false, and the input order is kept.
            if(it.myResponsibility == true) ownDivisions.add(it)
        }

        return ownDivisions
    }
}
