package br.com.Zenlara.tv;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.ActivityLike;

/**
 * "No list" placeholder: shown instead of a tab whose list came back empty, named by the "aba"
 * extra (MainActivity sends "AO_VIVO" when there are no live channels).
 */
public final class SemListaActivity extends ActivityLike {
    public TextView txtMensagem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or txtMensagem would be null.
        setContentView(R.layout.activity_sem_lista);
        txtMensagem = (TextView) findViewById(R.id.txtMensagem);
        // A missing extra gives null, which matches no tab name, so the general message shows.
        String aba = getIntent().getStringExtra("aba");
        // Only the live tab has its own message; any other tab gets the general one.
        txtMensagem.setText("AO_VIVO".equals(aba) ? R.string.sem_lista_ao_vivo : R.string.sem_lista);
    }
}
