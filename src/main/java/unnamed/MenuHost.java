package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens: an AppCompatActivity with the ComponentActivity parts the code reads. */
public class MenuHost extends AppCompatActivity {
    public final DrawState drawState = new DrawState();

    @Override
    public void reportFullyDrawn() {
        synchronized (drawState.lock) {
            drawState.ready = true;
        }
        super.reportFullyDrawn();
    }
}
