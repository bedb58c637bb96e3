/*
 * Base observable gallery entry that tags each item with a view type, header or generic, and a
 * list position.
 */
package ru.privitro.wrs.tasks.gallery;

import androidx.databinding.BaseObservable;

public class TaskGalleryItemModel extends BaseObservable {

	public static final int TYPE_HEADER = 1;
	public static final int TYPE_GENERIC = 2;

	public int position;

	private int type;

	public int getType() {
		return type;
	}

	public TaskGalleryItemModel(int type) {
		this.type = type;
	}
}
