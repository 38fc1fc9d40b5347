package unnamed;

import br.com.Zenlara.tv.MainActivity;

/**
 * Dialog actions on one channel. Kind 0: toggles the channel's favorite and rebuilds the list.
 * Kind 1: tunes the channel (a suggestion of the same-name dialog) on its first source.
 */
public final class ChannelAction implements Task {
    public final MainActivity activity;
    public final Channel channel;
    public final byte kind;

    public ChannelAction(MainActivity activity, Channel channel, byte kind) {
        this.activity = activity;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                FavoritesStore.toggle(activity, channel.name);
                activity.refreshChannelList();
                break;
            case 1: {
                int index = activity.channels2.indexOf(channel);
                if (index < 0) {
                    index = activity.findChannelIndex(channel.name);
                }
                if (index >= 0) {
                    MainActivity.switchToChannel(index, 0, 6, activity);
                }
                break;
            }
            default:
                throw new IllegalStateException("ChannelAction kind " + kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
