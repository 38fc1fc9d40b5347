/*
 * Builds one list of scheduled events from two schedule sources and a set of per-league feeds, all
 * fetched concurrently in the caller's scope. Events of the first source come first, and an event
 * of the second source is appended only when the first lists no match for it. Each resulting event
 * is then matched against the parsed league events to fill in logos, state, score text and detail.
 * Teams are compared only through EventosActivity.sameTeam, in either home/away orientation,
 * within a time window.
 */
package unnamed

import br.com.Zenlara.tv.EventosActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONObject

class EventsFetchJob(
    private val activity: EventosActivity,
    private val showLive: Boolean
) {
    /**
     * Every fetch is started before any is awaited, so the two schedule sources and all league
     * feeds run at the same time.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<Any?>? {
        val jobInRadar =
            scope.async(
                block = BackgroundFetch(
                    activity,
                    1
                )
            )
        val jobInITV =
            scope.async(
                block = { ActivityLoader(activity, showLive).loadExtra(activity, showLive) }
            )
        val jobsInLigas = EventosActivity.leagueIds.map {
            scope.async(
                block = LeagueFetch(activity, it, 0)
            )
        }
        
        val respRadar = jobInRadar.await()
        val respITV = jobInITV.await()
        
        // A null result means both schedule sources returned null; the league fetches are left
        // unawaited at this point.
        if (respRadar == null && respITV == null) return null
        
        val respLigas = jobsInLigas.awaitAll().filterNotNull()
        val eventosLigas = mutableListOf<LiveEvent>()
        // Parses minute-precision timestamps ending in a literal Z as UTC; a date that fails to
        // parse throws, and the inner catch skips that event.
        val sdfLiga = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US).apply { setTimeZone(TimeZone.getTimeZone("UTC")) }
        
        // Errors are caught per feed and per event, so one malformed feed or event does not stop
        // the others.
        respLigas.forEach { ligaJson ->
            try {
                val rootObj = JSONObject(ligaJson)
                val leaguesArr = rootObj.optJSONArray("leagues")
                // The first logo of the first league, or an empty string, is shared by every event
                // of this feed.
                val ligaLogo = leaguesArr?.optJSONObject(0)?.optJSONArray("logos")?.optJSONObject(0)?.optString("href") ?: ""
                
                val eventsArr = rootObj.optJSONArray("events") ?: return@forEach
                for (k in 0 until eventsArr.length()) {
                    try {
                        val evtObj = eventsArr.getJSONObject(k)
                        val comps = evtObj.optJSONArray("competitions") ?: continue
                        val comp = comps.optJSONObject(0) ?: continue
                        val competitors = comp.optJSONArray("competitors") ?: continue
                        
                        var home: JSONObject? = null
                        var away: JSONObject? = null
                        for (ci in 0 until competitors.length()) {
                            val c = competitors.getJSONObject(ci)
                            // Any competitor not marked home counts as away; with more than two
                            // competitors, the last one of each side wins.
                            if (c.optString("homeAway") == "home") home = c else away = c
                        }
                        if (home == null || away == null) continue
                        
                        val statusObj = evtObj.optJSONObject("status")
                        val typeObj = statusObj?.optJSONObject("type")
                        val state = typeObj?.optString("state") ?: ""
                        
                        eventosLigas.add(
                            LiveEvent(
                                home.getJSONObject("team").optString("name"),
                                away.getJSONObject("team").optString("name"),
                                home.getJSONObject("team").optString("logo"),
                                away.getJSONObject("team").optString("logo"),
                                ligaLogo,
                                sdfLiga.parse(evtObj.optString("date"))?.time ?: 0L,
                                state,
                                home.optString("score"),
                                away.optString("score"),
                                if (state == "in") typeObj?.optString("shortDetail") ?: "" else ""
                            )
                        )
                    } catch (_: Throwable) {}
                }
            } catch (_: Throwable) {}
        }
        
        var listaRadar = respRadar?.let { EventosActivity.parseEvents(it) } ?: emptyList()
        val listaITV = respITV?.let { EventosActivity.parseEvents(it) } ?: emptyList()
        // keep only events of the second source that the first one does not list within 30 minutes
        val diferentes = listaITV.filter { d ->
            listaRadar.none { dg -> abs(dg.startTime - d.startTime) < 1800000L && (EventosActivity.sameTeam(dg.homeTeam, d.homeTeam) && EventosActivity.sameTeam(dg.awayTeam, d.awayTeam) || EventosActivity.sameTeam(dg.homeTeam, d.awayTeam) && EventosActivity.sameTeam(dg.awayTeam, d.homeTeam)) }
        }
        // First-source events keep their order; unmatched second-source events follow them.
        listaRadar = listaRadar + diferentes
        // enrich each event with league data for the same match within four hours
        listaRadar = listaRadar.map { dg ->
            val meuEvt = eventosLigas.find { eventLiga ->
                abs(eventLiga.time - dg.startTime) < 4 * 60 * 60 * 1000L && (EventosActivity.sameTeam(eventLiga.homeName, dg.homeTeam) && EventosActivity.sameTeam(eventLiga.awayName, dg.awayTeam) || EventosActivity.sameTeam(eventLiga.homeName, dg.awayTeam) && EventosActivity.sameTeam(eventLiga.awayName, dg.homeTeam))
            }
            // find takes the first league event within 14,400,000 ms (4 × 60 × 60 × 1000) that
            // matches in either orientation; only such events are rebuilt.
            if (meuEvt != null) {
                val mPlacar = meuEvt.homeScore
                val nPlacar = meuEvt.awayScore
                val mLogo = meuEvt.homeLogo
                val nLogo = meuEvt.awayLogo
                
                // The match may have reversed teams, so logos and scores are swapped into this
                // event's order. Example: the event is A vs B and the league lists B home 2, A
                // away 1; the direct test fails, so the pair becomes (1, 2) and the text reads 1 x
                // 2.
                val (mLogoOut, nLogoOut) = if (EventosActivity.sameTeam(meuEvt.homeName, dg.homeTeam) && EventosActivity.sameTeam(meuEvt.awayName, dg.awayTeam)) Pair(mLogo, nLogo) else Pair(nLogo, mLogo)
                val (mPlacarOut, nPlacarOut) = if (EventosActivity.sameTeam(meuEvt.homeName, dg.homeTeam) && EventosActivity.sameTeam(meuEvt.awayName, dg.awayTeam)) Pair(mPlacar, nPlacar) else Pair(nPlacar, mPlacar)
                
                // League logos win unless empty, while the event's own league logo wins over the
                // feed's.
                val homeLogoFinal = mLogoOut.ifEmpty { dg.homeLogo }
                val awayLogoFinal = nLogoOut.ifEmpty { dg.awayLogo }
                val leagueLogoFinal = dg.leagueLogo.ifEmpty { meuEvt.leagueLogo }
                val stateFinal = meuEvt.state
                
                // Only state "pre" hides the score; any other state, even an empty one, shows
                // "home x away", possibly with empty scores.
                val textoExibicaoDinamico = if (stateFinal == "pre") "" else "$mPlacarOut x $nPlacarOut"
                ScheduledEvent(
                    dg.homeTeam,
                    dg.awayTeam,
                    homeLogoFinal,
                    awayLogoFinal,
                    dg.description,
                    leagueLogoFinal,
                    dg.startTime,
                    dg.endTime,
                    dg.broadcast,
                    stateFinal,
                    textoExibicaoDinamico,
                    meuEvt.detail
                )
            } else {
                // Events with no league match pass through unchanged.
                dg
            }
        }
        return listaRadar
    }
}
