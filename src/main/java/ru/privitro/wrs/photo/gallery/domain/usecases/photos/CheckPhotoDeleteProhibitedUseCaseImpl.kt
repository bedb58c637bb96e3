/*
 * Returns true when the state is REVIEW or reports itself finished; any other state yields false.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.core.net.State

internal class CheckPhotoDeleteProhibitedUseCaseImpl : CheckPhotoDeleteProhibitedUseCase {
    override fun execute(checkListState: State): Boolean {
        return (checkListState == State.REVIEW || checkListState.isFinished())
    }
}
