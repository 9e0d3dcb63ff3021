package app.compose

/**
 * Progress callback of UpdateClient.downloadApk: called with 0..100, or once with -1 when the
 * download's length is unknown.
 */
fun interface StateSetter {
    operator fun invoke(percent: Int)
}
