/*
 * Checks LoginActivity's decisions against accounts that SignedIn.putAccount writes to the account
 * store. A correct password moves on to EscolhaActivity and fills the fasttv_auth session. Refused
 * attempts stay on the screen with a specific error, and an existing session skips the form.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in gate: LoginActivity against the account-store stand-in, with accounts each test puts there. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static SharedPreferences session() {
        // The preferences the activity fills on a successful sign-in and reads on start, so
        // assertions see what a later start would.
        return RuntimeEnvironment.getApplication().getSharedPreferences("fasttv_auth", 0);
    }

    @Test
    public void goodSignInGoesHomeWithTheSession() throws Exception {
        SignedIn.putAccount("ana", "{\"senha\":\"s3nha\",\"ativo\":true,\"vencimento\":\"2999-01-31\",\"nome\":\"Ana\",\"plano\":\"Basico\",\"dispositivosMax\":2}");
        // Typed with a capital letter though the account key is lower-case; the session still
        // records ana, the store's key.
        LoginActivity screen = SignedIn.signIn("Ana", "s3nha");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EscolhaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        SharedPreferences s = session();
        assertTrue(s.getBoolean("is_logged", false));
        assertEquals("ana", s.getString("usuario", null));
        assertEquals("Ana", s.getString("nome", null));
        assertEquals("2999-01-31", s.getString("vencimento", null));
        assertEquals("Basico", s.getString("plano", null));
        assertEquals(2, s.getInt("dispositivos_max", 0));
    }

    @Test
    public void refusedAccountsStayOnTheScreenWithTheirMessage() throws Exception {
        SignedIn.putAccount("bia", "{\"senha\":\"certa\",\"ativo\":true,\"vencimento\":\"ilimitado\"}");
        SignedIn.putAccount("caio", "{\"senha\":\"x\",\"ativo\":false,\"vencimento\":\"ilimitado\"}");
        SignedIn.putAccount("duda", "{\"senha\":\"x\",\"ativo\":true,\"vencimento\":\"2001-02-03\"}");
        // Each row holds user, password and a fragment the error must contain. The expiry
        // 2001-02-03 is shown as 03/02/2001, and a password of one space counts as missing.
        String[][] cases = {
            {"bia", "errada", "Senha incorreta"},
            {"caio", "x", "desativada ou suspensa"},
            {"duda", "x", "expirou em 03/02/2001"},
            {"ninguem", "x", "Usuário não encontrado"},
            {"", "x", "informe seu usuário"},
            {"bia", " ", "informe sua senha"},
        };
        for (String[] c : cases) {
            LoginActivity screen = SignedIn.signIn(c[0], c[1]);
            assertNull(c[0], shadowOf(screen).getNextStartedActivity());
            assertEquals(View.VISIBLE, screen.txtErro.getVisibility());
            assertTrue(screen.txtErro.getText().toString(), screen.txtErro.getText().toString().contains(c[2]));
        }
        // None of the refused attempts may leave a signed-in session behind.
        assertFalse(session().getBoolean("is_logged", false));
    }

    @Test
    public void aSignedInStartSkipsTheScreen() {
        session().edit().putBoolean("is_logged", true).putString("usuario", "eva").putString("vencimento", "ilimitado").commit();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(EscolhaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // txtErro stays null: with a session present the screen moves on before its views are
        // looked up.
        assertNull(screen.txtErro);
    }
}
