/*
 * Searches for places near the app service's current point by keyword. It asks for page one with
 * this activity as listener, and fills the adapter when a page loads. A category extra at launch
 * is searched at once. Tapping a result opens the map screen with that place as JSON.
 */
package options

import android.content.Intent
import android.view.View
import app.config.BaseSearchActivity
import app.config.OnItemClickListener
import app.map2.LocationInfo
import app.map2.PoiPageListener
import app.map2.toJson
import app.options.AppServices
import app.options.ItemAdapter
import app.ui.binding.PoiSearchBinding
import com.ads.mobile.ui.map.AdMapActivity
import strings.StringDecoder

/**
 * 周边搜索：按分类（地图页的分类入口）或输入的关键词搜索，点击结果打开地点详情
 */
class PoiSearchActivity : BaseSearchActivity(), PoiPageListener {

    override val binding: PoiSearchBinding by lazy { PoiSearchBinding.inflate(layoutInflater) }
    private val adapter: ItemAdapter by lazy { ItemAdapter(this) }

    override fun getScreenName(): String = "PoiSearch"

    override fun setupContent() {
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = object : OnItemClickListener<LocationInfo> {
            override fun onItemClick(item: LocationInfo) {
                val intent = Intent(this@PoiSearchActivity, AdMapActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), item.toJson().toString())
                startActivity(intent)
            }
        }
        binding.searchButton.setOnClickListener { search(binding.searchInput.text.toString()) }
        // When the category extra is present, the input is filled with it and searched right away.
        // Without it, the list stays empty until the search button is pressed.
        intent.getStringExtra(StringDecoder.decode("", ""))?.let { category ->
            binding.searchInput.setText(category)
            search(category)
        }
    }

    private fun search(keyword: String) {
        // Set before the request, so the rows that arrive are highlighted against the current
        // keyword.
        adapter.highlightKeyword = keyword
        val service = AppServices.service
        service.config.searchNearbyWithoutRadius(service.point, keyword, 1, this)
    }

    override fun onPoiPageLoaded(poiResultDataList: List<LocationInfo>?, page: Int) {
        // Adapter and view changes run on the UI thread, whatever thread delivers the page. A null
        // page shows as an empty list and brings up the empty text.
        runOnUiThread {
            adapter.setItems(poiResultDataList ?: emptyList(), true)
            binding.emptyText.visibility = if (poiResultDataList.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }
}
