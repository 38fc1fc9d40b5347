/*
 * Describes a sports match: team names and logos, league and its logo, start and end times,
 * channel, and state, score and time texts. It compares by value over all twelve fields. isLive
 * decides liveness from the state text and the time window.
 */
package unnamed;

public final class Game {
    public final String homeTeam;
    public final String awayTeam;
    public final String homeLogo;
    public final String awayLogo;
    public final String league;
    public final String leagueLogo;
    public final long start;
    public final long end;
    public final Channel channel;
    public final String state;
    public final String score;
    public final String time;

    public Game(String casa, String fora, String logoCasa, String logoFora, String liga, String logoLiga, long inicio, long fim, Channel canal, String estado, String placar, String tempo) {
        this.homeTeam = casa;
        this.awayTeam = fora;
        this.homeLogo = logoCasa;
        this.awayLogo = logoFora;
        this.league = liga;
        this.leagueLogo = logoLiga;
        this.start = inicio;
        this.end = fim;
        this.channel = canal;
        this.state = estado;
        this.score = placar;
        this.time = tempo;
    }

    // "in" is always live, "post" never; otherwise live while now lies within [start, end].
    public final boolean isLive(long now) {
        String str = this.state;
        // With state "pre", start 100 and end 200, both now 100 and now 200 count as live, since
        // both ends are inclusive; now 201 does not.
        return str.equals("in") || (!str.equals("post") && now <= this.end && this.start <= now);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Game)) {
            return false;
        }
        Game game = (Game) obj;
        // Team names, league, channel, state, score and time are compared with equals and must be
        // non-null. The three logo fields go through areEqual instead.
        return this.homeTeam.equals(game.homeTeam) && this.awayTeam.equals(game.awayTeam) && CoreUtils.areEqual(this.homeLogo, game.homeLogo) && CoreUtils.areEqual(this.awayLogo, game.awayLogo) && this.league.equals(game.league) && CoreUtils.areEqual(this.leagueLogo, game.leagueLogo) && this.start == game.start && this.end == game.end && this.channel.equals(game.channel) && this.state.equals(game.state) && this.score.equals(game.score) && this.time.equals(game.time);
    }

    @Override
    public final int hashCode() {
        int head = MiscUtils.hashWith(MiscUtils.hashWith(MiscUtils.hashWith(MiscUtils.hashWith(MiscUtils.hashWith(this.homeTeam.hashCode() * 31, 31, this.awayTeam), 31, this.homeLogo), 31, this.awayLogo), 31, this.league), 31, this.leagueLogo);
        long startTime = this.start;
        long endTime = this.end;
        // Each long is folded as (int)(v ^ (v >>> 32)), as Long.hashCode does. For start
        // 0x100000002 this gives 1 ^ 2 = 3.
        int tail = MiscUtils.hashWith(MiscUtils.hashWith((this.channel.hashCode() + ((head + (int) (startTime ^ (startTime >>> 32))) * 31 + (int) (endTime ^ (endTime >>> 32))) * 31) * 31, 31, this.state), 31, this.score);
        return this.time.hashCode() + tail;
    }

    @Override
    public final String toString() {
        // These labels differ from the Java field names, so anything reading this text must use
        // the labels.
        StringBuilder sb = new StringBuilder("Jogo(casa=");
        sb.append(this.homeTeam);
        sb.append(", fora=");
        sb.append(this.awayTeam);
        sb.append(", casaLogo=");
        sb.append(this.homeLogo);
        sb.append(", foraLogo=");
        sb.append(this.awayLogo);
        sb.append(", liga=");
        sb.append(this.league);
        sb.append(", ligaLogo=");
        sb.append(this.leagueLogo);
        sb.append(", inicio=");
        sb.append(this.start);
        sb.append(", fim=");
        sb.append(this.end);
        sb.append(", canal=");
        sb.append(this.channel);
        sb.append(", estado=");
        sb.append(this.state);
        sb.append(", placar=");
        sb.append(this.score);
        sb.append(", tempo=");
        sb.append(this.time);
        sb.append(')');
        return sb.toString();
    }
}
