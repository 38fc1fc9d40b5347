/*
 * Value object for a reminder of a titled program on a channel at a start time, with equality and
 * hashing over all three fields.
 */
package unnamed;

public final class Reminder {
    public final String channel;
    public final String title;
    public final long startTime;

    public Reminder(String str, String str2, long j) {
        // The getClass calls make a null channel or title throw NullPointerException here.
        str.getClass();
        str2.getClass();
        this.channel = str;
        this.title = str2;
        this.startTime = j;
    }

    public final String getKey() {
        // Channel "A" at 42 gives "A|42". The title is left out, so reminders that differ only by
        // title share a key while not being equal.
        return this.channel + "|" + this.startTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Reminder)) {
            return false;
        }
        Reminder reminder = (Reminder) other;
        return Intrinsics.areEqual(this.channel, reminder.channel) && Intrinsics.areEqual(this.title, reminder.title) && this.startTime == reminder.startTime;
    }

    @Override
    public final int hashCode() {
        int hashWithSeed = MiscUtils.hashWithSeed(this.channel.hashCode() * 31, 31, this.title);
        long j = this.startTime;
        return hashWithSeed + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return MiscUtils.finishWithLong(MiscUtils.startBuilder("Lembrete(canal=", this.channel, ", titulo=", this.title, ", inicio="), this.startTime, ")");
    }
}
