package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

class ViewTreeWalker(private val view: View) {
    // the view itself, followed by every view below it
    fun walk() = sequence {
        yield(view)
        if (view is ViewGroup) {
            // Yields every view below this group; the view itself was already yielded above.
            yieldAll(view.descendants)
        }
    }
}
