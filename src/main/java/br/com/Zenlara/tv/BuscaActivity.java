package br.com.Zenlara.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPayload;
import unnamed.ActivityClickListener;
import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.Dispatchers;
import unnamed.AppPrefs;
import unnamed.CharSpan;
import unnamed.CharRangeIterator;
import unnamed.ChoiceOption;
import unnamed.CollectionUtils;
import unnamed.CommonUtil;
import unnamed.ConnectServer;
import unnamed.CoroutineBuilders;
import unnamed.InitialLoadBlock;
import unnamed.IntProgression;
import unnamed.IntProgressionIterator;
import unnamed.IntRange;
import unnamed.CollectionsKt;
import unnamed.KeyboardReadyAction;
import unnamed.LetterKeyAction;
import unnamed.LifecycleStage;
import unnamed.ObservedLifecycle;
import unnamed.Logger;
import unnamed.MediaTask;
import unnamed.Cartao;
import unnamed.Recommendation;
import unnamed.RemoteControlListener;
import unnamed.ResultClickAction;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ResultLifecycleHolder;
import unnamed.ResultLifecycleObserver;
import unnamed.ResultRegistry;
import unnamed.ResultRowHolder;
import unnamed.ResultsAdapter;
import unnamed.Screen;
import unnamed.BuscaActivityTask;
import unnamed.Inicio;
import unnamed.SearchBlock;
import unnamed.SearchFocusListener;
import unnamed.ClickHandler;
import unnamed.Dispatcher2;
import unnamed.StateProvider;
import unnamed.StringConcat;
import unnamed.StringMatcher;
import unnamed.StringUtils;
import unnamed.Task;
import unnamed.TaskDispatcher;
import unnamed.TrackMenu;
import kotlinx.coroutines.Job;

/**
 * Search screen driven by an on-screen key grid, a hardware keyboard, voice input or remote text;
 * each edit of the query restarts the search and, if the result panel is expanded, collapses it
 * first.
 */
public final class BuscaActivity extends ActivityLike implements RemoteControlListener {
  public static final int DEFAULT_INDEX = 0;
  public TextView campo;
  public TextView estado;
  public RecyclerView resultados;
  public Job searchJob;
  public boolean expanded;
  public View lastFocused;
  public final Screen mode = Screen.BUSCAR;
  public final StringBuilder query = new StringBuilder();
  public final Logger adapter = new Logger(new BuscaActivityTask(this, (byte) 0));
  public final ResultLauncher speechLauncher;

  public BuscaActivity() {
    // Registers the speech recognition launcher; this must happen before the activity is started.
    ResultContract contract = new ResultContract((byte) 1);
    Dispatcher2 callback = new Dispatcher2(this, (byte) 1);
    ResultRegistry registry = this.resultRegistry;
    String key = "activity_rq#" + this.nextRequestCode.getAndIncrement();
    HashMap containers = registry.containers;
    ObservedLifecycle lifecycle = this.lifecycleTracker;
    // Registration has to finish before the STARTED state, which is why it runs in the
    // constructor; a later call throws instead of registering.
    if (lifecycle.currentState.compareTo(LifecycleStage.STARTED) >= 0) {
      throw new IllegalStateException("LifecycleOwner " + this
          + " is attempting to register while current state is " + lifecycle.currentState
          + ". LifecycleOwners must call register before they are STARTED.");
    }
    registry.registerKey(key);
    // Reuses an existing holder for this key so that earlier observers stay attached to the same
    // lifecycle.
    ResultLifecycleHolder holder = (ResultLifecycleHolder) containers.get(key);
    if (holder == null) {
      holder = new ResultLifecycleHolder(lifecycle);
    }
    ResultLifecycleObserver observer = new ResultLifecycleObserver(registry, key, callback, contract);
    holder.lifecycle.addObserver(observer);
    holder.observers.add(observer);
    containers.put(key, holder);
    this.speechLauncher = new ResultLauncher(registry, key, contract);
  }

  @Override
  public void onChannelChanged(String dial) {
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Clears the listener only while it still points at this screen, so a screen that registered
    // after this one is not detached.
    if (ConnectServer.playerStateProvider == this) {
      ConnectServer.playerStateProvider = null;
    }

    ConnectServer.notifyState();
  }

  @Override
  public final void onResume() {
    super.onResume();
    ConnectServer.playerStateProvider = this;
    ConnectServer.notifyState();
  }

  @Override
  public final JSONObject toJsonState() throws JSONException {
    // This screen reports a fixed idle state and never plays anything; only the search text
    // reflects the current input.
    JSONObject o = (new JSONObject()).put("t", "state").put("mode", "idle").put("screen", "search").put("channel", "").put("playing", false).put("multi", false).put("active", 0).put("screens", new JSONArray()).put("searchText", this.query.toString());
    return o;
  }

  @Override
  public final void onStateToggled(boolean on) {
  }

  @Override
  public final void onRequestRefresh() {
  }

  @Override
  public final void openChannel(String dial, Integer subtitleId) {
    this.startActivity((new Intent(this, MainActivity.class)).putExtra("br.com.Zenlara.tv.CANAL", dial));
  }

  @Override
  public final void setSearchText(String text) {
    StringBuilder builder = this.query;
    builder.setLength(0);
    builder.append(text);
    this.runSearch(true);
    ConnectServer.notifyState();
  }

  @Override
  public final void onIndexSelected(int index) {
  }

  @Override
  public final void onFilterChanged(Integer level, Float volume, Boolean favorites) {
    StateProvider.adjustStreamVolume(this, level, volume, favorites);
  }

  @Override
  public final void onAction(String action, ActionPayload data) {
    // The pairing question, the same dialog live TV shows.
    this.runOnUiThread(new MediaTask(this, action, data.callback, (byte) 8));
  }

  @Override
  public final void onPlaybackProgress(long position, Long duration) {
  }

  @Override
  public final void onPageChanged(int page) {
  }

  @Override
  public final void onListUpdated(List list) {
  }

  // Replays a remote key press; when nothing handles it, focus is moved by hand.
  @Override
  public final boolean simulateKey(int keyCode) {
    // Key code 67 (DEL) edits the query directly instead of being replayed, so it works wherever
    // focus sits.
    if (keyCode == 67) {
      this.backspace();
      ConnectServer.notifyState();
      return true;
    }
    long t = SystemClock.uptimeMillis();
    KeyEvent down = new KeyEvent(t, t, 0, keyCode, 0);
    // The down and up events share one key code, and the up event is dated 10 ms after the down,
    // so the pair reads as one press.
    KeyEvent up = new KeyEvent(t, t + 10L, 1, keyCode, 0);
    boolean used = this.dispatchKeyEvent(down);
    this.dispatchKeyEvent(up);
    if (!used) {
      int direction;
      // Maps DPAD up, down, left and right (19 to 22) to the focus directions up, down, left and
      // right (33, 130, 17, 66).
      switch (keyCode) {
        case 19:
          direction = 33;
          break;
        case 20:
          direction = 130;
          break;
        case 21:
          direction = 17;
          break;
        case 22:
          direction = 66;
          break;
        default:
          direction = 0;
          break;
      }

      if (direction != 0) {
        View from = this.getCurrentFocus();
        if (from == null) {
          from = this.getWindow().getDecorView().findFocus();
        }

        View next;
        // When the focused view finds no neighbour, or nothing has focus, the search restarts from
        // the window root with FocusFinder.
        if (from == null || (next = from.focusSearch(direction)) == null) {
          View root = this.getWindow().getDecorView();
          ViewGroup rootGroup;
          if (root instanceof ViewGroup) {
            rootGroup = (ViewGroup) root;
          } else {
            rootGroup = null;
          }
          if (rootGroup != null) {
            next = FocusFinder.getInstance().findNextFocus(rootGroup, from, direction);
          } else {
            next = null;
          }
        }

        if (next != null) {
          next.requestFocus(direction);
        }
      }
    }

    // Always reports the key as handled, even when no focus move happened.
    return true;
  }

  @Override
  public final JSONArray toJsonScreens() {
    return new JSONArray();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(2131558430);
    this.campo = (TextView) this.findViewById(2131361894);
    this.estado = (TextView) this.findViewById(2131361888);
    this.resultados = (RecyclerView) this.findViewById(2131361892);
    // A fresh adapter is not built here; the Logger field supplies it.
    this.resultados.setLayoutManager(new Inicio.Filas(1));
    this.resultados.setAdapter((ResultsAdapter) this.adapter.getValue());
    GridLayout teclado = (GridLayout) this.findViewById(2131361893);

    CharSpan letras = new CharSpan('A', 'Z');
    ArrayList<String> teclasLetras = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(letras));
    Iterator letrasIterator = letras.iterator();
    while (true) {
      CharRangeIterator letraAtual = (CharRangeIterator) letrasIterator;
      if (!letraAtual.hasNext) {
        break;
      }
      teclasLetras.add(String.valueOf(letraAtual.nextChar()));
    }

    IntProgression digitos = new IntRange(0, 9, 1);
    ArrayList<String> teclasDigitos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digitos));
    Iterator digitosIterator = digitos.iterator();
    while (true) {
      IntProgressionIterator digitoAtual = (IntProgressionIterator) digitosIterator;
      if (!digitoAtual.hasNext) {
        break;
      }
      teclasDigitos.add(String.valueOf(digitoAtual.nextInt()));
    }

    // Builds 36 one-character keys, A to Z and then 0 to 9, in that order.
    ArrayList teclas = CollectionUtils.plus(teclasLetras, teclasDigitos);
    int size = teclas.size();
    int i = 0;
    while (i < size) {
      Object element = teclas.get(i);
      i++;
      String letra = (String) element;
      // Each letter or digit key spans one grid column.
      teclado.addView(this.createKeyButton(letra, 1, new LetterKeyAction(this, letra, (byte) 1)));
    }

    String label = this.getString(2131820616);
    teclado.addView(this.createKeyButton(label, 2, new BuscaActivityTask(this, (byte) 1)));
    label = this.getString(2131820610);
    TextView btn = this.createKeyButton(label, 1, new BuscaActivityTask(this, (byte) 2));
    TrackMenu.applyStartDrawable(btn, 2131230931, 1.2F);
    teclado.addView(btn);
    label = this.getString(2131820617);
    teclado.addView(this.createKeyButton(label, 2, new BuscaActivityTask(this, (byte) 3)));
    Collection reconhecedores = this.getPackageManager()
        .queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0);
    // The voice key is added only when some activity can handle RECOGNIZE_SPEECH, so the launch
    // below has a target.
    if (!reconhecedores.isEmpty()) {
      label = this.getString(2131820621);
      btn = this.createKeyButton(label, 1, new BuscaActivityTask(this, (byte) 4));
      TrackMenu.applyStartDrawable(btn, 2131230959, 1.2F);
      teclado.addView(btn);
    }

    ActivityLike.attachTask(this, new KeyboardReadyAction(teclado, (byte) 1));
    String termo = this.getIntent().getStringExtra("busca.termo");
    if (termo != null) {
      // A term passed in the intent seeds the query before the first search runs.
      this.query.append(termo);
    }

    View buscaView = this.findViewById(2131361896);
    if (buscaView != null) {
      buscaView.setOnClickListener(new ClickHandler(this, (byte) 2));
    }

    this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(new SearchFocusListener(this));
    CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, new InitialLoadBlock(this, null, (byte) 0), 2);
    // Runs at once with no delay so that the seeded term, or an empty query, shows results
    // straight away.
    this.runSearch(true);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    int unicodeChar = event != null ? event.getUnicodeChar() : 0;
    // Letters, digits and space are typed as lower case; centre (23) and enter (66) are excluded
    // so they still click the focused key.
    if (unicodeChar > 0 && (Character.isLetterOrDigit(unicodeChar) || unicodeChar == 32) && keyCode != 23 && keyCode != 66) {
      String letter = String.valueOf((char) unicodeChar);
      String lower = letter.toLowerCase(Locale.ROOT);
      this.appendQuery(lower);
      return true;
    }

    if (keyCode == 67) {
      this.backspace();
      return true;
    }

    // Search (84) and key 231 open voice input; every other key falls through to the default
    // handling.
    if (keyCode != 84 && keyCode != 231) {
      return super.onKeyDown(keyCode, event);
    }

    this.startVoiceRecognition();
    return true;
  }

  // Left or back inside the expanded results returns focus to the keyboard;
  // right at the edge of the keyboard panel moves focus into the results.
  @Override
  public final boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getAction() == 0) {
      View painel = this.findViewById(2131361890);
      // Left only leaves the results when no further result lies to the left, so left can still
      // move across a row.
      if (event.getKeyCode() == 21 && this.expanded) {
        View atual = this.getCurrentFocus();
        if (atual != null && isDescendant(atual, this.resultados)) {
          View proximo = atual.focusSearch(17);
          if (proximo == null) {
            this.collapseExpanded();
            this.focusFirstResult();
            return true;
          }

          if (!isDescendant(proximo, this.resultados)) {
            this.collapseExpanded();
            this.focusFirstResult();
            return true;
          }
        }
      } else if (event.getKeyCode() == 4 && this.expanded) {
        View atual = this.getCurrentFocus();
        if (atual != null && isDescendant(atual, this.resultados)) {
          this.collapseExpanded();
          this.focusFirstResult();
          return true;
        }
      } else if (event.getKeyCode() == 22 && !this.expanded && painel != null) {
        View atual = this.getCurrentFocus();
        if (atual != null && isDescendant(atual, painel)) {
          // Right leaves the panel only at its right edge, where the next focus target lies
          // outside the panel.
          View next = atual.focusSearch(66);
          if (next == null || !isDescendant(next, painel)) {
            boolean entrou = false;
            RecyclerView.ViewHolder holder = this.resultados.findViewHolderForAdapterPosition(0);
            ResultRowHolder linha;
            if (holder instanceof ResultRowHolder) {
              linha = (ResultRowHolder) holder;
            } else {
              linha = null;
            }
            RecyclerView lista;
            RecyclerView.LayoutManager layoutManager;
            View primeiro;
            if (linha != null && (lista = linha.rowList) != null && (layoutManager = lista.getLayoutManager()) != null) {
              primeiro = layoutManager.findViewByPosition(0);
            } else {
              primeiro = null;
            }
            // First tries the first item of the first row; when that row is not laid out, it falls
            // back to any focusable view inside the results.
            if (primeiro != null && primeiro.requestFocus()) {
              entrou = true;
            } else {
              View candidato = this.resultados.focusSearch(130);
              if (candidato == null) {
                candidato = this.resultados.focusSearch(66);
              }
              if (candidato != null && candidato != this.resultados && isDescendant(candidato, this.resultados)) {
                entrou = candidato.requestFocus();
              }
            }
            // When no result could take focus, the event goes on to normal dispatch.
            if (entrou) {
              return true;
            }
          }
        }
      }
    }

    return super.dispatchKeyEvent(event);
  }

  /**
   * Walks up the parent chain; a view counts as its own descendant, and the walk stops at the
   * first parent that is not a View.
   */
  public static boolean isDescendant(View view, View root) {
    while (view != null) {
      if (view == root) {
        return true;
      }

      ViewParent parent = view.getParent();
      if (parent instanceof View) {
        view = (View) parent;
        continue;
      }
      view = null;
    }

    return false;
  }

  public final TextView createKeyButton(String label, int span, Task onClick) {
    TextView button = new TextView(this);
    button.setText(label);
    button.setGravity(17);
    // Multi-character labels use a smaller text size so that they fit inside their key.
    button.setTextSize(label.length() > 1 ? 15.0F : 20.0F);
    button.setTypeface(Typeface.create("sans-serif-medium", 0));
    button.setTextColor(CommonUtil.getColor(button.getContext(), 2131099756));
    button.setBackgroundResource(2131230977);
    button.setFocusable(true);
    button.setOnClickListener(new ActivityClickListener(onClick, (byte) 0));
    float density = button.getResources().getDisplayMetrics().density;
    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
    // Zero width with weight 1 lets GridLayout share the row width between keys in proportion to
    // their span.
    params.width = 0;
    params.height = (int) (46.0F * density);
    // Integer.MIN_VALUE leaves the start column undefined, so keys flow in the order they are
    // added.
    params.columnSpec = GridLayout.spec(Integer.MIN_VALUE, span, 1.0F);
    int margin = (int) (2.0F * density);
    params.setMargins(margin, margin, margin, margin);
    button.setLayoutParams(params);
    return button;
  }

  public final void backspace() {
    // On an empty query only the collapse and the search run.
    if (this.query.length() > 0) {
      this.query.deleteCharAt(this.query.length() - 1);
    }

    if (this.expanded) {
      this.collapseExpanded();
    }

    this.runSearch(false);
  }

  @Override
  public final Screen getScreen() {
    return this.mode;
  }

  public final Cartao toListItem(Recommendation p) {
    ChoiceOption option = new ChoiceOption(p.name, p.isGroup, p.details, p.extras, null, 0, 48);
    String titulo = p.displayName();
    String nome = p.name;
    String inicial = StringUtils.take(1, nome).toUpperCase(Locale.ROOT);
    boolean grupo = p.isGroup;
    String legenda = p.displayName();
    // The stored value is read only for non-groups, under the key "f|" followed by the name.
    Float salvo = grupo ? null : CoroutineBuilders.readFloat(this, "f|".concat(nome));
    return new Cartao(titulo, "", inicial, salvo, Boolean.valueOf(grupo), legenda, null, null, option, null, null, 0, 0, null, null, null,
        null, false, new ResultClickAction(this, option, (byte) 0), 261824);
  }

  public final void appendQuery(String letter) {
    // Input stops at 40 characters; further letters are ignored without collapsing or searching.
    if (this.query.length() >= 40) {
      return;
    }
    this.query.append(letter);
    if (this.expanded) {
      this.collapseExpanded();
    }

    this.runSearch(false);
  }

  public final void collapseExpanded() {
    // Does nothing when already collapsed, so callers can call it freely.
    if (this.expanded) {
      this.expanded = false;
      ViewGroup raiz = (ViewGroup) this.findViewById(2131361891);
      if (raiz != null) {
        Transition transition = new ChangeBounds();
        transition.setDuration(200L);
        transition.setInterpolator(new DecelerateInterpolator());
        // The transition must begin before the visibility changes so that the bounds change is
        // animated over 200 ms.
        TransitionManager.beginDelayedTransition(raiz, transition);
      }

      View painel = this.findViewById(2131361890);
      if (painel != null) {
        painel.setVisibility(View.VISIBLE);
      }

      View expandido = this.findViewById(2131361889);
      if (expandido != null) {
        expandido.setVisibility(View.GONE);
      }
    }
  }

  // Focuses the last focused keyboard view if it is still shown, else the first key.
  public final void focusFirstResult() {
    GridLayout teclado = (GridLayout) this.findViewById(2131361893);
    View lembrado = this.lastFocused;
    View alvo = null;
    // A remembered view that has been detached or hidden is skipped in favour of the first key.
    if (lembrado != null && lembrado.isAttachedToWindow() && lembrado.getVisibility() == View.VISIBLE) {
      alvo = lembrado;
    } else if (teclado != null) {
      alvo = teclado.getChildAt(0);
    }

    if (alvo != null) {
      // Focus is requested in a posted task, after the collapse has taken effect in layout.
      alvo.post(new TaskDispatcher(alvo, (byte) 6));
    }
  }

  public final void runSearch(boolean immediate) {
    // The field shows the raw query, while the search and the title use the trimmed term.
    this.campo.setText(this.query);
    this.updateResultsTitle();
    Job job = this.searchJob;
    // Cancels the previous search so that a slower, older result cannot overwrite newer results.
    if (job != null) {
      job.cancel(null);
    }

    String termo = StringUtils.trim(this.query.toString()).toString();
    this.searchJob = CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, new SearchBlock(immediate, termo, this, null), 2);
  }

  /** The query as typed, under the name the Kotlin search job reads it by. */
  public final StringBuilder getSearchText() {
    return this.query;
  }

  /** Replaces the query with q (a recent search picked from the list) and searches at once. */
  public final void searchFor(String q) {
    this.query.setLength(0);
    this.query.append(q);
    this.runSearch(true);
  }

  /** A channel found by the remote channel search: the player opens on it (CallbackTask2 kind 0). */
  public final void onRemoteChannelChanged(unnamed.Channel channel) {
    new unnamed.CallbackTask2(this, channel, (byte) 0).invoke();
  }

  /** Opens a found title's details screen, after putting the term into the history. */
  public final void openContent(ChoiceOption content) {
    new ResultClickAction(this, content, (byte) 0).invoke();
  }

  // Runs the current query at once, as a submitted search.
  public final void performSearch() {
    this.runSearch(true);
  }

  // Hides the system soft keyboard if one is showing for this window.
  public final void hideKeyboard() {
    View foco = this.getCurrentFocus();
    View alvo = foco != null ? foco : this.getWindow().getDecorView();
    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(alvo.getWindowToken(), 0);
    }
  }

  public final void updateResultsTitle() {
    String termo = StringUtils.trim(this.query.toString()).toString();
    TextView titulo = (TextView) this.findViewById(2131361895);
    if (titulo != null) {
      titulo.setText(termo.length() > 0 ? StringConcat.concat("Resultados para: \"", termo, "\"") : this.getString(2131820619));
    }
  }

  // Puts the current term first in the stored history and keeps at most 12 entries.
  public final void saveToHistory() {
    String termo = StringUtils.trim(this.query.toString()).toString();
    // Terms shorter than 2 characters after trimming are not stored.
    if (termo.length() < 2) {
      return;
    }
    List novo = AndroidUtil.listOf(termo);
    SharedPreferences prefs = AppPrefs.prefs;
    String salvo = prefs.getString("historico", "");
    Iterable linhas = StringUtils.split(salvo != null ? salvo : "", new String[]{"\n"}, 6);
    ArrayList naoVazias = new ArrayList<>();
    for (Object linha : linhas) {
      if (!StringUtils.isBlank((String) linha)) {
        naoVazias.add(linha);
      }
    }
    ArrayList anteriores = new ArrayList<>();
    int size = naoVazias.size();
    int i = 0;
    while (i < size) {
      Object linha = naoVazias.get(i);
      i++;
      // Entries that match the new term are dropped, so the term appears only once, at the front.
      if (!StringMatcher.matches((String) linha, termo)) {
        anteriores.add(linha);
      }
    }
    ArrayList historico = CollectionUtils.plus(novo, anteriores);
    SharedPreferences editPrefs = AppPrefs.prefs;
    // Keeps 12 entries: for example, 12 stored terms plus a new one store the new term and the
    // first 11 older ones.
    editPrefs.edit().putString("historico", CollectionUtils.joinToString(CollectionUtils.take(historico, 12), "\n", null, null, null, 62)).apply();
  }

  public final void showResults(String texto, List lista) {
    ((ResultsAdapter) this.adapter.getValue()).setItems(lista);
    // The status text is shown only when the list is empty.
    this.estado.setVisibility(lista.isEmpty() ? 0 : 8);
    // When both source lists are null, a different message replaces the no-results text.
    this.estado.setText(CollectionUtils.channelsUrl == null && CollectionUtils.moviesUrl == null ? this.getString(2131820944) : this.getString(2131820618, texto));
  }

  public final void startVoiceRecognition() {
    // Any failure to launch is ignored, so voice input then does nothing.
    try {
      this.speechLauncher.launch(new Intent("android.speech.action.RECOGNIZE_SPEECH")
          .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
          .putExtra("android.speech.extra.LANGUAGE", "pt-BR")
          .putExtra("android.speech.extra.PROMPT", this.getString(2131820615)));
    } catch (Throwable e) {
    }
  }
}
