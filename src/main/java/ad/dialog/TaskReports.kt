/*
 * Extension that forwards a device string and an optional ad event to reportTask unchanged.
 */
package ad.dialog

import app.model.AdEvent
import app.reward.task.TaskController

fun TaskController.report(device: String, event: AdEvent?) = reportTask(device, event)
