package unnamed;

import br.com.Zenlara.tv.MainActivity;

/**
 * MainActivity's one-argument callbacks. Kind 0: the badge of a channel row (its channel number).
 * Kind 1: a click on a channel row (position): tunes that channel and closes the list. Kind 2: a
 * long click on a row (position): toggles the channel's favorite, as MENU does in the list. Kind 4:
 * the channel number the second screen shows in its header. Kind 5: the label of a phone that
 * plays the sound (PhoneAudioStatus) in the status line.
 */
public final class ChannelCallback implements ItemHandler {
    public final MainActivity activity;
    public final byte kind;

    public ChannelCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
            case 4:
                return Integer.valueOf(activity.channelNumber((Channel) value));
            case 1: {
                int position = ((Number) value).intValue();
                activity.hideOverlays();
                activity.selectChannel(position);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                activity.jumpToSameGroup(((Number) value).intValue());
                return Boolean.TRUE;
            }
            case 5: {
                PhoneAudioStatus status = (PhoneAudioStatus) value;
                String src = status.src;
                String screen = src.equals("both") ? "1+2" : String.valueOf(Integer.parseInt(src) + 1);
                return status.name + " \u2192 " + screen;
            }
            default:
                throw new IllegalStateException("ChannelCallback kind " + kind);
        }
    }
}
