/*
 * Shows a licenses row that opens the Flutter licenses screen and manages the cached Flutter
 * engine behind that screen. Each resume starts a coroutine that preloads the engine. Pause and
 * destroy cancel that coroutine, and destroy also releases the engine from EngineCache when the
 * activity is missing or finishing.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentOssLicensesBinding
import app.engine.EngineCache
import app.view.FunctionClickListener
import com.valvilio.shopping.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class OssLicensesFragment : Fragment() {

    private lateinit var binding: FragmentOssLicensesBinding

    // Preloads the OSS-licenses Flutter engine into EngineCache while the fragment is resumed.
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oss_licenses, container, false)
        binding.lifecycleOwner = this
        binding.licensesRow.setOnClickListener(clickListener)
        return binding.root
    }

    override fun onDestroy() {
        loadJob?.cancel()
        loadJob = null
        // Only clean up if the host Activity is itself gone.
        val activity = this@OssLicensesFragment.activity
        if (activity == null || activity.isFinishing) {
            // Nothing is released when EngineCache has no app context.
            EngineCache.appContext?.let { EngineCache.releaseEngine("/ossLicenses", EngineCache.getEngine(it, "/ossLicenses")) }
        }
        super.onDestroy()
    }

    override fun onPause() {
        loadJob?.cancel()
        loadJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Cancels any earlier preload before starting a new one.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // yield is a cancellation point, so a pause that follows straight after resume can
            // stop the preload before it starts.
            yield()
            context?.let { EngineCache.preloadOssLicenses(it) }
        }
    }

    /**
     * As a property initializer, this exists before onCreateView attaches it to the row.
     */
    val clickListener = OssLicensesClickListener {
        findNavController().navigate(R.id.flutterOssLicensesFragment)
    }

    class OssLicensesClickListener(function: (View) -> Unit) : FunctionClickListener(function)
}
