/*
 * Bridges an AudioSessionHolder to two listener-dispatch interfaces; each call casts its argument
 * to PlayerListener and reads the holder's fields at call time.
 */
package unnamed;

public final class ConsumerAdapter implements FirstConsumer, SecondConsumer {
    public final byte kind;
    public final AudioSessionHolder owner;

    public ConsumerAdapter(AudioSessionHolder audioSessionHolder, byte b) {
        this.kind = b;
        this.owner = audioSessionHolder;
    }

    /**
     * Wraps the flag list in an EventSet and delivers it together with the holder's player.
     */
    @Override // unnamed.FirstConsumer
    public void accept(Object obj, IntList intList) {
        ((PlayerListener) obj).onEvents(this.owner.player, new EventSet(intList));
    }

    @Override // unnamed.SecondConsumer
    public void accept(Object obj) {
        AudioSessionHolder audioSessionHolder = this.owner;
        PlayerListener listener = (PlayerListener) obj;
        // Kind 3 reports the holder's state; every other kind reports its info.
        switch (this.kind) {
            case 3:
                listener.onStateChanged(audioSessionHolder.state);
                return;
            default:
                listener.onInfoChanged(audioSessionHolder.info);
                return;
        }
    }
}
