package app.vehicle

data class MaintenanceItems(
    val wash: Boolean,        //清洗保养
    val tire: Boolean,        //轮胎 break
    val oilChange: Boolean,   //换油
    val oilFilter: Boolean,   //换机油滤清器
    val airFilter: Boolean,   //换空气滤清器
    val airConditioner: Boolean,//空调滤清器
    val repair: Boolean,      //维修
    val other: Boolean       //其他
)
