/*
 * Models a value that is either Left or Right, with Right as the branch that map, flatMap and
 * getOrThrow act on, while a Left passes through them unchanged. Instances come from the two data
 * classes or from the companion's left and right factories, and fold collapses both branches into
 * one result.
 */
package ru.privitro.wrs.core.functional

sealed class Either<out L, out R> {
    fun isLeft(): Boolean {
        return this is Left
    }

    fun isRight(): Boolean {
        return this is Right
    }

    fun rightOrNull(): R? {
        return when (this) {
            is Right -> this.value
            is Left -> null
        }
    }

    fun leftOrNull(): L? {
        return when (this) {
            is Left -> this.value
            is Right -> null
        }
    }

    inline fun <T> fold(onLeft: (L) -> T, onRight: (R) -> T): T {
        return when (this) {
            is Left -> onLeft(this.value)
            is Right -> onRight(this.value)
        }
    }

    fun <T> map(transform: (R) -> T): Either<L, T> {
        return when (this) {
            is Left -> this
            is Right -> Right(transform(this.value))
        }
    }

    inline fun <T> flatMap(transform: (R) -> Either<@UnsafeVariance L, T>): Either<L, T> {
        return when (this) {
            is Left -> this
            is Right -> transform(this.value)
        }
    }

    /**
     * For example, a Left holding the string timeout throws IllegalStateException with the message
     * Either.Left: timeout, while a Left holding an exception throws that exception itself.
     */
    fun getOrThrow(): R {
        return when (this) {
            is Right -> value
            is Left -> throw (this.value as? Throwable ?: IllegalStateException("Either.Left: ${this.value}"))
        }
    }

    override fun toString(): String {
        return when (this) {
            is Left -> "Left($value)"
            is Right -> "Right($value)"
        }
    }

    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()

    companion object {
        fun <L> left(o: L): Either<L, Nothing> {
            return Left(o)
        }

        fun <R> right(o: R): Either<Nothing, R> {
            return Right(o)
        }
    }
}
