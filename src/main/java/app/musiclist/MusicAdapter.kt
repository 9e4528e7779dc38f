/*
 * Fills each music row from a MusicItem and opens TimerActivity when the row is tapped.
 * createBinding inflates the row, and bindItem then fills it: the cover loads asynchronously
 * through the loader from ImageLoaders, and title and time go into text views. The click handler
 * passes the item to TimerActivity as JSON text built by MusicItem.toJson.
 */
package app.musiclist

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import com.mob.ui.musictimer.TimerActivity
import com.app.mobile.ui.core.R
import databinding.ItemMusicBinding
import SdkRegistry.ImageLoaderFactory as ImageLoaders
import app.image.ImageRequest
import strings.StringDecoder
import coil.transform.RoundedCornersTransformation

class MusicAdapter(context: Context) :
    ItemBindingAdapter<MusicItem, ItemMusicBinding>(context) {

    override fun bindItem(binding: ItemMusicBinding, item: MusicItem) {
        // Load the cover image into the item view with rounded corners.
        val cover = binding.cover
        // img1 is the field used as the cover URL.
        val imageUrl = item?.img1
        val imageLoader = ImageLoaders.imageLoader(cover.context)
        val requestBuilder = ImageRequest.Builder(cover.context)
        requestBuilder.data = imageUrl
        val targetBuilder = requestBuilder.target(cover)
        // getDimension returns pixels, and the same radius is applied to all four corners.
        val radius = context.resources.getDimension(R.dimen.corner_radius)
        targetBuilder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        imageLoader.enqueue(targetBuilder.build())
        binding.title.text = item?.title
        binding.time.text = item?.time
        // Each bind sets a new listener on the row, so a recycled row opens the item it currently
        // shows.
        binding.root.setOnClickListener { view ->
            val intent =
                Intent(context, TimerActivity::class.java)
            // The extra key comes from StringDecoder, and the value is the item's JSON object
            // converted to a string.
            intent.putExtra(StringDecoder.of("", ""), item?.toJson().toString())
            context.startActivity(intent)
        }
    }

    /**
     * Passing false leaves attaching the view to the caller, while parent still supplies the
     * layout params.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ItemMusicBinding.inflate(LayoutInflater.from(context), parent, false)
}
