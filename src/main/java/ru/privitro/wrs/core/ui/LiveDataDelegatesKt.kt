/*
 * LiveData helpers: a read that throws when the value is empty, a plain setter, and a property
 * delegate built from both for declarations using by.
 */
@file:JvmName("LiveDataDelegatesKt")

package ru.privitro.wrs.core.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> LiveData<T>.requireValue(): T = value ?: error("Required value was null.")

fun <T> MutableLiveData<T>.onNext(value: T) {
    this.value = value
}

/**
 * Reading the delegated property before any value is set throws IllegalStateException; writes go
 * through setValue, so they must run on the main thread.
 */
fun <T : Any> MutableLiveData<T>.delegate(): ReadWriteProperty<Any, T> {
    return object : ReadWriteProperty<Any, T> {
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            this@delegate.value = value
        }

        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return this@delegate.requireValue()
        }
    }
}
