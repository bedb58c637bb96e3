/*
 * Suspends on RetrofitNet.service and returns its String-to-Boolean map of user rights.
 */
package ru.privitro.wrs.net

import ru.privitro.wrs.net.wrs.net.RetrofitNet

suspend fun fetchUserRights(): HashMap<String, Boolean> =
    RetrofitNet.service.getUserRights()
