/*
 * Rewrites requests whose host has a label containing '_'. The request is sent to the host made
 * from the remaining labels, if at least two are left. The Host header keeps the original name,
 * the alias is recorded in HostAliases.map, and the response is tied back to the original request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HostRewriteInterceptor implements RequestInterceptor {
    // Hosts with a label containing '_' are sent to the host built from the remaining labels,
    // with the original host kept in the Host header.
    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        PlaylistRequest request = chain.request;
        String host = request.url.host;
        List parts = StringUtils.split(host, new String[]{"."}, 6);
        boolean empty = parts.isEmpty();
        String rewriteHost = null;
        if (!empty) {
            search:
            for (String part : (List<String>) parts) {
                for (int i = 0; i < part.length(); i++) {
                    if (part.charAt(i) == '_') {
                        ArrayList kept = new ArrayList<>();
                        Iterator it = parts.iterator();
                        nextPart:
                        while (it.hasNext()) {
                            Object next = it.next();
                            String candidate = (String) next;
                            for (int j = 0; j < candidate.length(); j++) {
                                if (candidate.charAt(j) == '_') {
                                    continue nextPart;
                                }
                            }
                            kept.add(next);
                        }
                        // At least two labels must remain; e.g. a_b.example.com becomes
                        // example.com, while x_y.com leaves only "com" and is sent unchanged.
                        if (kept.size() >= 2) {
                            rewriteHost = CollectionUtils.joinToString(kept, ".", null, null, null, 62);
                        }
                        // The search stops at the first label with '_', since kept already leaves
                        // out every such label.
                        break search;
                    }
                }
            }
        }
        if (rewriteHost == null) {
            return chain.proceed(request);
        }
        // Records rewritten host to original host; a later request with another original host but
        // the same result overwrites the entry.
        HostAliases.map.put(rewriteHost, host);
        RequestBuilder requestBuilder = request.newBuilder();
        UrlBuilder urlBuilder = request.url.newBuilder();
        urlBuilder.host(rewriteHost);
        requestBuilder.url = urlBuilder.build();
        requestBuilder.header("Host", host);
        ResponseBuilder responseBuilder = chain.proceed(new PlaylistRequest(requestBuilder)).newBuilder();
        // The response is tied to the original request, so callers see the URL they asked for, not
        // the rewritten one.
        responseBuilder.request = request;
        return responseBuilder.build();
    }
}
