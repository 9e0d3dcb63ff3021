package app.tv

/** The server's reply to an API call, as UpdateClient.parseError reads it. */
sealed class ApiResult : TaskOutcome {
    /** 2xx. */
    object Ok : ApiResult()

    /** The API answered with an error. */
    data class PairingFailed(val message: String) : ApiResult()

    /** 404/405/501 without an error code: the endpoint is not there. */
    object UnknownResponse : ApiResult()
}
