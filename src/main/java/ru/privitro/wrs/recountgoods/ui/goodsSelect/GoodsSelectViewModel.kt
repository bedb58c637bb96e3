/*
 * Keeps the chosen goods as LiveData, starting from the list passed to the constructor. Each
 * change copies the current list, edits the copy and assigns it back, so observers always receive
 * a new list instance.
 */
package ru.privitro.wrs.recountgoods.ui.goodsSelect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.privitro.wrs.recountgoods.domain.model.Good

class GoodsSelectViewModel(selected: List<Good>) : ViewModel() {

    private val _selectedGoods = MutableLiveData(selected)
    val selectedGoods: LiveData<List<Good>>
        get() = _selectedGoods

    fun selectGood(good: Good) {
        val goods = _selectedGoods.value?.toMutableList() ?: emptyList<Good>().toMutableList()
        // indexOf compares with Good's equals, so a good that is already in the list is not added
        // a second time.
        if (goods.indexOf(good) == -1) {
            goods.add(good)
        }

        _selectedGoods.value = goods
    }

    fun removeGood(good: Good) {
        val goods = _selectedGoods.value?.toMutableList() ?: emptyList<Good>().toMutableList()
        goods.remove(good)

        _selectedGoods.value = goods
    }

}
