@file:JvmName("EitherKt")

package ru.privitro.wrs.core.functional

/// Удобный хелпер: выполняет действие на ошибке и возвращает исходный Either
fun <L, R> Either<L, R>.onLeft(action: (L) -> Unit): Either<L, R> {
    if (this is Either.Left) {
        action(this.value)
    }
    // The receiver comes back unchanged, so calls can chain. Right skips action.
    return this
}
