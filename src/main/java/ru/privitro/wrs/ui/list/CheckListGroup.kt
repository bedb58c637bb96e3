/*
 * Parcelable node of a check-list tree: a named group with an icon and items that may nest further
 * groups or menus, parcelled recursively.
 */
package ru.privitro.wrs.ui.list

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes

data class CheckListGroup(
    val name: CharSequence,
    @DrawableRes val icon: Int,
    val items: List<CheckListItem>
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.createTypedArrayList(CheckListItem.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(name, parcel, flags)
        parcel.writeInt(icon)
        // Read back by createTypedArrayList with the item creator.
        parcel.writeTypedList(items)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CheckListGroup> {
        override fun createFromParcel(parcel: Parcel): CheckListGroup {
            return CheckListGroup(parcel)
        }

        override fun newArray(size: Int): Array<CheckListGroup?> {
            return arrayOfNulls(size)
        }
    }
}
