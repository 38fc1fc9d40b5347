/*
 * Runs one of two suspend jobs, chosen by the state byte that the constructor fixes. State 0
 * validates the typed credentials and fetches the user's JSON record. It then checks the stored
 * password, the active flag and the expiry, records the access time and saves the profile. It
 * returns the normalized user name, or a failure with a message for the user. State 1 joins its
 * two strings into a URL and yields true only for an HTTP 200 reply. invoke always goes through
 * create, so each run works on a fresh copy.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.content.SharedPreferences;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import kotlin.Result.Failure;

// State 0 checks a login against the remote user record; state 1 tells whether a URL answers with HTTP 200.
public final class LoginCoroutine extends SuspendLambda implements Function2 {
    public final byte state;
    public final String username;
    public final String password;
    /**
     * Holds the Android Context in state 0, and in state 1 the scope passed to create.
     */
    public Object context;

    public LoginCoroutine(String username, String password, Context context, Continuation completion) {
        super(2, completion);
        this.state = 0;
        this.username = username;
        this.password = password;
        this.context = context;
    }

    public LoginCoroutine(String username, String password, Continuation completion) {
        super(2, completion);
        this.state = 1;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        byte variant = this.state;
        Unit invokeResult = Unit.INSTANCE;
        CoroutineScope jobScope = (CoroutineScope) scope;
        Continuation callback = (Continuation) completion;
        return switch (variant) {
            // Both cases do the same thing: build a copy bound to the new continuation and start
            // it with Unit.
            case 0 -> ((LoginCoroutine) this.create(callback, jobScope)).invokeSuspend(invokeResult);
            default -> ((LoginCoroutine) this.create(callback, jobScope)).invokeSuspend(invokeResult);
        };
    }

    @Override
    public final Continuation create(Continuation completion, Object context) {
        byte variant = this.state;
        String password = this.password;
        String username = this.username;

        return switch (variant) {
            // State 0 keeps its own Context and ignores the object passed in as context.
            case 0 -> new LoginCoroutine(username, password, (Context) this.context, completion);
            default -> {
                LoginCoroutine coroutine = new LoginCoroutine(username, password, completion);
                coroutine.context = context;
                yield coroutine;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object lastResult) {
        return switch (this.state) {
            case 0 -> {
                AndroidUtil.checkResult(lastResult);
                // The user name is trimmed and lower-cased with Locale.ROOT, so " Ana " and "ana"
                // reach the same record. The password is only trimmed, so its case still matters.
                String user = StringUtils.trim(this.username).toString().toLowerCase(Locale.ROOT);
                String pass = StringUtils.trim(this.password).toString();

                // Empty fields fail before any network call, and the user name is checked first.
                if (user.length() == 0) {
                    yield new ResultBox(new Failure(new Exception("Por favor, informe seu usuário.")));
                } else if (pass.length() == 0) {
                    yield new ResultBox(new Failure(new Exception("Por favor, informe sua senha.")));
                } else {
                    // result starts as the normalized user name, which is what a successful login
                    // returns; only the outer catch replaces it with a failure.
                    Object result = user;
                    try {
                        // The user name becomes one path segment of the record URL.
                        String userPath = URLEncoder.encode(user, "UTF-8").replace("+", "%20");
                        String endpoint = "https://login-db.example/usuarios/" + userPath + ".json";
                        RequestBuilder builder = new RequestBuilder((byte) 5);
                        builder.url(endpoint);
                        builder.header("Accept", "application/json");
                        builder.header("Cache-Control", "no-cache");
                        PlaylistRequest request = new PlaylistRequest(builder);

                        // Both the lookup and the later PATCH use the shared client held by
                        // AuthStore.sessionStore.
                        HttpClient client = (HttpClient) AuthStore.sessionStore.get();
                        PlaylistCall call = new PlaylistCall(client, request);
                        HttpResponse response = call.execute();

                        if (!response.successful) {
                            yield new ResultBox(new Failure(new Exception("Falha na conexão com o servidor (" + response.code + ")")));
                        } else {
                            String bodyText;
                            ResponseBody body = response.body;
                            // A missing body or missing text is treated as an empty body.
                            if (body == null || (bodyText = body.readText()) == null) {
                                bodyText = "";
                            }

                            // An empty body or the JSON literal null means no record exists for
                            // that name.
                            if (bodyText.length() == 0 || bodyText.equals("null")) {
                                yield new ResultBox(new Failure(new Exception("Usuário não encontrado. Verifique os dados digitados.")));
                            } else {
                                JSONObject json = new JSONObject(bodyText);
                                String senhaBanco = json.optString("senha", "");
                                // The stored password is trimmed before the exact comparison with
                                // the typed one.
                                if (!CommonUtil.equal(StringUtils.trim(senhaBanco).toString(), pass)) {
                                    yield new ResultBox(new Failure(new Exception("Senha incorreta. Tente novamente.")));
                                } else if (!json.optBoolean("ativo", true)) {
                                    yield new ResultBox(new Failure(new Exception("Sua conta está desativada ou suspensa. Contate o suporte.")));
                                } else {
                                    String vencimentoStr = json.optString("vencimento", "ilimitado");
                                    // A missing expiry defaults to ilimitado, which skips the date
                                    // check just as a blank value does.
                                    if (!CommonUtil.equal(vencimentoStr, "ilimitado") && !StringUtils.isBlank(vencimentoStr)) {
                                        try {
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                            Date vencDate = sdf.parse(vencimentoStr);
                                            // An expiry parsed as yyyy-MM-dd that lies before now
                                            // fails the login and is shown back as dd/MM/yyyy. A
                                            // value that fails to parse is ignored and the login
                                            // continues.
                                            if (vencDate != null && vencDate.before(new Date())) {
                                                SimpleDateFormat displaySdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                String displayData = displaySdf.format(vencDate);
                                                yield new ResultBox(new Failure(new Exception("Sua assinatura expirou em " + displayData + ". Renove para continuar assistindo.")));
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }

                                    String nome = json.optString("nome", user);
                                    String plano = json.optString("plano", "VIP Completo");
                                    // The device limit reads dispositivosMax, then telas, then
                                    // maxTelas, then 1. A record with only telas set to 3 gives 3,
                                    // and any value below 1 is raised to 1.
                                    int maxTelas = json.optInt("dispositivosMax", json.optInt("telas", json.optInt("maxTelas", 1)));
                                    if (maxTelas < 1) maxTelas = 1;

                                    // The last-access update is best effort: its errors are
                                    // swallowed and do not block the login.
                                    try {
                                        SimpleDateFormat sdfAcesso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                                        // Formatted in UTC with the US locale, so the timestamp
                                        // keeps a fixed form whatever the device settings.
                                        sdfAcesso.setTimeZone(TimeZone.getTimeZone("UTC"));
                                        String nowStr = sdfAcesso.format(new Date());
                                        JSONObject patch = new JSONObject().put("ultimoAcesso", nowStr);

                                        RequestBuilder patchBuilder = new RequestBuilder((byte) 5);
                                        patchBuilder.url("https://login-db.example/usuarios/" + userPath + ".json");
                                        String content = patch.toString();
                                        patchBuilder.method("PATCH", RequestBody.create(content, MediaType.get("application/json")));
                                        PlaylistRequest patchRequest = new PlaylistRequest(patchBuilder);

                                        HttpClient session = (HttpClient) AuthStore.sessionStore.get();
                                        PlaylistCall call2 = new PlaylistCall(session, patchRequest);
                                        HttpResponse patchResponse = call2.execute();
                                        patchResponse.close();
                                    } catch (Exception ignored) {
                                    }

                                    // Reached only after every check has passed. The profile is
                                    // saved with apply, which writes asynchronously, and
                                    // AuthStore.username is then set.
                                    Context contextObj = (Context) this.context;
                                    SharedPreferences prefs = contextObj.getSharedPreferences("fasttv_auth", 0);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("is_logged", true);
                                    editor.putString("usuario", user);
                                    editor.putString("nome", nome);
                                    editor.putString("vencimento", vencimentoStr);
                                    editor.putString("plano", plano);
                                    editor.putInt("dispositivos_max", maxTelas);
                                    editor.apply();

                                    AuthStore.username = user;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during lookup, parsing or saving becomes a failure with
                        // its message, or with a generic connection message when it has none.
                        String msg = e.getMessage();
                        if (msg == null) {
                            msg = "Falha ao autenticar. Verifique sua conexão.";
                        }
                        result = new Failure(new Exception(msg));
                    }

                    yield new ResultBox(result);
                }
            }
            default -> {
                CoroutineScope scope = (CoroutineScope) this.context;
                AndroidUtil.checkResult(lastResult);

                Object outcome;
                try {
                    // In this state the two strings are joined with no separator, so the caller
                    // must supply any slash between them.
                    String finalUrl = this.username + this.password;
                    OkHttpBuilder clientBuilder = HttpClients.getClient().newBuilder();
                    clientBuilder.timeout(15L);
                    HttpClient client = new HttpClient(clientBuilder);

                    RequestBuilder builder = new RequestBuilder((byte) 5);
                    builder.url(finalUrl);
                    // The request sends a desktop browser User-Agent and asks caches not to serve
                    // a stored reply.
                    builder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15");
                    builder.header("Cache-Control", "no-cache");
                    PlaylistRequest request = new PlaylistRequest(builder);

                    PlaylistCall call = new PlaylistCall(client, request);
                    HttpResponse response = call.execute();
                    boolean ok;
                    // The response is closed on both paths: through closeFinally when reading the
                    // code throws, and through close otherwise.
                    try {
                        ok = response.code == 200;
                    } catch (Throwable error) {
                        CloseableKt.closeFinally(response, error);
                        throw error;
                    }
                    response.close();
                    outcome = ok;
                } catch (Throwable error) {
                    outcome = new Failure(error);
                }

                // Any failure becomes false, so the caller always receives a Boolean.
                yield outcome instanceof Failure ? Boolean.FALSE : outcome;
            }
        };
    }
}
