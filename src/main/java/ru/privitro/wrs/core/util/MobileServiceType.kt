/*
 * The two service stacks that MobileServiceResolver chooses between.
 */
package ru.privitro.wrs.core.util

enum class MobileServiceType {
    GOOGLE, HUAWEI
}
