package app.tv

/** Why downloadApk failed; carried in its Result.failure. */
class UpdateError(val kind: InstallReason) : Exception(kind.name)
