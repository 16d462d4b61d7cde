// Stand-in for the Kotlin Android Extensions plugin's synthetic views of layout guide_fragment_sbyq_tips_view
// (no Maven build runs that plugin): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.guide_fragment_sbyq_tips_view

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fh.transmit.guide.R

/**
 * Unlike the plugin's properties, these keep no view cache and look the view up on every read.
 */
val Fragment.tv_sbzl_fj: TextView
    get() = requireView().findViewById(R.id.tv_sbzl_fj)

val Fragment.tv_sbzl_xzsqb: TextView
    get() = requireView().findViewById(R.id.tv_sbzl_xzsqb)
