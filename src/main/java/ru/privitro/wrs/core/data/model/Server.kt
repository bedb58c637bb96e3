/*
 * Enumerates the backend hosts the app can target: production, test and numbered dev hosts. Each
 * one stores a bare host name with no scheme or path.
 */
package ru.privitro.wrs.core.data.model

private const val PROD_URL = "app.example"
private const val TEST_URL = "test.app.example"
private const val DEV_TWO_URL = "dev2.app.example"
private const val DEV_THREE_URL = "dev3.app.example"
private const val DEV_FOUR_URL = "dev4.app.example"
private const val DEV_FIVE_URL = "dev5.app.example"
private const val DEV_SIX_URL = "dev6.app.example"
private const val DEV_SEVEN_URL = "dev7.app.example"
private const val DEV_EIGHT_URL = "dev8.app.example"
private const val DEV_NINE_URL = "dev9.app.example"
private const val DEV_TEN_URL = "dev10.app.example"


enum class Server(val baseUrl: String) {
    PROD(baseUrl = PROD_URL),
    TEST(baseUrl = TEST_URL),
    DEV_TWO(baseUrl = DEV_TWO_URL),
    DEV_THREE(baseUrl = DEV_THREE_URL),
    DEV_FOUR(baseUrl = DEV_FOUR_URL),
    DEV_FIVE(baseUrl = DEV_FIVE_URL),
    DEV_SIX(baseUrl = DEV_SIX_URL),
    DEV_SEVEN(baseUrl = DEV_SEVEN_URL),
    DEV_EIGHT(baseUrl = DEV_EIGHT_URL),
    DEV_NINE(baseUrl = DEV_NINE_URL),
    DEV_TEN(baseUrl = DEV_TEN_URL);

    companion object {

        /**
         * A new list is built on every read, in declaration order, so index 0 is always PROD's
         * host and the last is DEV_TEN's.
         */
        val servers: List<String>
            get() = entries.map { it.baseUrl }
    }
}
