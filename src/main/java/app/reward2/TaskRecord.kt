package app.reward2

data class TaskRecord(val positionName: String, val rewardAmount: Int)
