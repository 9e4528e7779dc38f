/*
 * Runs a server-to-server bid exchange over HTTP. buildBidRequest collects app, device, network
 * and SDK details into a BidRequest. sendBidRequest posts that request as JSON and unwraps the
 * reply into a BidResponse, and sendBidCallback posts a BidCallbackData report to a separate
 * endpoint. The object holds no mutable state; its three endpoint URLs are decoded once, when it
 * is first loaded. The private helpers feed only the Device and Ext parts of the request, and both
 * network calls block the calling thread and print, rather than rethrow, any Exception.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import android.webkit.WebSettings
import app.bridge.AppContextHolder
import app.params.RequestSigner
import com.qq.e.comm.managers.GDTAdSdk
import org.json.JSONObject
import strings.StringDecoder
import java.io.OutputStreamWriter
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object GDTS2SRequest {
    @JvmField
    val configUrl = StringDecoder.decode("", "")

    @JvmField
    val bidUrl = StringDecoder.decode("", "")

    @JvmField
    val callbackUrl = StringDecoder.decode("", "")

    /**
     * Reports a bid outcome with no result to the caller: failures are printed, and the connection
     * is disconnected in finally whether or not the post succeeded.
     */
    fun sendBidCallback(bidCallbackData: BidCallbackData) {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(callbackUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = StringDecoder.decode("", "")
            conn.doOutput = true
            conn.doInput = true
            conn.useCaches = false
            conn.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            conn.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The nested use blocks flush and close the writer and stream, so the JSON body is
            // complete before responseCode is read.
            conn.outputStream.use { outputStream ->
                OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                    val json = bidCallbackData.toJSONObject()
                    writer.write(json.toString())
                    writer.flush()
                }
            }
            // Only HTTP 200 drains the body; any other status is dropped without an error.
            val responseCode = conn.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // the response body is read but not used
                conn.inputStream.bufferedReader().use { it.readText() }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            conn?.disconnect()
        }
    }

    fun buildBidRequest(context: Context, positionId: String, ): BidRequest {
        // Two fresh UUIDs with the decoded separator removed give the request id and the
        // impression id, so every call produces new ids.
        val adxId = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "")
        val impid = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "")
        val id = positionId
        // positionId is passed straight into the Imp alongside the fixed values 0f and 1.
        val imp = Imp(impid, 0f, StringDecoder.decode("", ""), null, id, 1)
        val app = App(
            id = GdtS2SCustomerConfig.appId,
            bundle = context.packageName,
            name = context.packageManager.getApplicationLabel(context.applicationInfo)
                .toString()
        )

        // Screen width and height come from the display metrics at call time, in pixels.
        val device = Device(
            ua = WebSettings.getDefaultUserAgent(context),
            ifa = "",
            w = context.resources.displayMetrics.widthPixels,
            h = context.resources.displayMetrics.heightPixels,
            connectiontype = getNetworkType(context),
            didmd5 = RequestSigner.md5Hex(getImei(context)?.lowercase(Locale.ROOT).orEmpty()).orEmpty(),
            make = Build.BRAND.lowercase(Locale.getDefault()),
            model = Build.MODEL.lowercase(Locale.getDefault()),
            os = StringDecoder.decode("", ""),
            osv = getOsVersion(),
            ext = DeviceExt(
                oaid = AppContextHolder.instance.getConfig().privacyConfig.oaid,
                androidId = AppContextHolder.instance.getConfig().privacyConfig.androidId,
                timeZone = TimeZone.getDefault().id
            )
        )
        val cur = listOf(StringDecoder.decode("", ""))
        val ext = Ext(
            buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(null),
            // true when the package named by the decoded string is installed
            wxInstalled = try {
                val packageName = StringDecoder.decode("", "")
                // getPackageInfo throws NameNotFoundException when the package is absent, so in
                // that case the catch, not the null check, produces false.
                context.packageManager.getPackageInfo(packageName, 0) != null
            } catch (e: Throwable) {
                false
            },
            sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(positionId)

        )
        val r = BidRequest(
            id = adxId,
            imp = listOf(imp),
            app = app,
            device = device,
            cur = cur,
            ext = ext,
        )
        return r
    }

    private fun getOsVersion(): String {
        // API levels 24 to 34 map to fixed decoded strings; any other level, older or newer, falls
        // back to Build.VERSION.RELEASE.
        return when (Build.VERSION.SDK_INT) {
            24 -> StringDecoder.decode("", "")
            25 -> StringDecoder.decode("", "")
            26 -> StringDecoder.decode("", "")
            27 -> StringDecoder.decode("", "")
            28 -> StringDecoder.decode("", "")
            29 -> StringDecoder.decode("", "")
            30 -> StringDecoder.decode("", "")
            31 -> StringDecoder.decode("", "")
            32 -> StringDecoder.decode("", "")
            33 -> StringDecoder.decode("", "")
            34 -> StringDecoder.decode("", "")
            else -> Build.VERSION.RELEASE
        }
    }

    private fun getNetworkType(context: Context): Int {
        val cm =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        return when {
            // From Android 10 the active network's capabilities are read; earlier levels use
            // activeNetworkInfo. Wi-Fi is tested first, so a network that reports both Wi-Fi and
            // cellular transports yields 5. No active network, or any other transport, yields 9.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val network: Network? = cm.activeNetwork
                val capabilities = cm.getNetworkCapabilities(network)
                when {
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> 5
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> getMobileNetworkType(
                        context
                    )

                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> 6
                    else -> 9
                }
            }

            else -> {
                val networkInfo = cm.activeNetworkInfo
                when {
                    networkInfo?.type == ConnectivityManager.TYPE_WIFI -> 5
                    networkInfo?.type == ConnectivityManager.TYPE_MOBILE -> getMobileNetworkType(
                        context
                    )

                    networkInfo?.type == ConnectivityManager.TYPE_ETHERNET -> 6
                    else -> 9
                }
            }
        }
    }

    @SuppressLint("MissingPermission", "SoonBlockedPrivateApi")
    private fun getImei(context: Context): String? {
        val telephonyManager =
            context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        val sdkVersion = Build.VERSION.SDK_INT
        // Starts as an empty string, so a missing permission or API 29 and above returns "" rather
        // than null; the platform or reflective call can still return null.
        var imei: String? = ""
        // only read below Android 10 and when the permission is granted
        if (context.checkSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED && sdkVersion < 29) {
            // API 26 to 28 use the public imei getter. Below 26, the method named by the decoded
            // string is found by reflection, and any failure there yields an empty string.
            if (sdkVersion >= 26) {
                imei = telephonyManager.imei
            } else {
                imei = try {
                    val getImeiMethod: Method =
                        TelephonyManager::class.java.getDeclaredMethod(StringDecoder.decode("", ""))
                    getImeiMethod.invoke(telephonyManager) as String?
                } catch (e: Throwable) {
                    ""
                }
            }
        }
        return imei
    }

    /**
     * Returns 1 for GPRS or EDGE, 2 for UMTS, 3 for LTE, 4 for NR and 9 for any other radio type.
     * For example, an HSPA connection returns 9. It returns 0 when the decoded permission is not
     * granted.
     */
    private fun getMobileNetworkType(context: Context): Int {
        val telephonyManager =
            context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        return if (context.checkSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED) {
            when (telephonyManager.networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE -> 1
                TelephonyManager.NETWORK_TYPE_UMTS -> 2
                TelephonyManager.NETWORK_TYPE_LTE -> 3
                TelephonyManager.NETWORK_TYPE_NR -> 4
                else -> 9
            }
        } else {
            0
        }
    }

    /**
     * Returns null on any non-200 status and on any exception, including malformed outer JSON, bad
     * Base64 or malformed inner JSON.
     */
    fun sendBidRequest(bidRequest: BidRequest): BidResponse? {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(bidUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = StringDecoder.decode("", "")
            conn.doOutput = true
            conn.doInput = true
            conn.useCaches = false
            conn.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            conn.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            conn.outputStream.use { outputStream ->
                OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                    val json = bidRequest.toJson()
                    writer.write(json.toString())
                    writer.flush()
                }
            }


            val responseCode = conn.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response =
                    conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                // the actual bid response is Base64-encoded JSON inside the outer response
                val bidRes = parseBidResponseSource(JSONObject(response)).data
                // A malformed Base64 payload throws IllegalArgumentException, which the catch
                // below turns into a null result.
                val bidData = Base64.decode(bidRes.data, Base64.DEFAULT)
                val aa = String(bidData, Charsets.UTF_8)
                // parseBidResponse sees only the decoded inner JSON; the rest of the outer wrapper
                // is discarded.
                val bidResponse = parseBidResponse(JSONObject(aa))

                return bidResponse
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs after the return above as well, so a successful response still
            // disconnects.
            conn?.disconnect()
        }
        return null
    }
}
