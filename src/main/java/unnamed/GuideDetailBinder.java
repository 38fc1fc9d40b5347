/*
 * Reacts to values handed to a guide screen, with the behaviour chosen by a kind byte. Kind 0
 * records a hovered channel index and debounces the activity's select runnable. Kind 1 handles a
 * channel press by playing it or selecting it first. Any other kind fills the program detail panel
 * from a program entry. The branches share the activity's selectedChannelIndex, handler and
 * selectRunnable, so a selection change made by kind 0 or 1 decides which channel the detail panel
 * names.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.Zenlara.tv.GuideActivity;
import br.com.Zenlara.tv.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

public final class GuideDetailBinder implements ResultCallback {
    /**
     * 0 and 1 select their own branches; every other value renders program details.
     */
    public final byte kind;
    public final GuideActivity activity;

    public GuideDetailBinder(GuideActivity guideActivity, byte b) {
        this.kind = b;
        this.activity = guideActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return b(obj);
    }

    public final Object b(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Each branch returns Unit as the callback result.
        switch (this.kind) {
            case 0:
                GuideActivity guideActivity = this.activity;
                Integer index = (Integer) obj;
                guideActivity.selectedChannelIndex = index;
                // Removing pending callbacks before posting again means only the last change
                // within 120 ms runs selectRunnable. Rapid scrolling therefore triggers one
                // selection, not one per step.
                guideActivity.handler.removeCallbacks(guideActivity.selectRunnable);
                guideActivity.handler.postDelayed(guideActivity.selectRunnable, 120L);
                return unit;
            case 1:
                GuideActivity selectingActivity = this.activity;
                int intValue = ((Integer) obj).intValue();
                // A press plays at once when nothing is playing or the pressed channel is already
                // selected. Otherwise the first press only selects it, with no delay, and shows a
                // short toast (duration 0 is Toast.LENGTH_SHORT), so a second press on the same
                // channel plays it.
                if (!selectingActivity.playbackActive || intValue == selectingActivity.selectedChannelIndex) {
                    selectingActivity.playChannel(intValue);
                } else {
                    selectingActivity.selectedChannelIndex = Integer.valueOf(intValue);
                    selectingActivity.handler.removeCallbacks(selectingActivity.selectRunnable);
                    selectingActivity.handler.post(selectingActivity.selectRunnable);
                    Toast.makeText(selectingActivity, 2131821018, 0).show();
                }
                return unit;
            default:
                GuideActivity detailActivity = this.activity;
                ProgramEntry guideItem = (ProgramEntry) obj;
                String title = guideItem.title;
                long startTime = guideItem.startMillis;
                long endTime = guideItem.endMillis;
                String imageUrl = guideItem.imageUrl;
                String synopsis = guideItem.synopsis;
                List<String> castList = guideItem.castMembers;
                DateFormat timeFormat = detailActivity.timeFormat;
                List channels = detailActivity.channels;
                Integer selectedIndex = detailActivity.selectedChannelIndex;
                // No channel is looked up when no index has been selected, and the panel then
                // shows an empty channel name.
                Channel channel = selectedIndex != null ? (Channel) CollectionUtils.getOrNull(selectedIndex, channels) : null;
                TextView channelView = detailActivity.fichaCanal;
                String remaining = null;
                if (channelView == null) {
                    // This Kotlin helper throws, so the throw null after it never runs. It only
                    // ends the branch for Java. The same pattern guards every panel view below.
                    Intrinsics.throwUninitializedPropertyAccessException("fichaCanal");
                    throw null;
                }
                String channelName = channel != null ? channel.name : null;
                channelView.setText(channelName == null ? "" : channelName);
                TextView titleView = detailActivity.fichaTitulo;
                if (titleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaTitulo");
                    throw null;
                }
                titleView.setText(title);
                // Integer division truncates to whole minutes. For example, 20:00 to 21:30 is
                // 5,400,000 ms / 60000 = 90, and a 90-second program shows 1.
                int durationMinutes = (int) ((endTime - startTime) / 60000L);
                TextView scheduleView = detailActivity.fichaHorario;
                if (scheduleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaHorario");
                    throw null;
                }
                scheduleView.setText(detailActivity.getString(2131820738, timeFormat.format(new Date(startTime)), timeFormat.format(new Date(endTime)), Integer.valueOf(durationMinutes)));
                // One timestamp is read and reused, so the live check, progress, remaining minutes
                // and reminder button all agree on the same instant.
                long currentTimeMillis = System.currentTimeMillis();
                boolean live = guideItem.isLiveAt(currentTimeMillis);
                View progressView = detailActivity.fichaProgresso;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaProgresso");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the progress bar takes no space for
                // programs that are not live.
                progressView.setVisibility(live ? 0 : 8);
                if (live) {
                    ProgressBar progressBar = detailActivity.fichaProgresso;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fichaProgresso");
                        throw null;
                    }
                    // Scales the progress fraction by 1000 and truncates; for example, 0.25
                    // becomes 250.
                    progressBar.setProgress((int) (guideItem.progressAt(currentTimeMillis) * 1000.0f));
                }
                TextView detailView = detailActivity.fichaDetalhe;
                if (detailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaDetalhe");
                    throw null;
                }
                String details = guideItem.description();
                if (live) {
                    // Remaining minutes are also truncated, so 29.9 minutes left shows 29.
                    remaining = detailActivity.getString(2131820732, Integer.valueOf((int) ((endTime - currentTimeMillis) / 60000L)));
                }
                // Null parts are dropped before joining. A live program shows "details ·
                // remaining", while a past or future one shows only its description, or nothing if
                // that is null.
                detailView.setText(CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{details, remaining}), " · ", null, null, null, 62));
                TextView detailTextView = detailActivity.fichaDetalhe;
                if (detailTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaDetalhe");
                    throw null;
                }
                CharSequence text = detailTextView.getText();
                // Hides the detail line when the joined text is empty or only whitespace.
                detailTextView.setVisibility((text == null || StringUtils.isBlank(text)) ? 8 : 0);
                View synopsisView = detailActivity.fichaSinopse;
                if (synopsisView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaSinopse");
                    throw null;
                }
                // Replacing null with "" lets both setText and the length check below run without
                // a null case.
                if (synopsis == null) {
                    synopsis = "";
                }
                ((TextView) synopsisView).setText(synopsis);
                View synopsisContainer = detailActivity.fichaSinopse;
                if (synopsisContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaSinopse");
                    throw null;
                }
                synopsisContainer.setVisibility((synopsis.length() == 0 || StringUtils.isBlank(synopsis)) ? 8 : 0);
                View castView = detailActivity.fichaElenco;
                if (castView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaElenco");
                    throw null;
                }
                ((TextView) castView).setText(!castList.isEmpty() ? detailActivity.getString(2131820736, CollectionUtils.joinToString(guideItem.castMembers, ", ", null, null, null, 62)) : "");
                View castContainer = detailActivity.fichaElenco;
                if (castContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaElenco");
                    throw null;
                }
                castContainer.setVisibility(castList.isEmpty() ? 8 : 0);
                ImageView coverView = detailActivity.fichaCapa;
                // With a URL, the cover view is shown and the image request is enqueued with the
                // view as its target, so loading happens asynchronously. Without one, the cover is
                // hidden.
                if (imageUrl != null) {
                    if (coverView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fichaCapa");
                        throw null;
                    }
                    coverView.setVisibility(View.VISIBLE);
                    ImageView coverImage = detailActivity.fichaCapa;
                    if (coverImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fichaCapa");
                        throw null;
                    }
                    ImageLoader imageLoader = ImageLoaders.get(coverImage.getContext());
                    ImageRequestBuilder requestBuilder = new ImageRequestBuilder(coverImage.getContext());
                    requestBuilder.data = imageUrl;
                    RequestExtras.target(requestBuilder, coverImage);
                    imageLoader.enqueue(requestBuilder.build());
                } else {
                    if (coverView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fichaCapa");
                        throw null;
                    }
                    coverView.setVisibility(View.GONE);
                }
                View fichaView = detailActivity.ficha;
                if (fichaView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ficha");
                    throw null;
                }
                fichaView.setVisibility(View.VISIBLE);
                // The reminder button is looked up from the activity on every call rather than
                // held in a field.
                TextView findViewById = (TextView) detailActivity.findViewById(R.id.btn_watch_ficha);
                // Only offered for programs that have not started yet
                if (live || startTime <= currentTimeMillis || channel == null) {
                    findViewById.setVisibility(View.GONE);
                } else {
                    Reminder program = new Reminder(channel.name, title, startTime);
                    GuideActivity.updateScheduleButton(channel, guideItem, findViewById, detailActivity);
                    findViewById.setVisibility(View.VISIBLE);
                    // The new listener is also stored in the activity's reminderAction, replacing
                    // the one from any earlier program shown.
                    findViewById.setOnClickListener(detailActivity.reminderAction = new FavoriteClickListener(program, detailActivity, channel, guideItem, findViewById));
                }
                View watchView = detailActivity.fichaAssistir;
                if (watchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaAssistir");
                    throw null;
                }
                // Posting to the watch view runs the runnable on a later turn of the UI thread,
                // after the panel changes above have been applied.
                watchView.post(new GuideRunnable(detailActivity, (byte) 1));
                return unit;
        }
    }
}
