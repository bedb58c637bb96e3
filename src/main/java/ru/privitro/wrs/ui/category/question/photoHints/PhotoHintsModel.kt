/*
 * Holds the pager state that must survive recreation: the ids, the current page and the hint list,
 * written to a Parcel for the saved-instance bundle.
 */
package ru.privitro.wrs.ui.category.question.photoHints

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import ru.privitro.wrs.core.model.PhotoHint

class PhotoHintsModel(
    val questionId: Long,
    val checklistId: Long,
    var position: Int,
    val data: List<PhotoHint>
) : Parcelable {

    /**
     * Android finds the creator through the CREATOR field; this companion also holds the bundle
     * key the presenter saves under.
     */
    companion object CREATOR : Parcelable.Creator<PhotoHintsModel> {
        const val PHOTO_HINTS_MODEL = "PHOTO_HINTS_MODEL"

        override fun createFromParcel(parcel: Parcel): PhotoHintsModel {
            return PhotoHintsModel(parcel)
        }

        override fun newArray(size: Int): Array<PhotoHintsModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so changing one order
     * without the other misreads the parcel.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        questionId = parcel.readLong(),
        checklistId = parcel.readLong(),
        position = parcel.readInt(),
        data = parcel.readSerializable() as List<PhotoHint>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(questionId)
        parcel.writeLong(checklistId)
        parcel.writeInt(position)
        parcel.writeSerializable(data as Serializable)
    }

    override fun describeContents(): Int = 0
}
