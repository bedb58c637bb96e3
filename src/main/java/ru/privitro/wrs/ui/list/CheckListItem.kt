/*
 * One list item holding a nested group, a menu entry or neither, each slot nullable and defaulting
 * to null.
 */
package ru.privitro.wrs.ui.list

import android.os.Parcel
import android.os.Parcelable

data class CheckListItem(val group: CheckListGroup? = null, val menu: CheckListMenu? = null) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CheckListGroup::class.java.classLoader),
        parcel.readParcelable(CheckListMenu::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each slot is written with its class name, or a null marker that reads back as null;
        // group precedes menu, as in the constructor.
        parcel.writeParcelable(group, flags)
        parcel.writeParcelable(menu, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CheckListItem> {
        override fun createFromParcel(parcel: Parcel): CheckListItem {
            return CheckListItem(parcel)
        }

        override fun newArray(size: Int): Array<CheckListItem?> {
            return arrayOfNulls(size)
        }
    }
}
