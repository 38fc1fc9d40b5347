/*
 * Suspend lambda that runs one of three jobs chosen by mode: a TMDB multi search giving MovieItem
 * entries, a person search giving PersonItem entries for actors, or an upload of the current
 * favorites through FavoritesStore. invoke builds a fresh instance via create, bound to the given
 * completion, and runs its invokeSuspend at once. Searches return an empty list for short queries
 * or a failed fetch, and every exception, checked ones included, leaves invokeSuspend unchanged.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.EmptyList;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class TmdbSearchCoroutine extends SuspendLambda implements Function2 {
   public final String query;
   // 0 searches movies and series, 1 searches actors, other values hand the query to the favorites store
   public final byte mode;

   public TmdbSearchCoroutine(String query, Continuation completion, byte mode) {
      super(2, completion);
      this.mode = mode;
      this.query = query;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Modes 0 and 1 return the search list; the default mode discards the body's result and
      // returns Unit.
      switch(this.mode) {
      case 0:
         return ((TmdbSearchCoroutine)this.create((Continuation)completion, (CoroutineScope)scope)).invokeSuspend(Unit.INSTANCE);
      case 1:
         return ((TmdbSearchCoroutine)this.create((Continuation)completion, (CoroutineScope)scope)).invokeSuspend(Unit.INSTANCE);
      default:
         ((TmdbSearchCoroutine)this.create((Continuation)completion, (CoroutineScope)scope)).invokeSuspend(Unit.INSTANCE);
         return Unit.INSTANCE;
      }
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      // The value argument is ignored; any mode other than 0 or 1 is normalised to 2, which still
      // takes the default branches.
      switch(this.mode) {
      case 0:
         return new TmdbSearchCoroutine(this.query, completion, (byte)0);
      case 1:
         return new TmdbSearchCoroutine(this.query, completion, (byte)1);
      default:
         return new TmdbSearchCoroutine(this.query, completion, (byte)2);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         switch(this.mode) {
         case 0: {
            Object found = EmptyList.INSTANCE;
            AndroidUtil.checkNotNull(result);
            String trimmed = StringUtils.trim(this.query).toString();
            // Queries shorter than two characters after trimming skip the request, so " a " yields
            // the empty list.
            if(trimmed.length() >= 2) {
               // UTF-8 form encoding turns spaces into plus signs, so "star wars" is sent as
               // star+wars.
               String encoded = URLEncoder.encode(trimmed, "UTF-8");
               String url = "https://api.themoviedb.org/3/search/multi?api_key=YOUR_TMDB_API_KEY&language=pt-BR&query=" + encoded + "&include_adult=false";
               JSONObject json = ContentRepository.fetchJson(url);
               if(json != null) {
                  JSONArray results = json.optJSONArray("results");
                  if(results != null) {
                     // Once a results array exists, the returned value is this list, which stays
                     // empty if no entry qualifies.
                     ArrayList movies = new ArrayList();
                     found = movies;
                     // Only the first 20 entries are examined; a 35-entry array is cut to 20.
                     int limit = Math.min(results.length(), 20);

                     for(int ii = 0; ii < limit; ++ii) {
                        JSONObject it = results.optJSONObject(ii);
                        if(it != null) {
                           String mediaType = it.optString("media_type");
                           // Any other media_type, including a missing one that optString reports
                           // as empty, is dropped.
                           if(Intrinsics.areEqual(mediaType, "movie") || Intrinsics.areEqual(mediaType, "tv")) {
                              boolean isTv = Intrinsics.areEqual(mediaType, "tv");
                              int tmdbId = it.optInt("id");
                              // optInt yields 0 for a missing or non-numeric id, so such entries
                              // are skipped along with negative ids.
                              if(tmdbId > 0) {
                                 // TV entries carry name and first_air_date where movies carry
                                 // title and release_date.
                                 String title = it.optString(isTv?"name":"title");
                                 if(!StringUtils.isBlank(title)) {
                                    String releaseDate = it.optString(isTv?"first_air_date":"release_date");
                                    String posterPath = it.optString("poster_path");
                                    // org.json's optString renders a JSON null as the text null,
                                    // so that text is treated like a blank path and gives no
                                    // poster URL.
                                    if(StringUtils.isBlank(posterPath) || posterPath.equals("null")) {
                                       posterPath = null;
                                    }

                                    String posterUrl = posterPath != null?"https://image.tmdb.org/t/p/w342".concat(posterPath):null;
                                    String year = StringUtils.firstChars(4, releaseDate);
                                    movies.add(new MovieItem(tmdbId, title, year, posterUrl, isTv));
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            return found;
         }
         case 1: {
            Object found = EmptyList.INSTANCE;
            AndroidUtil.checkNotNull(result);
            String query = this.query;
            // The person search needs at least three characters after trimming; "Al" returns the
            // empty list without a request.
            if(StringUtils.trim(query).toString().length() >= 3) {
               String encoded = URLEncoder.encode(StringUtils.trim(query).toString(), "UTF-8");
               String url = "https://api.themoviedb.org/3/search/person?api_key=YOUR_TMDB_API_KEY&language=pt-BR&query=" + encoded;
               JSONObject json2 = ContentRepository.fetchJson(url);
               if(json2 != null) {
                  JSONArray results2 = json2.optJSONArray("results");
                  if(results2 != null) {
                     IntProgression range = RangesKt.until(0, Math.min(results2.length(), 10));
                     ArrayList destination = new ArrayList();
                     Iterator iterator = range.iterator();

                     while(true) {
                        IntProgressionIterator indices = (IntProgressionIterator)iterator;
                        // The loop exits only through this return, so a fetch with a results array
                        // returns destination, possibly empty, and found is returned only when the
                        // query is short or the response or array is missing.
                        if(!indices.hasNext) {
                           return destination;
                        }

                        JSONObject item = results2.optJSONObject(indices.nextInt());
                        PersonItem person;
                        // Null items and people whose known_for_department is not Acting map to
                        // null and are skipped below.
                        if(item == null || !Intrinsics.areEqual(item.optString("known_for_department"), "Acting")) {
                           person = null;
                        } else {
                           int tmdbId2 = item.optInt("id");
                           String name = item.optString("name");
                           String photo = item.optString("profile_path");
                           if(StringUtils.isBlank(photo) || photo.equals("null")) {
                              photo = null;
                           }

                           String photoUrl = photo != null?"https://image.tmdb.org/t/p/w185".concat(photo):null;
                           person = new PersonItem(tmdbId2, name, "", photoUrl);
                        }

                        if(person != null) {
                           destination.add(person);
                        }
                     }
                  }
               }
            }

            return found;
         }
         default:
            AndroidUtil.checkNotNull(result);
            // The query is passed along with the store's current favorites collection; this branch
            // yields Unit rather than a list.
            FavoritesStore.INSTANCE.uploadFavorites(this.query, FavoritesStore.favorites);
            return Unit.INSTANCE;
         }
      } catch (Throwable thrown) {
         // checked exceptions such as UnsupportedEncodingException are rethrown unchanged
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Throws any Throwable through an unchecked generic cast, so checked exceptions leave methods
    * that do not declare them.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
