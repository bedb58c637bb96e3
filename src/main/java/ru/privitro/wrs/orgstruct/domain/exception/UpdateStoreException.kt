/*
 * Concrete StringResException bound to the org_update_store_exception string resource.
 */
package ru.privitro.wrs.orgstruct.domain.exception

import ru.privitro.wrs.orgstruct.R

class UpdateStoreException : StringResException(R.string.org_update_store_exception)
