package app.navigation

import app.analytics.EventTracker as Analytics
import app.config.AppConfigManager
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.config.ShortcutGroup
import app.config.ShortcutItem
import app.reward.dialog.AdFreeChecker
import SdkRegistry.ImageLoaderFactory as ImageLoaders
import app.image.ImageRequest
import adui.DeviceState
import app.logging.Logger
import app.store.Prefs as Preference
import app.readiness.ReadinessChecker
import strings.StringDecoder

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.ByteString.Companion.toByteString

/**
 * 쇼트컷을 관리하는 헬퍼 클래스입니다.
 *
 * Android 7.1+(API 25) 디바이스에서 동적 쇼트컷 등록/제거를 처리하고,
 * 쇼트컷별 사용 횟수를 추적하여 지정된 사용 횟수 도달 시 해당 쇼트컷을 제거합니다.
 */
object ShortcutHelper {

    private val countKeyPrefix = StringDecoder.decode("", "")

    private val shortcutsEnabled by lazy {
        ReadinessChecker.checkReady() && DeviceState.isAdFree().not() && !AdFreeChecker.isDialogShowing()
    }

    /**
     * 런처 쇼트컷(ShortcutInfo)에서 사용할 Intent를 생성합니다.
     *
     * launchMode가 특정 값이면 패키지 이름 뒤에 대문자로 바꾼 target을 붙인 액션을,
     * 그 외에는 패키지 이름 기반의 기본 액션을 사용합니다.
     *
     * @param context 패키지 이름을 가져오기 위한 컨텍스트
     * @param target 쇼트컷이 열 화면의 대상 식별자 (extra 값으로 전달됨)
     * @param launchMode 쇼트컷 타입
     * @param extraFlags 추가할 extra 키-값 쌍
     * @return 구성된 Intent 객체
     */
    fun createLaunchIntent(
        context: Context,
        target: String,
        launchMode: String,
        extraFlags: Map<String, String>? = null
    ): Intent {
        val action = if (launchMode == StringDecoder.decode("", "")) {
            context.packageName + StringDecoder.decode("", "") + target.uppercase()
        } else {
            context.packageName + StringDecoder.decode("", "")
        }

        val intent = Intent(action).apply {
            addCategory(StringDecoder.decode("", ""))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_FORWARD_RESULT

            putExtra(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + target
            )

            extraFlags?.forEach { (key, value) ->
                putExtra(key, value)
            }
        }

        return intent
    }

    /**
     * 이미지 URL에서 아이콘 이미지를 다운로드하여 앱 내부 저장소에 저장합니다.
     * 실패하면 예외를 로그로 남깁니다.
     *
     * @param context 파일 저장 경로를 결정하기 위한 컨텍스트
     * @param imageUrl 다운로드할 이미지의 URL
     */
    suspend fun downloadIcon(context: Context, imageUrl: String) {
        try {
            val request = ImageRequest.Builder(context)
                .apply { data = imageUrl }
                .allowHardware(false)
                .build()

            val imageLoader = ImageLoaders.forContext(context)
            val result = imageLoader.execute(request)
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap

            val cacheFile = getCacheFile(context, imageUrl)
            cacheFile.parentFile?.mkdirs()

            FileOutputStream(cacheFile).use { out ->
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: Exception) {
            Logger.tag(StringDecoder.decode("", "")).e(e)
        }
    }

    /**
     * 캐시 파일에 대한 FileProvider Uri를 반환합니다.
     *
     * @param context FileProvider 권한 부여를 위한 컨텍스트
     * @param imageUrl 이미지의 URL
     * @return 캐시 파일에 대한 Uri 객체
     */
    fun getCacheUri(context: Context, imageUrl: String): Uri {
        val cacheFile = getCacheFile(context, imageUrl)
        return FileProvider.getUriForFile(
            context,
            context.packageName + StringDecoder.decode("", ""),
            cacheFile
        )
    }

    /**
     * 이미지 URL에 해당하는 캐시 파일 경로를 반환합니다.
     *
     * URL을 구분자로 잘라낸 부분을 파일명으로 사용합니다.
     *
     * @param context 파일 시스템 접근을 위한 컨텍스트
     * @param imageUrl 이미지 URL
     * @return 캐시 파일 객체 (아직 존재하지 않을 수 있음)
     */
    fun getCacheFile(context: Context, imageUrl: String): File {
        val fileName = imageUrl.substringAfterLast(StringDecoder.decode("", ""))
            .substringBefore(StringDecoder.decode("", ""))
        return File(
            File(context.filesDir, StringDecoder.decode("", "")),
            fileName
        )
    }

    /**
     * 쇼트컷 기능 사용 가능 여부를 반환합니다.
     *
     * 값은 처음 접근할 때 한 번 계산되어 이후 그대로 유지됩니다.
     *
     * @return 쇼트컷 기능 활성화 여부
     */
    fun isShortcutsEnabled(): Boolean = shortcutsEnabled

    /**
     * 쇼트컷 실행을 기록하고 추적합니다.
     *
     * 이벤트를 기록하고 target별 사용 횟수를 늘리며,
     * 설정된 timeLimit 도달 시 쇼트컷을 제거합니다.
     *
     * @param context 쇼트컷 제거 시 사용할 컨텍스트
     * @param target 실행된 쇼트컷의 대상 식별자
     */
    fun recordShortcutUse(context: Context, target: String) {
        if (Build.VERSION.SDK_INT >= 25) {
            Analytics.trackEvent(StringDecoder.decode("", "") + target + StringDecoder.decode("", ""))

            val group = AppConfigManager.config?.recallShortcutConfig
            val config = group?.shortcuts?.find {
                it?.target == target
            } ?: return

            val count = Preference.get().getInt(countKeyPrefix + target, 0) + 1
            Preference.get().setInt(countKeyPrefix + target, count)

            if (config.timeLimit != 0 && count >= config.timeLimit) {
                removeShortcut(context, target)
            }
        }
    }

    /**
     * 단일 쇼트컷의 도달 제한 여부를 확인합니다.
     *
     * @param config 확인할 쇼트컷 설정
     * @return 사용 횟수가 timeLimit에 도달한 경우 `true`, 그렇지 않으면 `false`
     */
    fun isLimitReached(config: ShortcutItem?): Boolean {
        if (config == null) return false
        val count = Preference.get().getInt(countKeyPrefix + config.target, 0)
        val limit = config.timeLimit
        return limit != 0 && count >= limit
    }

    /**
     * 등록된 모든 쇼트컷을 제거합니다.
     *
     * @param context 쇼트컷 제거 시 사용할 컨텍스트
     */
    @RequiresApi(25)
    fun removeAllShortcuts(context: Context) {
        val shortcutManager = context.getSystemService(
            ShortcutManager::class.java
        )
        shortcutManager?.removeAllDynamicShortcuts()
    }

    /**
     * 특정 target에 해당하는 쇼트컷을 제거합니다.
     *
     * @param context 쇼트컷 제거 시 사용할 컨텍스트
     * @param target 제거할 쇼트컷의 target 식별자
     */
    @RequiresApi(25)
    fun removeShortcut(context: Context, target: String) {
        val shortcutManager = context.getSystemService(
            ShortcutManager::class.java
        )
        shortcutManager?.removeDynamicShortcuts(shortcutManager.dynamicShortcuts.map { it.id }.filter { it.substringAfter("_") == target })
    }

    /**
     * 쇼트컷 사용 가능 여부를 확인합니다.
     *
     * [isShortcutsEnabled]와 같은 값을 반환합니다.
     *
     * @return 쇼트컷을 사용할 수 있는 상태면 `true`, 그렇지 않으면 `false`
     */
    fun isShortcutsAvailable(): Boolean = isShortcutsEnabled()

    /**
     * 설정에 따라 디바이스의 동적 쇼트컷 목록을 갱신합니다.
     *
     * 쇼트컷을 사용할 수 없거나 config가 없거나 groupId가 1이 아닌 경우
     * 모든 쇼트컷을 제거합니다.
     *
     * 그 외에는 백그라운드에서 아이콘을 준비하고 ShortcutInfo 객체를 생성하여 DynamicShortcuts로 등록합니다.
     *
     * @param context 쇼트컷 갱신 작업을 수행할 컨텍스트
     * @param config 갱신할 쇼트컷 정보
     */
    fun updateShortcuts(context: Context, config: ShortcutGroup?) {
        if (Build.VERSION.SDK_INT >= 25) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)

            if (isShortcutsEnabled().not() || config == null || config.groupId != 1) {
                removeAllShortcuts(context)
                return
            }

            val owner = ProcessLifecycleOwner.get()
            val launchIntent = LifecycleScopes.lifecycleScopeOf("", "", owner, owner)

            launchIntent.launch(Dispatchers.IO) {
                val shortcuts = mutableListOf<ShortcutInfo>()

                config.shortcuts?.forEach { item ->
                    if (item == null || isLimitReached(item)) return@forEach

                    val launchIntent = createLaunchIntent(
                        context,
                        item.target,
                        item.launchMode,
                        item.extraFlags
                    )

                    val cacheFile = getCacheFile(context, item.imageUrl)
                    if (!cacheFile.exists()) {
                        downloadIcon(context, item.imageUrl)
                    }
                    if (cacheFile.exists()) {
                        val bitmap = BitmapFactory.decodeFile(cacheFile.absolutePath)
                        if (bitmap != null) {
                            val icon = Icon.createWithBitmap(bitmap)
                            // 버튼 문구를 Base64로 인코딩해 target과 함께 쇼트컷 ID로 사용한다.
                            val shortcutId = item.buttonText.toByteArray(Charsets.UTF_8)
                                .toByteString().base64() + "_" + item.target
                            val dynamicShortcut =
                                ShortcutInfo.Builder(context, shortcutId)
                                    .setShortLabel(item.buttonText)
                                    .setIntent(launchIntent)
                                    .setIcon(icon)
                                    .build()
                            shortcuts.add(dynamicShortcut)
                        }
                    }
                }

                shortcutManager?.setDynamicShortcuts(shortcuts)
            }
        }
    }
}
