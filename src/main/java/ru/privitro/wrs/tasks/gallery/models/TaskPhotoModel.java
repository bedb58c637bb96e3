/*
 * Parcelable pair of a photo's local file path and attachment id, so the photo can be passed in
 * Bundles or Intents.
 */
package ru.privitro.wrs.tasks.gallery.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskPhotoModel implements Parcelable {
    public String imageLocalPath;
    public long attachmentId;

    public TaskPhotoModel(String imageLocalPath, long attachmentId) {
        this.imageLocalPath = imageLocalPath;
        this.attachmentId = attachmentId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the path, then the id; the Parcel constructor must read them back in that same
        // order.
        dest.writeString(this.imageLocalPath);
        dest.writeLong(this.attachmentId);
    }

    protected TaskPhotoModel(Parcel in) {
        this.imageLocalPath = in.readString();
        this.attachmentId = in.readLong();
    }

    /**
     * Android uses this required CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TaskPhotoModel> CREATOR = new Parcelable.Creator<TaskPhotoModel>() {
        @Override
        public TaskPhotoModel createFromParcel(Parcel source) {
            return new TaskPhotoModel(source);
        }

        @Override
        public TaskPhotoModel[] newArray(int size) {
            return new TaskPhotoModel[size];
        }
    };
}
