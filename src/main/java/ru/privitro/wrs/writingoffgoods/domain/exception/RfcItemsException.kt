/*
 * Error that carries an RFC message together with the error items to show for individual goods.
 */
package ru.privitro.wrs.writingoffgoods.domain.exception

import ru.privitro.wrs.writingoffgoods.domain.model.ui.ErrorItemUI

class RfcItemsException(
    override val message: String,
    val errorItems : List<ErrorItemUI>
) : MessageException(message)
