/*
 * Polls the activity for sport events once a minute while the coroutine scope stays active. Each
 * non-null result is turned into ordered shelf rows of event cards. Only the fetch runs on the IO
 * dispatcher; the filtering, bucketing and text building, and the writes to activity.destaque and
 * activity.shelves, run in the caller's context. The activity's eventsShown flag links the cycles.
 * It decides whether a failed fetch shows the destaque message and whether the count header is
 * shown. It is set once, together with a posted onEventsShown call, after the first non-empty
 * display.
 */
package unnamed

import br.com.Zenlara.tv.EventosActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.Date

internal suspend fun CoroutineScope.loadEvents(activity: EventosActivity) {
    // Only the very first fetchEvents call gets true. The flag is cleared right after that call
    // whatever it returned, so a retry after a failed first load passes false.
    var isFirstLoad = true

    // isActive is checked before each cycle. The delay at the end throws on cancellation, so a
    // cancel during the wait ends the loop without another fetch.
    while (isActive) {
        val response =
            withContext(Dispatchers.IO) {
                activity.fetchEvents(isFirstLoad)
            }
        isFirstLoad = false
        val events: List<SportEvent>? =
            response

        // A null fetch shows the two destaque strings only while nothing has been displayed yet. A
        // non-null but empty list goes on to the branch below and ends in the empty-shelves
        // message.
        if (events == null && !activity.eventsShown) {
            activity.destaque.show(
                    activity.getString(2131820805),
                    activity.getString(2131820671),
            )
        } else {
            // A null response after events were already shown keeps the current UI until the next attempt.
            events?.let { eventList ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Cards are only built for an activity that is neither finishing nor
                    // destroyed. now is read once per cycle, so the filter, the buckets, the live
                    // checks and the day differences all use the same instant.
                    val now = System.currentTimeMillis()
                    val today = EventosActivity.dayIndex(now)
                    // Drops events with status "post" and events whose endTime has passed; an
                    // endTime equal to now still shows. The rest are ordered by end time, and
                    // groupBy keeps that order inside each bucket.
                    val visibleEvents =
                            eventList
                                    .asSequence()
                                    .filter { it.status != "post" && now <= it.endTime }
                                    .sortedBy { it.endTime }
                                    .toList()

                    // Buckets: live, starting within two hours, today, tomorrow, later
                    fun getGroupKeyResId(event: SportEvent): Int {
                        // The order of the when branches matters: a live event never reaches the
                        // later tests. The two-hour test also catches non-live events whose start
                        // has already passed, because their difference is negative. Example: a
                        // start at now + 3_600_000 gives 3_600_000 <= 7_200_000, so it gets
                        // 2131820670 even though it is also today.
                        return when {
                            event.isLive(now) -> 2131820668
                            (event.startTime - now <= 7_200_000L) -> 2131820670
                            // The day buckets compare EventosActivity.dayIndex values. They are
                            // only reached for events more than two hours away, so a start just
                            // after midnight lands in today + 1.
                            EventosActivity.dayIndex(event.startTime) == today -> 2131820672
                            EventosActivity.dayIndex(event.startTime) == today + 1 ->
                                    2131820666
                            else -> 2131820674
                        }
                    }

                    val grouped = visibleEvents.groupBy(::getGroupKeyResId)
                    // Fixes the row order no matter which order groupBy met the buckets in. Keys
                    // with no events are dropped by the mapNotNull below.
                    val orderedGroupKeys =
                            listOf(
                                    2131820668,
                                    2131820670,
                                    2131820672,
                                    2131820666,
                                    2131820674,
                            )

                    val groupListItems =
                            orderedGroupKeys.mapNotNull { groupResId ->
                                val eventsInGroup = grouped[groupResId] ?: return@mapNotNull null

                                // The bucket's resource id is also the row header text.
                                val headerTitle = activity.getString(groupResId)

                                val items =
                                        eventsInGroup.map { event ->
                                            val isLive = event.isLive(now)
                                            // channelName holds event.homeTeam and restrictionUi
                                            // holds event.channel.name. The card texts below are
                                            // built from them under those names.
                                            val channelName = event.homeTeam
                                            val restrictionUi =
                                                    event.channel.name
                                            val sport = event.sport
                                            val competition = event.competition
                                            val startTime = event.startTime

                                            // The difference in day indices between the start and
                                            // now: 0 or less for today or already started, 1 for
                                            // tomorrow, more for later dates.
                                            val dayDiff =
                                                    EventosActivity.dayIndex(startTime) -
                                                            EventosActivity.dayIndex(now)
                                            var timePrefix =
                                                    activity.timeFormat.format(
                                                            Date(startTime),
                                                    )

                                            // Today or earlier keeps the bare formatted time.
                                            // Tomorrow wraps it in the 2131820667 format string.
                                            // Anything later puts the dateFormat output first,
                                            // with trailing dots trimmed, then a space and the
                                            // time.
                                            timePrefix =
                                                    when {
                                                        dayDiff <= 0 -> timePrefix
                                                        dayDiff == 1 ->
                                                                activity.getString(
                                                                        2131820667,
                                                                        timePrefix,
                                                                )
                                                        else -> {
                                                            val dateStr =
                                                                    activity
                                                                            .dateFormat
                                                                            .format(
                                                                                    Date(
                                                                                            startTime,
                                                                                    ),
                                                                            )
                                                            dateStr.trimEnd(
                                                                    '.',
                                                            ) + " " + timePrefix
                                                        }
                                                    }

                                            // Live cards show the 2131820900 string and the
                                            // competition joined by two spaces, skipping blank
                                            // parts. Other cards show only the time prefix.
                                            val secondaryString =
                                                    if (isLive) {
                                                        listOf(
                                                                        activity.getString(
                                                                                2131820900,
                                                                        ),
                                                                        competition,
                                                                )
                                                                .filter {
                                                                    !it
                                                                            .isBlank()
                                                                }
                                                                .joinToString("  ")
                                                    } else {
                                                        timePrefix
                                                    }

                                            // Built like the badge text but adds event.round and
                                            // joins with one space. A blank competition and round
                                            // leave only the 2131820900 string.
                                            val headline =
                                                    if (isLive) {
                                                        listOf(
                                                                        activity.getString(
                                                                                2131820900,
                                                                        ),
                                                                        competition,
                                                                        event.round,
                                                                )
                                                                .filter {
                                                                    !it
                                                                            .isBlank()
                                                                }
                                                                .joinToString(" ")
                                                    } else {
                                                        timePrefix
                                                    }

                                            // Blank parts are skipped so no stray separator
                                            // appears: with a blank sport, the description is just
                                            // the headline.
                                            val mainText =
                                                    listOf(sport, headline)
                                                            .filter {
                                                                !it
                                                                        .isBlank()
                                                            }
                                                            .joinToString("  \u00b7  ")

                                            // The card title is the home team, " x " and the away
                                            // team. No score value is used.
                                            val awayTeamAndScore =
                                                    "$channelName x ${event.awayTeam}"

                                            // The first character of the home team, or an empty
                                            // string when the team name is empty, since take(1)
                                            // does not throw.
                                            val owlTeam = channelName.take(1)

                                            val owlSubtitle =
                                                    listOf(restrictionUi, sport)
                                                            .filter {
                                                                !it
                                                                        .isBlank()
                                                            }
                                                            .joinToString(" \u00b7 ")

                                            // Logos in a fixed order (home, away, league), passed
                                            // as the card's images without filtering out blanks.
                                            val owlDate =
                                                    listOf(
                                                            event.homeLogo,
                                                            event.awayLogo,
                                                            event.leagueLogo,
                                                    )

                                            // The action label is the 2131820669 format string
                                            // filled with the channel name.
                                            val eventImg =
                                                    activity.getString(
                                                            2131820669,
                                                            restrictionUi,
                                                    )

                                            // The second positional argument is always an empty
                                            // string. onClick captures this event, so each card
                                            // opens its own event.
                                            ShelfItem(
                                                    awayTeamAndScore,
                                                    "",
                                                    owlTeam,
                                                    caption = owlSubtitle,
                                                    images = owlDate,
                                                    description = mainText,
                                                    actionLabel = eventImg,
                                                    badge = secondaryString,
                                                    isLive = isLive,
                                                    onClick = { activity.openEvent(event) },
                                            )
                                        }

                                // One row per non-empty bucket, headed by the bucket string and
                                // tagged Shelf.EVENTO.
                                ShelfRow(
                                        headerTitle,
                                        items,
                                        Shelf.EVENTO,
                                )
                            }

                    // Reached when every event was filtered out or the fetch returned an empty
                    // list. Unlike the null case, this runs on every cycle, replacing the header
                    // and clearing the shelves even after events were shown.
                    if (groupListItems.isEmpty()) {
                        activity.destaque
                                .show(
                                        activity.getString(
                                                2131820805,
                                        ),
                                        activity.getString(
                                                2131820673,
                                        ),
                                )
                        activity.shelves.value = emptyList()
                    } else {
                        // Update header text
                        if (!activity.eventsShown) {
                            // Runs only before the first display. The quantity string picks its
                            // plural form from visibleEvents.size and is formatted with that size
                            // and the live count; for example, 5 events with 2 live give the
                            // arguments 5 and 2.
                            val liveCount = visibleEvents.count { it.isLive(now) }
                            val headerText =
                                    activity.resources.getQuantityString(
                                            2131689474,
                                            visibleEvents.size,
                                            visibleEvents.size,
                                            liveCount,
                                    )
                            activity.destaque
                                    .show(
                                            activity.getString(
                                                    2131820805,
                                            ),
                                            headerText,
                                    )
                        }

                        // Each cycle replaces the whole row list, so rows for buckets that have
                        // emptied disappear.
                        activity.shelves.value = groupListItems

                        if (!activity.eventsShown) {
                            // The flag is set before posting, so later cycles skip the header and
                            // the post. This loop posts onEventsShown through UiUtils.post at most
                            // once while the flag stays true.
                            activity.eventsShown = true
                            UiUtils.post(activity) { activity.onEventsShown() }
                        }
                    }
                }
            }
        }

        // The one-minute wait follows every outcome, including a null fetch and a finishing
        // activity.
        delay(60_000)
    }
}
