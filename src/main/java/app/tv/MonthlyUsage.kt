package app.tv

/** Traffic counted in the month `key` (UTC "yyyy-MM"), in bytes; see UpdateClient.monthlyUsage. */
data class MonthlyUsage(val key: String, val rx: Long, val tx: Long)
