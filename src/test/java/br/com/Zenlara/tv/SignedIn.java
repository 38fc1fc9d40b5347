package br.com.Zenlara.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.Robolectric;

/**
 * Test helper: the way every test gets past the sign-in gate. It puts an account of its own into the
 * account-store stand-in and signs in through LoginActivity, as a user does.
 */
public final class SignedIn {
    private SignedIn() {}

    /** Puts (replaces) the account record usuarios/user.json in the account-store stand-in. */
    public static void putAccount(String user, String json) throws Exception {
        // PUT replaces the whole record, so a rerun starts from the same account. The user name
        // goes into the path as it is, so it must be a valid database key.
        Request put = new Request.Builder().url("https://login-db.example/usuarios/" + user + ".json")
                .put(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response r = new OkHttpClient().newCall(put).execute()) {
            assertTrue(r.isSuccessful());
        }
    }

    /** Types the account into a new LoginActivity, presses the button and waits until the check has finished. */
    public static LoginActivity signIn(String user, String password) throws Exception {
        // A new LoginActivity on each call, so no text or state is carried over from an earlier
        // sign-in.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.edtUsuario.setText(user);
        screen.edtSenha.setText(password);
        screen.btnEntrar.performClick();
        // The end of the check is read from the button being enabled again. The limit is 10 000 ms
        // of looper time, in 25 ms steps.
        assertTrue("the check finished", idleUntil(() -> screen.btnEntrar.isEnabled(), 10_000));
        return screen;
    }

    /** A fresh account with an unlimited subscription and the given screen limit, signed in. */
    public static LoginActivity asNewUser(String user, int screens) throws Exception {
        // The record is built by joining strings, so the user name must need no JSON escaping. The
        // password "x" is the one signIn is given below.
        putAccount(user, "{\"senha\":\"x\",\"ativo\":true,\"vencimento\":\"ilimitado\",\"nome\":\"" + user
                + "\",\"dispositivosMax\":" + screens + "}");
        return signIn(user, "x");
    }

    /** Runs the main looper (and lets background threads work) until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // Each round moves the main looper's clock 25 ms and then sleeps 25 ms of real time, so
        // background threads can progress. 10 000 ms gives 400 rounds.
        for (long t = 0; t < millis; t += 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        // One last look after the final sleep, so a result that arrives during it still counts.
        return condition.getAsBoolean();
    }
}
