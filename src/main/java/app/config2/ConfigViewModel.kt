/*
 * Caches a list of region records in preferences and refetches it only after a stored deadline has
 * passed. refreshIfExpired fetches and parses a page, stores its items as JSON under cacheKey and
 * the next 07:30 deadline under timeKey. loadItems later reads that JSON back. The outcome is
 * reported through the optional httpState callback.
 */
package app.config2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.StringViewModel as BaseViewModel
import app.config.LoadCallback
import app.http.ResponseParsers
import app.http.RequestExecutor
import app.http.RequestBuilder
import app.logging.Logger
import app.store.Prefs
import strings.StringDecoder
import app.net.TimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class ConfigViewModel(application: Application) : BaseViewModel(application) {
    val endpoint = StringDecoder.decode("", "")
    val cacheKey = StringDecoder.decode("", "")
    val timeKey = StringDecoder.decode("", "")
    val dateFormat = SimpleDateFormat(
        StringDecoder.decode("", ""), Locale.CHINA,
    )

    /**
     * A missing key reads as 0L, so the first refresh fetches whenever elapsedMillis is positive.
     */
    val storedTimestamp: Long
        get() = Prefs.store().getLong(timeKey, 0L)

    /**
     * Stays uninvoked when the request throws, because the empty catch ends the flow without
     * emitting.
     */
    var httpState: LoadCallback<Unit>?=null

    /**
     * Gson returns null when the cache is still empty.
     */
    fun loadItems(): List<RegionRecord>? {
        val type = object : TypeToken<List<RegionRecord>>() {}.type
        return Gson().fromJson(loadCachedJson(), type)
    }

    fun loadCachedJson(): String =
        Prefs.store().getString(cacheKey, "").orEmpty()

    fun saveCachedJson(json: String) {
        Prefs.store().putString(cacheKey, json)
    }

    // 07:30:00.000 on the date `day` days from today.
    fun computeRefreshTime(day: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, +day)
        set(Calendar.HOUR_OF_DAY, 7)
        set(Calendar.MINUTE, 30)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    // Fetches and caches the list once the stored refresh time has passed, then schedules the next 07:30 refresh.
    fun refreshIfExpired() {
        if (TimeUtil.elapsedMillis > storedTimestamp) {
            viewModelScope.launch {
                RequestExecutor.executeAsFlow(
                    RequestBuilder.of(StringDecoder.decode("", "")).create(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "") + endpoint
                    ), ResponseParsers.forClass(String::class.java)
                ).catch {}.collect {
                    val page = JsonParser.parsePage(it)
                    // A null page or response also takes the fail branch.
                    if (page?.response?.count == 200) {
                        val json = Gson().toJson(page?.items)
                        saveCachedJson(json)
                        // Picks the next 07:30 still ahead: fetching at 08:00 stores tomorrow's
                        // 07:30, while fetching at 06:00 stores today's.
                        if (TimeUtil.elapsedMillis > computeRefreshTime(0)) {
                            Prefs.store().putLong(timeKey, computeRefreshTime(1))
                        } else {
                            Prefs.store().putLong(timeKey, computeRefreshTime(0))
                        }
                        httpState?.onSuccess()
                    }else{
                        httpState?.fail()
                    }
                }
            }
        } else {
            // Runs while the stored deadline is still in the future, so no request is made.
            Logger.getLogger(StringDecoder.decode("", "")).info(StringDecoder.decode("", ""))
        }
    }
}
