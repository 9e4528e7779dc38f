/*
 * Hosts one fragment chosen at runtime, named by class in the launch intent. Launcher.start packs
 * the class name and a display name into extras; the activity reads them lazily, then setupContent
 * builds the class by reflection and places it in fragment_container. The display name serves as
 * the screen name.
 */
package com.app.mobile.ui.core

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.config.BaseSearchActivity
import app.config.StringViewModel as FragmentViewModel
import databinding.AdEventLogger
import strings.Strings

class FragmentHostActivity : BaseSearchActivity() {

    override val viewModel: FragmentViewModel by viewModels()
    override val binding by lazy { AdEventLogger.inflate(layoutInflater) }
    private val fragmentName by lazy { intent.getStringExtra(Strings.decode("", "")) }

    private val fragmentClassName by lazy {
        intent.getStringExtra(Strings.decode("", ""))
    }

    companion object Launcher {
        /**
         * The class passed here must extend Fragment and have a no-argument constructor, or
         * setupContent cannot build it and shows nothing.
         */
        fun start(context: Context, clazz: Class<*>, name: String) {
            val intent = Intent(context, FragmentHostActivity::class.java)
            intent.putExtra(Strings.decode("", ""), clazz.name)
            intent.putExtra(Strings.decode("", ""), name)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to a default name when the launch intent carries no display name.
     */
    override fun getScreenName(): String = fragmentName ?: Strings.decode("", "")

    override fun setupContent() {
        // Instantiates the fragment class named in the launch intent; failures are only logged.
        try {
            // A missing class-name extra makes the !! throw, which the catch below absorbs, as it
            // does a bad cast or a failed lookup.
            val fragment = Class.forName(fragmentClassName!!).newInstance() as Fragment
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
