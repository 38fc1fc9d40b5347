package unnamed

import android.view.View
import android.view.ViewGroup

class ViewTreeWalker(private val view: View) {
    // the view itself, followed by every view below it
    fun walk() = sequence {
        yield(view)
        if (view is ViewGroup) {
            // Yields every view below this group; the view itself was already yielded above.
            yieldAll(bw1(h0(view, 2)))
        }
    }
}
