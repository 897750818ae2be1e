/*
 * BillingServiceImpl reports onConnected(false) both when setup fails and when the connection
 * drops.
 */
package billing

interface BillingClientConnectionListener {
    fun onConnected(status: Boolean)
    fun onSomeError(throwable: Throwable)
}
