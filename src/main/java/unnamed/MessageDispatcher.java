/*
 * A Handler callback whose behavior is fixed by type. Type 0 treats every message as a flush
 * request for a ThreadMessenger's listeners. Any other type runs one of four MessageActions
 * runnables chosen by message.what.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageDispatcher implements Handler.Callback {
    public final byte type;
    public final Object target;

    public MessageDispatcher(Object obj, byte i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 0:
                ThreadMessenger threadMessenger = (ThreadMessenger) obj;

                FirstConsumer consumer = threadMessenger.consumer;
                consumer.getClass();
                for (ListenerEntry e : (CopyOnWriteArraySet<ListenerEntry>) threadMessenger.listeners) {
                    // Released or idle entries are skipped. The flags are built, a fresh builder
                    // is installed and pending is cleared before the consumer runs, so events
                    // raised during the callback collect into a new batch.
                    if (!e.released && e.pending) {
                        FlagSet flags = e.flags.build();
                        e.flags = new FlagSetBuilder((byte) 2);
                        e.pending = false;
                        consumer.onIterationFinished(e.listener, flags);
                    }
                    // stop when another flush is already queued
                    if (threadMessenger.handlerHolder.handler.hasMessages(1)) {
                        break;
                    }
                }
                // Type 0 reports every message as handled, whatever its what value.
                return true;
            default:
                MessageActions actions = (MessageActions) obj;
                switch (message.what) {
                    case 1:
                        actions.firstAction.run();
                        break;
                    case 2:
                        actions.secondAction.run();
                        break;
                    case 3:
                        actions.thirdAction.run();
                        break;
                    case 4:
                        actions.fourthAction.run();
                        break;
                    default:
                        // Returning false lets the Handler fall back to its own handleMessage for
                        // unknown codes.
                        return false;
                }
                return true;
        }
    }
}
