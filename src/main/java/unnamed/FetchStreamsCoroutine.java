/*
 * Coroutine body with two behaviours chosen by mode. Mode 0 records episodeSlug and titleSlug
 * through Analytics and returns Unit. Any other mode collects playable video URLs for an episode.
 * For each of the servers "default" and "legendado" it loads the episode page and pulls a ticket
 * out of the HTML. It trades that ticket at the "resolve" endpoint for a launch ticket, trades the
 * launch ticket at the "source" endpoint for a URL, and adds a (label, url) Pair. Exceptions
 * inside the loop skip only that server, so the list can hold zero, one or two pairs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import br.com.Zenlara.tv.FastApp;

public final class FetchStreamsCoroutine extends SuspendLambda implements Function2 {
   /**
    * 0 selects the analytics call and any other value selects the stream lookup. create copies
    * mode 0 as 0 and every other value as 1, so the behaviour carries over to the copy.
    */
   public final byte mode;
   public final String episodeSlug;
   public final String titleSlug;

   public FetchStreamsCoroutine(String episodeSlug, String titleSlug, Continuation completion, byte mode) {
      super(2, completion);
      this.mode = mode;
      this.episodeSlug = episodeSlug;
      this.titleSlug = titleSlug;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      // In mode 0 the result of invokeSuspend is discarded and Unit is returned. Other modes
      // return what invokeSuspend gives, which is the list of pairs.
      switch (mode) {
         case 0:
            ((FetchStreamsCoroutine) this.create(continuation, coroutineScope)).invokeSuspend(unit);
            return unit;
         default:
            return ((FetchStreamsCoroutine) this.create(continuation, coroutineScope)).invokeSuspend(unit);
      }
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      switch (this.mode) {
         case 0:
            return new FetchStreamsCoroutine(this.episodeSlug, this.titleSlug, completion, (byte) 0);
         default:
            return new FetchStreamsCoroutine(this.episodeSlug, this.titleSlug, completion, (byte) 1);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.mode) {
         case 0: {
            AndroidUtil.throwOnFailure(result);
            FastApp app = Analytics.app;
            Analytics.record(this.episodeSlug, this.titleSlug);
            return Unit.INSTANCE;
         }
         default: {
            AndroidUtil.throwOnFailure(result);
            ArrayList out = new ArrayList<>();
            // A missing "base" entry throws before any server is tried, so the whole call fails
            // rather than returning an empty list.
            Object base = Objects.requireNonNull(SourceConfig.endpoints.get("base"));
            String baseUrl = SourceConfig.resolveEndpoint((String) base);
            for (String server : (List<String>) ArrayUtils.asList(new String[]{"default", "legendado"})) {
               // "default" is labelled "dub" and every other server "leg". Callers see this label
               // in each Pair, not the server name.
               String label = Intrinsics.areEqual(server, "default") ? "dub" : "leg";
               String pageUrl;
               HttpResponse response;
               try {
                  // pageUrl does not depend on the server, so both iterations fetch the same page.
                  // The server name only reaches the resolve request.
                  pageUrl = SourceConfig.buildPageUrl(this.episodeSlug, this.titleSlug);
                  HttpClient httpClient = (HttpClient) SourceConfig.clientHolder.get();
                  RequestBuilder builder = new RequestBuilder((byte) 5);
                  builder.url(pageUrl);
                  builder.header("User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36");
                  builder.header("Accept", "text/html,*/*;q=0.8");
                  builder.header("Referer", baseUrl + "/");
                  PlaylistRequest request = new PlaylistRequest(builder);
                  // Any exception while building or executing the request skips this server and
                  // leaves out untouched.
                  response = new PlaylistCall(httpClient, request).execute();
               } catch (Exception e) {
                  continue;
               }

               String html;
               try {
                  // A non-success status or a missing body gives a null html. The server is then
                  // skipped after the response is closed.
                  if (response.successful) {
                     ResponseBody body = response.body;
                     if (body != null) {
                        html = body.string();
                     } else {
                        html = null;
                     }
                  } else {
                     html = null;
                  }
               } catch (Throwable error) {
                  // close the response, then skip this server unless the failure is an Error
                  try {
                     DisposedMarkers.suppress(response, error);
                     throw error;
                  } catch (Exception e) {
                     continue;
                  }
               }

               try {
                  // The response is closed as soon as the body has been read, before html is
                  // checked or parsed.
                  response.close();
                  if (html == null) {
                     continue;
                  }

                  // Group 1 captures the quoted value assigned to playbackResolveTicket, in single
                  // or double quotes. Only the first match, searched from offset 0, is used.
                  Pattern pattern = Pattern.compile("playbackResolveTicket\\s*=\\s*[\"']([^\"']+)[\"']");
                  Matcher matcher = pattern.matcher(html);
                  MatchResultImpl ticketMatch = MatcherUtils.findFrom(matcher, 0, html);
                  if (ticketMatch != null) {
                     String ticket = (String) ticketMatch.getMatches().get(1);
                     if (ticket != null) {
                        Map endpoints = SourceConfig.endpoints;
                        Object resolve = Objects.requireNonNull(endpoints.get("resolve"));
                        String resolveUrl = SourceConfig.resolveEndpoint((String) resolve);
                        // The resolve request carries the ticket together with the raw server
                        // name, not the dub/leg label.
                        JSONObject resolveBody = new JSONObject().put("ticket", ticket).put("server", server);
                        JSONObject resolveResponse = SourceConfig.postJson(resolveUrl, resolveBody, pageUrl);
                        if (resolveResponse != null) {
                           String launchTicket = resolveResponse.optString("launchTicket");
                           if (launchTicket != null) {
                              // optString returns "" for a missing key, so this length check is
                              // what treats an absent launchTicket as missing.
                              if (launchTicket.length() <= 0) {
                                 launchTicket = null;
                              }

                              if (launchTicket != null) {
                                 Object source = Objects.requireNonNull(endpoints.get("source"));
                                 String sourceUrl = SourceConfig.resolveEndpoint((String) source);
                                 JSONObject sourceBody = new JSONObject().put("ticket", launchTicket);
                                 JSONObject sourceResponse = SourceConfig.postJson(sourceUrl, sourceBody, pageUrl);
                                 if (sourceResponse != null) {
                                    String url = sourceResponse.optString("url");
                                    if (url != null) {
                                       String videoUrl = null;
                                       // The same empty-string test applies to the final url, and
                                       // only a non-empty url adds a Pair.
                                       if (url.length() > 0) {
                                          videoUrl = url;
                                       }

                                       if (videoUrl != null) {
                                          out.add(new Pair(label, videoUrl));
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               } catch (Exception e) {
                  // a server that fails to resolve is skipped
               }
            }

            // Pairs follow server order, so "dub" comes before "leg" when both resolve.
            return out;
         }
      }
   }
}
