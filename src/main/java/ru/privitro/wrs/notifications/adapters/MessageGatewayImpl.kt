/*
 * Forwards each gateway call to its save use case: a message is unpacked into its data and sent
 * time, while an error and its time pass through unchanged.
 */
package ru.privitro.wrs.notifications.adapters

import ru.privitro.wrs.notifications.domain.model.SharedMessage
import ru.privitro.wrs.notifications.domain.usecases.SaveErrorUseCase
import ru.privitro.wrs.notifications.domain.usecases.SaveMessageUseCase

class MessageGatewayImpl(
    private val saveMessageUseCase: SaveMessageUseCase,
    private val saveErrorUseCase: SaveErrorUseCase
) : MessageGateway {

    override suspend fun handleMessage(message: SharedMessage) {
        // Only the data map and sentTime of the message reach the use case.
        saveMessageUseCase.execute(message.data, message.sentTime)
    }

    override suspend fun handleError(error: String, sentTime: Long) {
        saveErrorUseCase.execute(error, sentTime)
    }

}
