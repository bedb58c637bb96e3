/*
 * Parcelable leaf entry of a check list: a name, an icon resource and a State category, written
 * and read in the same field order.
 */
package ru.privitro.wrs.ui.list

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import ru.privitro.wrs.core.net.State

data class CheckListMenu(
    val name: CharSequence,
    @DrawableRes val icon: Int,
    val category: State
) : Parcelable {
    constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        State.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(name, parcel, flags)
        parcel.writeInt(icon)
        // Stored as its toString text and rebuilt with State.valueOf, so the round trip holds only
        // while that text is a name valueOf accepts.
        parcel.writeString(category.toString())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CheckListMenu> {
        override fun createFromParcel(parcel: Parcel) = CheckListMenu(parcel)
        override fun newArray(size: Int): Array<CheckListMenu?> = arrayOfNulls(size)
    }
}
