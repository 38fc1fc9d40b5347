/*
 * Chooses the image transition for each load result. Failed results and images served from the
 * memory cache appear with no animation, and every other successful result cross-fades over a
 * fixed duration.
 */
package unnamed;

import coil3.decode.DataSource;
import coil3.request.ImageResult;
import coil3.request.SuccessResult;
import coil3.transition.CrossfadeTransition;
import coil3.transition.NoneTransition;
import coil3.transition.Transition;
import coil3.transition.TransitionTarget;

public final class CrossFadeFactory implements Transition.Factory {
    public final int durationMillis;

    /**
     * The duration must be positive. A value of 0 or below stops construction by throwing through
     * CoroutineErrors.
     */
    public CrossFadeFactory(int i) {
        this.durationMillis = i;
        if (i <= 0) {
            CoroutineErrors.throwIllegalArgument("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override // coil3.transition.Transition.Factory
    public final Transition create(TransitionTarget target, ImageResult result) {
        if (!(result instanceof SuccessResult)) {
            return new NoneTransition(target, result);
        }
        // An image already in memory is shown at once; fading it in would only add a delay.
        if (((SuccessResult) result).getDataSource() == DataSource.MEMORY_CACHE) {
            return new NoneTransition(target, result);
        }
        return new CrossfadeTransition(target, result, this.durationMillis);
    }
}
