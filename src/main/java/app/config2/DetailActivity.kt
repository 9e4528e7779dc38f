/*
 * Reads a position from the launching intent and fills the detail labels from that record of the
 * view model's cached list.
 */
package app.config2

import androidx.activity.viewModels
import app.config.BaseSearchActivity
import app.context.ToastHelper
import app.ui.binding3.FuelDetailBinding
import neo.android.ctscroge.tjb.R
import strings.StringDecoder

/**
 * 省份油价详情：按 SpinnerFragment 传入的位置显示缓存中该省份的各标号油价
 */
class DetailActivity : BaseSearchActivity() {

    override val binding: FuelDetailBinding by lazy { FuelDetailBinding.inflate(layoutInflater) }
    override val viewModel: ConfigViewModel by viewModels()

    override fun getScreenName(): String = "FuelDetail"

    override fun setupContent() {
        // Wired before the lookup so back still works when the record is missing.
        binding.backButton.setOnClickListener { finish() }
        val position = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        // A null list or an out-of-range position both lead to the toast, with the labels left
        // unfilled; a missing extra means position 0.
        val record = viewModel.loadItems()?.getOrNull(position)
        if (record == null) {
            ToastHelper.showToastRes(R.string.fuel_detail_missing)
            return
        }
        binding.provinceText.text = record.province
        binding.price92Text.text = record.type92
        binding.price95Text.text = record.type95
        binding.price98Text.text = record.type98
        binding.price0Text.text = record.type0
        binding.updateTimeText.text = record.updateTime
    }
}
