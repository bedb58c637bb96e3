/*
 * Declares a boolean decision that depends only on a checklist's State.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.core.net.State

interface CheckPhotoDeleteProhibitedUseCase {
    fun execute(checkListState: State): Boolean
}
