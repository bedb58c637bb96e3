/*
 * Turns SearchView text changes into an Observable and maps an empty string to null.
 */
package ru.privitro.wrs.util

import androidx.appcompat.widget.SearchView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Replaces any existing query listener; submits are consumed without being emitted, and the
 * subject never completes.
 */
fun SearchView.getRxSearchObservable(): Observable<String> {
    val subject = PublishSubject.create<String>()
    setOnQueryTextListener(object: SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            return true
        }

        override fun onQueryTextChange(text: String): Boolean {
            subject.onNext(text)
            return true
        }
    })
    return subject
}

/**
 * Null and non-empty strings pass through unchanged.
 */
fun String?.nullIfEmpty() = if (this?.isEmpty() == true) null else this
