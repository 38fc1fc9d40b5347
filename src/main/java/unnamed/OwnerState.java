package unnamed;

/** The state a StateOwner reports (Dispatcher2.getState hands the call on to the owner it wraps). */
public interface OwnerState {
}
