package ru.privitro.wrs.acceptancegoods.selectorder.presentation.event

import ru.privitro.wrs.acceptancegoods.selectorder.domain.model.SimpleOrder

/**
 * One-off navigation commands; each carries the picked order, and the subclass chooses the target
 * screen.
 */
sealed class SelectOrderEvent {
    /**
     * Переход к выборке товаров на основе локальных кодов
     */
    class NavigateToLocalGoods(val simpleOrder: SimpleOrder): SelectOrderEvent()

    /**
     * Переход к выборке товаров на основе документа приемки
     */
    class NavigateToInvoice(val simpleOrder: SimpleOrder): SelectOrderEvent()

    /**
     * Переход к выборке товаров на основе серверных данных
     */
    class NavigateToRemoteGoods(val simpleOrder: SimpleOrder): SelectOrderEvent()
}
