package manga.isha.mangagalaxy.utils

object MgUtil {

    /**
     * getToken reads this on every call, so reassigning it affects all later callers.
     */
    var apiToken: String = "YOUR_API_TOKEN"

    fun getToken(): String {
        return apiToken
    }

}
