package unnamed;

/** Told which row of the player's episode list took the focus (PlayerFocusListener). */
public interface FocusCallback {
    void onItemFocused(int position);
}
