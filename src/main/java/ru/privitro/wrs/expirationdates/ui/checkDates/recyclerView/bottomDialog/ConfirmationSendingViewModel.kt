/*
 * Holds the goods counts for the confirmation sheet. It turns a confirm press into an event and
 * formats counts with the matching Russian noun form.
 */
package ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.bottomDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.expirationdates.domain.models.GoodsCount

class ConfirmationSendingViewModel(private val goodsCount: GoodsCount) : ViewModel() {

	private val _openWritingOffGoods = MutableLiveData<Event<Boolean>>()
	val openWritingOffGoods: LiveData<Event<Boolean>>
		get() = _openWritingOffGoods

	fun clickConfirm() {
		// True means no goods remain unsold. postValue delivers the event on the main thread
		// later.
		if (goodsCount.unsoldCount == 0) {
			_openWritingOffGoods.postValue(Event(true))
		} else {
			_openWritingOffGoods.postValue(Event(false))
		}
	}

	fun singToPlural(count: Int): String {
		return when {
			// For example, 21 gives the singular form, 11 and 12 give the many form, and 3 and 34
			// give the few form.
			count.toString().last() == '1' && count % 100 != 11 -> "$count товар"
			count % 10 !in 2..4 || count % 100 in 12..14 -> "$count товаров"
			else -> "$count товара"
		}
	}
}
