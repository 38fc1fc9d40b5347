/*
 * A coroutine body that resolves a source's stream list and returns pairs of name and URL. It
 * first picks the id to query, preferring the TMDB key for FrostStream sources. For Hollymovies,
 * it fetches the streams and replaces every .m3u8 URL with the highest-bandwidth variant listed in
 * that playlist. Every other source returns the fetched list directly. create and invoke rebuild
 * the lambda with the same five inputs and run it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class StreamLinkFetcher extends SuspendLambda implements Function2 {
  public final String sourceName;
  public final String baseUrl;
  public final String mediaType;
  public final String streamId;
  public final String tmdbKey;

  public StreamLinkFetcher(String sourceName, String baseUrl, String mediaType, String streamId, String tmdbKey, Continuation completion) {
    super(2, completion);
    this.sourceName = sourceName;
    this.baseUrl = baseUrl;
    this.mediaType = mediaType;
    this.streamId = streamId;
    this.tmdbKey = tmdbKey;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failed resumption result is rethrown before any work starts.
    AndroidUtil.throwOnFailure(result);
    String id;
    // Only FrostStream sources, by name or by a base URL holding "froststream" in any case, use the
    // TMDB key, and fall back to the stream id when it is null.
    if (!Intrinsics.areEqual(this.sourceName, "FrostStream") && !StringsUtils.contains(this.baseUrl, "froststream", false)) {
      id = this.streamId;
    } else {
      id = this.tmdbKey;
      if (id == null) {
        id = this.streamId;
      }
    }

    if (Intrinsics.areEqual(this.sourceName, "Hollymovies")) {
      Iterable streams = StreamSources.fetchStreams(this.baseUrl, this.mediaType, id);
      ArrayList links = new ArrayList();
      // Each fetched pair yields exactly one output pair, with its URL either upgraded or left as
      // fetched.
      for (Pair stream : (Iterable<Pair>) streams) {
        String streamName = (String) stream.getFirst();
        String streamUrl = (String) stream.getSecond();
        if (StringMatcher.endsWith(streamUrl, ".m3u8", false)) {
          HttpClient client = (HttpClient) StreamSources.httpClient.getValue();
          String bestUrl = null;
          try {
            RequestBuilder builder = new RequestBuilder((byte) 5);
            builder.url(streamUrl);
            PlaylistRequest request = new PlaylistRequest(builder);
            HttpResponse response = new PlaylistCall(client, request).execute();
            String selected;
            try {
              selected = null;
              // A non-successful response leaves selected null, so the original URL is kept.
              if (response.successful) {
                ResponseBody body = response.body;
                String text;
                if (body == null || (text = body.string()) == null) {
                  text = "";
                }

                Iterator lines = StringsUtils.lines(text).iterator();
                Pair best = null;
                // A bandwidth of -1 means no #EXT-X-STREAM-INF line is waiting for its URL, so URI
                // lines are only taken right after such a tag.
                int bandwidth = -1;
                while (lines.hasNext()) {
                  String line = (String) lines.next();
                  if (StringMatcher.startsWith(line, "#EXT-X-STREAM-INF", false)) {
                    Pattern pattern = Pattern.compile("BANDWIDTH=(\\d+)");
                    Matcher matcher = pattern.matcher(line);
                    MatchResultImpl match = MatcherUtils.findNext(matcher, 0, line);
                    // A tag without a parsable BANDWIDTH still arms the next URI line, with
                    // bandwidth 0.
                    bandwidth = 0;
                    if (match != null) {
                      String value = (String) ((List) match.getMatches()).get(1);
                      if (value != null) {
                        Integer parsed = NumberParser.toIntOrNull(value);
                        if (parsed != null) {
                          bandwidth = parsed;
                        }
                      }
                    }
                  } else if (bandwidth >= 0 && !StringsUtils.isBlank(line) && !StringMatcher.startsWith(line, "#", false)) {
                    String variantUrl;
                    if (StringMatcher.startsWith(line, "http", false)) {
                      variantUrl = StringsUtils.trim(line).toString();
                    } else {
                      // relative variant urls resolve against the playlist's directory
                      int slash = StringsUtils.lastIndexOf(streamUrl, "/", 6);
                      variantUrl = (slash == -1 ? streamUrl : streamUrl.substring(0, slash)) + "/" + StringsUtils.trim(line).toString();
                    }

                    // keep the variant with the highest bandwidth
                    if (best == null || bandwidth > ((Number) best.getFirst()).intValue()) {
                      Integer boxed = bandwidth;
                      best = new Pair(boxed, variantUrl);
                    }

                    // each variant url consumes the stream-inf line before it
                    bandwidth = -1;
                  }
                }

                if (best != null) {
                  selected = (String) best.getSecond();
                }
              }
            } catch (Throwable thrown) {
              // On any failure the response is closed with the failure attached, then the failure
              // is rethrown and caught below.
              CloseableKt.closeFinally(response, thrown);
              throw thrown;
            }

            response.close();
            bestUrl = selected;
          } catch (Exception e) {
            // a failed playlist lookup keeps the original url
          }

          if (bestUrl != null) {
            streamUrl = bestUrl;
          }
        }

        List entry = AndroidUtil.listOf(new Pair(streamName, streamUrl));
        CollectionsKt.addAll(links, entry);
      }

      return links;
    }

    // This branch covers any source other than Hollymovies, including FrostStream, which returns
    // the list fetched with the chosen id.
    return StreamSources.fetchStreams(this.baseUrl, this.mediaType, id);
  }

  @Override
  public final Continuation create(Continuation completion, Object value) {
    return new StreamLinkFetcher(this.sourceName, this.baseUrl, this.mediaType, this.streamId, this.tmdbKey, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // Each call builds a fresh instance bound to the given continuation and runs it with a Unit
    // result.
    return ((StreamLinkFetcher)this.create((Continuation)completion, scope)).invokeSuspend(Unit.INSTANCE);
  }
}
