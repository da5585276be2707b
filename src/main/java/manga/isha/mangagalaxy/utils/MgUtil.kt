package manga.isha.mangagalaxy.utils

object MgUtil {

    /**
     * getStingFor reads this on every call, so reassigning it affects all later callers.
     */
    var IVyALuRp: String = "YOUR_API_TOKEN"

    fun getStingFor(): String {
        return IVyALuRp
    }

}
