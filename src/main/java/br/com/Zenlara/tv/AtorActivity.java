/*
 * Actor detail screen. It reads an id, a name and an optional photo URL from the launching Intent,
 * then shows the name, its uppercase first letter and, when a URL is present, the photo. Next it
 * sizes a grid of cards to the screen width. Finally it launches an AtorListUpdate job on the main
 * dispatcher, in a scope tied to this activity, passing it the status text view, the grid and the
 * actor id.
 */
package br.com.Zenlara.tv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.AtorItemFactory;
import unnamed.AtorListUpdate;
import unnamed.CardAdapter;
import unnamed.CoroutineBuilders;
import unnamed.Dispatchers;
import unnamed.ImageTransformation;
import unnamed.RangesKt;
import unnamed.PhotoLoadListener;
import unnamed.ImageLoader;
import unnamed.ImageLoaders;
import unnamed.ImageRequestBuilder;
import unnamed.RequestExtras;
import unnamed.RequestTransforms;
import unnamed.StringUtils;

public final class AtorActivity extends ActivityLike {
    public static final int NO_POSITION = 0;
    /**
     * One adapter per activity; onCreate sets its item height before attaching it to the grid.
     */
    public final CardAdapter actorAdapter = new CardAdapter(0, new AtorItemFactory(this, (byte) 2));

    public final void loadPhoto(String url) {
        View view = findViewById(2131361865);
        ImageView imageView = (ImageView) view;
        ImageLoader loader = ImageLoaders.get(imageView.getContext());
        ImageRequestBuilder item = new ImageRequestBuilder(imageView.getContext());
        item.data = url;
        RequestExtras.target(item, imageView);
        RequestTransforms.transform(item, new ImageTransformation());
        RequestExtras.crossfade(item, 200);
        item.listener = new PhotoLoadListener(this, (byte) 6);
        // The request targets the photo view, applies the transformation, crossfades over 200 ms
        // and reports to a listener bound to this activity. enqueue only schedules the load and
        // does not wait for it.
        loader.enqueue(item.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558429);

        // Get actor data from Intent bundle
        int actorId = getIntent().getIntExtra("ator.id", 0);
        String str = getIntent().getStringExtra("ator.nome");
        if (str == null) {
            str = "";
        }
        String stringExtra = getIntent().getStringExtra("ator.foto");

        ((TextView) findViewById(2131361867)).setText(str);

        TextView textView2 = (TextView) findViewById(2131361866);
        String initial = StringUtils.take(1, str).toUpperCase(Locale.ROOT);
        textView2.setText(initial);

        if (stringExtra != null) {
            loadPhoto(stringExtra);
        }

        RecyclerView recyclerViewFont = (RecyclerView) findViewById(2131361864);

        float density = getResources().getDisplayMetrics().density;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int availableWidth = screenWidth - (int) (96f * density); // Subtract 48dp padding on each side
        // Columns are clamped to the range 3 to 9. For example, a width of 1920 px at density 2
        // gives available = 1920 - 192 = 1728 and 1728 / 256 = 6.75, which truncates to 6 columns.
        int columns = RangesKt.coerceIn((int) (availableWidth / (128f * density)), 3, 9);
        // Subtract margins between cards; 2:3 aspect ratio
        int cardHeight = (int) ((availableWidth / columns - 12f * density) * 1.5f);

        CardAdapter adapter = this.actorAdapter;
        adapter.itemHeight = cardHeight;

        recyclerViewFont.setLayoutManager(new GridLayoutManager(this, columns));
        recyclerViewFont.setAdapter(adapter);
        recyclerViewFont.setHasFixedSize(true);
        // Keeps about two rows of card views cached off-screen.
        recyclerViewFont.setItemViewCacheSize(columns * 2);

        TextView textViewWriteScope2 = (TextView) findViewById(2131361862);
        textViewWriteScope2.setText(getString(2131820949));

        CoroutineBuilders.launch(AndroidUtil.scopeOf(this), Dispatchers.Main, new AtorListUpdate(this, textViewWriteScope2, recyclerViewFont, actorId, null), 2);
    }
}
