/*
 * Defines the device-profiling requests and responses and a local implementation whose whole
 * profiling state is one shared session id. sendAsync, cancelProfilingAsync and tidyUpAsync hand
 * their work and callback to a TaskExecutor, while the two execute calls answer at once on the
 * caller's thread. A session exists only between a successful sendAsync and the next cancel or
 * tidy-up, and the state query reports it complete for exactly that span.
 */
package app.core

class ProfileStatusRequest
class ProfileStatusResponse(val enabled: Boolean)
class ProfileStateRequest
class ProfileStateResponse(val isComplete: Boolean, val sessionId: String?)
class ProfileStartRequest(val event: String)
class ProfileDeviceResponse(val sessionId: String)
class ProfileCancelRequest
class ProfileCancelResponse(val cancelled: Boolean)
class ProfileTidyUpRequest
class ProfileTidyUpResponse(val cleared: Boolean)

/** The device-profiling SDK as the app calls it. */
interface DeviceProfilingService {
    fun execute(request: ProfileStatusRequest): ProfileStatusResponse
    fun execute(request: ProfileStateRequest): ProfileStateResponse
    fun sendAsync(request: ProfileStartRequest, callback: Callback<ProfileDeviceResponse>)
    fun cancelProfilingAsync(request: ProfileCancelRequest, callback: Callback<ProfileCancelResponse>)
    fun tidyUpAsync(request: ProfileTidyUpRequest, callback: Callback<ProfileTidyUpResponse>)
}

/**
 * Plain stand-in for the outside profiling SDK: profiling is on when
 * "mbank.authentication.security.threat.metrix.enabled" says so; a started profile is one
 * session, complete once started, until cancelled or tidied up.
 */
class LocalDeviceProfilingService : DeviceProfilingService {
    private val executor = TaskExecutor()
    /**
     * Volatile, since the executor's thread writes it while execute(ProfileStateRequest) may read
     * it from another thread.
     */
    @Volatile private var sessionId: String? = null

    override fun execute(request: ProfileStatusRequest) = ProfileStatusResponse(
        ConfigManager.getInstance().getBoolean("mbank.authentication.security.threat.metrix.enabled", false))

    override fun execute(request: ProfileStateRequest) = ProfileStateResponse(sessionId != null, sessionId)

    override fun sendAsync(request: ProfileStartRequest, callback: Callback<ProfileDeviceResponse>) {
        executor.execute({
            // Profiling off ends the work with an IllegalStateException before any session is
            // made, so an earlier session id stays.
            if (!execute(ProfileStatusRequest()).enabled) throw IllegalStateException("Profiling is off")
            // For event "login" the id is "login-" followed by a random 36-character UUID.
            val id = request.event + "-" + java.util.UUID.randomUUID()
            sessionId = id
            ProfileDeviceResponse(id)
        }, callback)
    }

    override fun cancelProfilingAsync(request: ProfileCancelRequest, callback: Callback<ProfileCancelResponse>) {
        executor.execute({ ProfileCancelResponse(endSession()) }, callback)
    }

    override fun tidyUpAsync(request: ProfileTidyUpRequest, callback: Callback<ProfileTidyUpResponse>) {
        executor.execute({ ProfileTidyUpResponse(endSession()) }, callback)
    }

    /** Forgets the profiling session; true when there was one. */
    private fun endSession(): Boolean {
        val had = sessionId != null
        sessionId = null
        return had
    }
}
