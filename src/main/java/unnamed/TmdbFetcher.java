/*
 * Runs one of two TMDB lookups as a coroutine body, chosen by the kind byte. Kind 0 builds a
 * PersonDetails for the stored id, and any other kind builds a list of SeasonInfo for a TV show.
 * invoke obtains a fresh instance through create, which keeps the id and maps kind to 0 or 1, then
 * runs invokeSuspend on it. Each path checks a shared cache in ContentRepository, locking the map,
 * before fetching JSON with ContentRepository.fetchJson, and stores what it builds in that cache
 * afterwards. A failed fetch yields null for a person and an empty list for seasons.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class TmdbFetcher extends SuspendLambda implements Function2 {
   // 0 loads the person details, any other value loads the TV seasons
   public final byte kind;
   public final int $tmdbId;

   /**
    * The 2 passed to the superclass is the arity, matching invoke's two arguments: the scope and
    * the continuation.
    */
   public TmdbFetcher(int tmdbId, Continuation continuation, byte kind) {
      super(2, continuation);
      this.kind = kind;
      this.$tmdbId = tmdbId;
   }

   /**
    * Returns the cached entry if there is one. Otherwise it fetches the Portuguese record, uses
    * the English biography when the Portuguese one is blank, normalises the fields and caches the
    * result. It returns null only when the Portuguese fetch fails.
    */
   private final Object invokeSuspend$loadPerson(Object $result) {
      AndroidUtil.checkNotNull($result);
      LinkedHashMap cache = ContentRepository.personCache;
      int id = this.$tmdbId;
      PersonDetails cached;
      // The lock is held only for the map lookup and is released before any network call, so the
      // fetch does not block other users of the cache.
      synchronized(cache) {
         cached = (PersonDetails)cache.get(id);
      }

      if (cached != null) {
         return cached;
      } else {
         ContentRepository repo = ContentRepository.INSTANCE;
         JSONObject pt = ContentRepository.fetchJson("https://api.themoviedb.org/3/person/" + this.$tmdbId + "?api_key=YOUR_TMDB_API_KEY&language=pt-BR");
         if (pt == null) {
            return null;
         } else {
            String bio = pt.optString("biography");
            if (StringUtils.isBlank(bio)) {
               // fall back to the English biography
               JSONObject en = ContentRepository.fetchJson("https://api.themoviedb.org/3/person/" + this.$tmdbId + "?api_key=YOUR_TMDB_API_KEY&language=en-US");
               // If the English fetch fails, bio ends up as an empty string, so PersonDetails
               // never receives a null biography.
               bio = en != null ? en.optString("biography") : null;
               if (bio == null) {
                  bio = "";
               }
            }

            String name = pt.optString("name");
            String profilePath = pt.optString("profile_path");
            // A JSON null reaches optString as the text "null", so that text is treated the same
            // as a blank path.
            if (StringUtils.isBlank(profilePath) || profilePath.equals("null")) {
               profilePath = null;
            }

            String imageUrl = profilePath != null ? "https://image.tmdb.org/t/p/h632".concat(profilePath) : null;
            String birthday = pt.optString("birthday");
            // Birthday, deathday and place of birth each end up as an empty string, not null, when
            // they are missing or a JSON null.
            if (EqualityUtil.areEqual(birthday, "null")) {
               birthday = null;
            }

            if (birthday == null) {
               birthday = "";
            }

            String deathday = pt.optString("deathday");
            if (EqualityUtil.areEqual(deathday, "null")) {
               deathday = null;
            }

            if (deathday == null) {
               deathday = "";
            }

            String place = pt.optString("place_of_birth");
            if (EqualityUtil.areEqual(place, "null")) {
               place = null;
            }

            if (place == null) {
               place = "";
            }

            String department = pt.optString("known_for_department");
            String dept;
            // Maps the department to a Portuguese label; a null department or one not listed gives
            // an empty string.
            if (department != null) {
               switch (department) {
                  case "Writing":
                     dept = "Roteiro";
                     break;
                  case "Production":
                     dept = "Produção";
                     break;
                  case "Sound":
                     dept = "Música";
                     break;
                  case "Directing":
                     dept = "Direção";
                     break;
                  case "Acting":
                     dept = "Atuação";
                     break;
                  case "Camera":
                     dept = "Fotografia";
                     break;
                  default:
                     dept = "";
                     break;
               }
            } else {
               dept = "";
            }

            PersonDetails personDetails = new PersonDetails(name, imageUrl, bio, birthday, deathday, place, dept);
            synchronized(cache) {
               // Only a person that was built successfully is stored, so a failed fetch is retried
               // on the next call.
               cache.put(this.$tmdbId, personDetails);
            }
            return personDetails;
         }
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope)p1;
      Continuation continuation = (Continuation)p2;
      switch (kind) {
         case 0:
            // Both kinds take the same path: build a new instance bound to the continuation, then
            // start it with Unit as the initial result.
            return ((TmdbFetcher)this.create(continuation, scope)).invokeSuspend(unit);
         default:
            return ((TmdbFetcher)this.create(continuation, scope)).invokeSuspend(unit);
      }
   }

   @Override
   public final Continuation create(Continuation $completion, Object $result) {
      byte kind = this.kind;
      int id = this.$tmdbId;
      switch (kind) {
         case 0:
            return new TmdbFetcher(id, $completion, (byte)0);
         default:
            return new TmdbFetcher(id, $completion, (byte)1);
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch (kind) {
         case 0:
            return invokeSuspend$loadPerson($result);
         default:
            AndroidUtil.checkNotNull($result);
            int id = $tmdbId;
            // An id of zero or below returns an empty list without touching the cache or the
            // network.
            if (id <= 0) {
               return EmptyList.INSTANCE;
            } else {
               LinkedHashMap cache = ContentRepository.seasonsCache;
               List cached;
               synchronized(cache) {
                  cached = (List)cache.get(id);
               }

               if (cached != null) {
                  return cached;
               } else {
                  ContentRepository repo = ContentRepository.INSTANCE;
                  JSONObject json = ContentRepository.fetchJson("https://api.themoviedb.org/3/tv/" + this.$tmdbId + "?api_key=YOUR_TMDB_API_KEY&language=pt-BR");
                  if (json == null) {
                     return EmptyList.INSTANCE;
                  } else {
                     JSONArray arr = json.optJSONArray("seasons");
                     if (arr == null) {
                        return EmptyList.INSTANCE;
                     } else {
                        // Walks indexes 0 up to length minus one, skipping entries that are not
                        // objects and any with a season number or episode count of zero or less.
                        // For example, an entry with season_number 0 is dropped.
                        IntRange range = RangesKt.until(0, arr.length());
                        ArrayList seasons = new ArrayList();
                        IntProgressionIterator iterator = (IntProgressionIterator)range.iterator();

                        while(iterator.hasNext) {
                           JSONObject o = arr.optJSONObject(iterator.nextInt());
                           SeasonInfo season = null;
                           if (o != null) {
                              int seasonNumber = o.optInt("season_number");
                              int eps = o.optInt("episode_count");
                              if (seasonNumber > 0 && eps > 0) {
                                 season = new SeasonInfo(seasonNumber, eps);
                              }
                           }

                           if (season != null) {
                              seasons.add(season);
                           }
                        }

                        // only non-empty results are cached
                        if (!seasons.isEmpty()) {
                           HashMap seasonsCache = ContentRepository.seasonsCache;
                           int tmdbId = this.$tmdbId;
                           synchronized(seasonsCache) {
                              seasonsCache.put(tmdbId, seasons);
                           }
                        }

                        // The list that was cached is the same object returned here, so callers
                        // share it with later cache hits.
                        return seasons;
                     }
                  }
               }
            }
      }
   }
}
