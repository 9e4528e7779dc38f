package app.context

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.app.mobile.ui.core.R

import app.store.Prefs
import strings.StringDecoder

object PermissionDialogHelper { // Проверяет разрешения, хранит флаги в настройках и показывает диалог разрешения
    @JvmField
    val flagKeyOne = StringDecoder.decode("", "") // Ключ первого флага
    @JvmField
    val flagKeyTwo = StringDecoder.decode("", "") // Ключ второго флага
    @JvmField
    val flagKeyThree = StringDecoder.decode("", "") // Ключ третьего флага
    @JvmField
    val flagKeyFour = StringDecoder.decode("", "") // Ключ четвёртого флага
    @JvmField
    val flagKeyFive = StringDecoder.decode("", "") // Ключ пятого флага

    fun shouldPromptPermission(activity: Activity): Boolean { // Решает, показывать ли первый диалог или второй диалог
        return shouldShowFirstPrompt(activity) || shouldShowPromptTwo(activity) // Рассматривает оба условия
    }

    fun isPermissionGranted(context: Context): Boolean { // Проверяет выдачу первичного разрешения
        return ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode("", "")
        ) == PackageManager.PERMISSION_GRANTED // Возвращает True только когда разрешение выдано
    }

    fun shouldShowFirstPrompt(activity: Activity): Boolean { // Следит за условиями показа первого диалога
        val rationale = isRationaleShown(activity) // Считывает пояснение Android для основного разрешения
        return !isPermissionGranted(activity) && !rationale && isFlagOneSet() // Диалог нужен, если разрешения нет, пояснения нет и флаг установлен
    }

    fun isFlagOneSet(): Boolean { // Проверяет значение первого флага в настройках
        return Prefs.getInstance().getBoolean(flagKeyOne, false) // Читает флаг, по умолчанию False
    }

    fun isPermissionGrantedSecondary(context: Context): Boolean { // Проверяет выдачу второго разрешения
        return ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode("", "")
        ) == PackageManager.PERMISSION_GRANTED // Возвращает True при выданном разрешении
    }

    fun shouldShowPromptThree(activity: Activity): Boolean { // Проверяет условия третьего диалога
        val rationale = isRationaleShownThird(activity) // Считывает флаг пояснения для третьего разрешения
        return !isPermissionGrantedSecondary(activity) && !rationale && isFlagThreeSet() // Диалог нужен, если разрешения нет, пояснения нет и флаг установлен
    }

    fun isFlagThreeSet(): Boolean { // Читает третий флаг
        return Prefs.getInstance().getBoolean(flagKeyThree, false) // Получает сохранённое значение, иначе False
    }

    fun isBothPermissionsGranted(context: Context): Boolean { // Проверяет выдачу хотя бы одного разрешения из пары — хоть первого, хоть второго
        return ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode("", "")
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    StringDecoder.decode("", "")
                ) == PackageManager.PERMISSION_GRANTED // Возвращает True, если выдано хотя бы одно из двух разрешений
    }

    fun isPermissionGrantedTertiary(context: Context): Boolean { // Проверяет выдачу отдельного разрешения
        return ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode("", "")
        ) == PackageManager.PERMISSION_GRANTED // Возвращает True при выданном разрешении
    }

    fun isFlagFiveSet(): Boolean { // Читает пятый флаг
        return Prefs.getInstance().getBoolean(flagKeyFive, false) // Получает сохранённое значение, иначе False
    }

    fun isPermissionGrantedOrNewerSdk(context: Context): Boolean { // Если SDK уже новее, разрешение автоматически считается выданным
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Для 29+ требование не применяется
            true // Считается, что доступ открыт
        } else {
            ContextCompat.checkSelfPermission(
                context,
                StringDecoder.decode("", "")
            ) == PackageManager.PERMISSION_GRANTED // Читает стандартное состояние
        }
    }

    fun shouldShowPromptTwo(activity: Activity): Boolean { // Проверяет условия второго диалога; пояснение берётся то же, что и для первого
        val rationale = isRationaleShown(activity) // Считывает пояснение для основного разрешения
        return !isPermissionGrantedOrNewerSdk(activity) && !rationale && isFlagTwoSet() // Объединяет разрешение, пояснение и второй флаг
    }

    fun isFlagTwoSet(): Boolean { // Проверяет состояние второго флага
        return Prefs.getInstance().getBoolean(flagKeyTwo, false) // Возвращает сохранённое значение, иначе False
    }

    fun isFlagFourSet(): Boolean { // Читает четвёртый флаг
        return Prefs.getInstance().getBoolean(flagKeyFour, false) // Получает сохранённое значение, иначе False
    }

    fun isRationaleShownFourth(activity: Activity): Boolean { // Проверяет пояснение для четвёртого разрешения
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringDecoder.decode("", "")
        ) // Читает системную подсказку для четвёртого разрешения
    }

    fun isRationaleShownSecond(activity: Activity): Boolean { // Проверяет пояснение для второго разрешения
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringDecoder.decode("", "")
        ) // Проверяет наличие пояснения для второго разрешения
    }

    fun isRationaleShownThird(activity: Activity): Boolean { // Проверяет пояснение для третьего разрешения
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringDecoder.decode("", "")
        ) // Возвращает системное состояние пояснения
    }

    fun isRationaleShown(activity: Activity): Boolean { // Проверяет пояснение для основного разрешения
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringDecoder.decode("", "")
        ) // Проверяет наличие системного пояснения
    }

    fun showPermissionDialog(context: Context, perm: String) { // Показывает диалог разрешения
        val formattedMessage = context.resources.getString(R.string.permission_dialog_message, perm) // Использует строку из ресурсов с подставленным именем разрешения
        val dialog = AlertDialog.Builder( // Создаёт билдер диалога
            context,
            android.R.style.Theme_Material_Dialog // Использует стандартный стиль
        ).setTitle(perm) // Подставляет имя разрешения в заголовок
            .setMessage(formattedMessage) // Подставляет сформированный текст
            .setPositiveButton(
                StringDecoder.decode("", ""),
                GrantClickListener(context)
            ) // Кнопка вызывает GrantClickListener
            .setNegativeButton(StringDecoder.decode("", ""), DismissClickListener()) // Кнопка закрывает диалог DismissClickListener'ом
            .create() // Формирует итоговый диалог

        dialog.show() // Отображает диалог
    }

    class GrantClickListener(private val context: Context) : // Принимает контекст для открытия настроек
        DialogInterface.OnClickListener { // Реализует интерфейс обработки нажатий диалога
        override fun onClick(dialog: DialogInterface?, which: Int) { // Вызывается при нажатии положительной кнопки
            AppUtils.openAppSettings(context) // Открывает настройки приложения для выдачи разрешения
        }
    }

    class DismissClickListener : DialogInterface.OnClickListener { // Обрабатывает нажатие отрицательной кнопки
        override fun onClick(dialog: DialogInterface?, which: Int) { // Закрывает диалог
            dialog?.dismiss() // Закрывает окно, если объект диалога существует
        }
    }

    fun setFlagsOneAndTwo() {
        setFlagOne()
        setFlagTwo()
    }

    fun setFlagOne() { // Устанавливает первый флаг
        Prefs.getInstance().putBoolean(flagKeyOne, true) // Сохраняет флаг в настройках
    }

    fun setFlagThree() { // Обновляет третий флаг
        Prefs.getInstance().putBoolean(flagKeyThree, true) // Устанавливает True в настройках
    }

    fun setFlagFive() { // Обновляет пятый флаг
        Prefs.getInstance().putBoolean(flagKeyFive, true) // Устанавливает True в настройках
    }

    fun setFlagTwo() { // Устанавливает второй флаг
        Prefs.getInstance().putBoolean(flagKeyTwo, true) // Сохраняет True в настройках
    }

    fun setFlagFour() { // Устанавливает четвёртый флаг
        Prefs.getInstance().putBoolean(flagKeyFour, true) // Сохраняет True в настройках
    }
}
