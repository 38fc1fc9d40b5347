package unnamed;

/** The session's public token (media3 SessionToken), which controllers connect with. */
public final class SessionToken {
    public final androidx.media3.session.SessionToken token;

    /**
     * Wraps the media3 token as given, with no check.
     */
    public SessionToken(androidx.media3.session.SessionToken token) {
        this.token = token;
    }
}
