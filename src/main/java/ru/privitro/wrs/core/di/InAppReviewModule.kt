/*
 * Binds InAppReviewManager to the store implementation that matches the injected
 * MobileServiceType, creating a new instance on each injection.
 */
package ru.privitro.wrs.core.di

import org.koin.dsl.module
import ru.privitro.wrs.core.review.GoogleInAppReviewManager
import ru.privitro.wrs.core.review.HuaweiInAppReviewManager
import ru.privitro.wrs.core.review.InAppReviewManager
import ru.privitro.wrs.core.util.MobileServiceType

val inAppReviewModule = module {

    factory<InAppReviewManager> {
        getReviewManager(get<MobileServiceType>())
    }
}

private fun getReviewManager(mobileServiceType: MobileServiceType): InAppReviewManager {
    // Only GOOGLE selects the Google manager; every other value gets the Huawei one.
    return if(mobileServiceType == MobileServiceType.GOOGLE) GoogleInAppReviewManager()
    else HuaweiInAppReviewManager()
}
