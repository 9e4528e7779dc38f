package app.config

data class RemoteConfig(
    // 统一配置 停留时长
    var stayHoldTime: Long?,
    // 统一配置 广告增量
    var pureAdditionalAd: Boolean?,
    // 统一配置 加载广告
    var pureShowAd: Boolean?,
    // 微信APP_ID
    val wechatAppId: String?,
    val mapAppKey: String?,
    val stdEcpm: Int?,

    // 唤端奖励系统
    var appRewardSystem: RewardConfig?,
    // 唤端通知栏配置
    val recallNotificationConfig: StyleConfig?,
    // 唤端桌面图标配置
    val recallShortcutConfig: ShortcutGroup?,
)
