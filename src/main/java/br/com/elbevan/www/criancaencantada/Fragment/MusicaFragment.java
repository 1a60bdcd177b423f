/*
 * Builds the music screen as a single-column RecyclerView of Filme items. prepararListaSom fills
 * it with song titles, a source line, a shared icon and a numeric som value. A tap shows the song
 * name in a toast and starts PlayActivity with the extras "nome", "autor" and "som"; a long press
 * does nothing. The adapter and the click listener both read the one listaSom list, so a tapped
 * position maps to the same Filme that its row displays.
 */
package br.com.elbevan.www.criancaencantada.Fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import br.com.elbevan.www.criancaencantada.Adapter.Adapter;
import br.com.elbevan.www.criancaencantada.Model.Filme;
import br.com.elbevan.www.criancaencantada.PlayActivity;
import br.com.elbevan.www.criancaencantada.R;
import br.com.elbevan.www.criancaencantada.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MusicaFragment extends Fragment {

    private RecyclerView recycle;
    private MediaPlayer mediaPlayer;
    /**
     * Lives as long as the fragment and is handed to the adapter by reference.
     */
    private List<Filme> listaSom = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_musica,
                container, false);

        recycle = view.findViewById(R.id.recyclerView);

        Adapter adapter = new Adapter(listaSom);

        // A span count of 1 puts one song in each row, laid out as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                    getActivity(),
                    1
        );

        recycle.setLayoutManager(gridLayoutManager);
        // Declares that changes to the adapter's content do not change the RecyclerView's own
        // size, which lets it skip re-measuring itself.
        recycle.setHasFixedSize(true);
        recycle.setAdapter(adapter);

        // Runs after setAdapter, yet the rows still appear, because the adapter reads this same
        // list and the first layout pass happens after onCreateView returns. Each call appends all
        // fourteen entries to listaSom.
        prepararListaSom();

        recycle.addOnItemTouchListener(new RecyclerItemClickListener(
           getContext(),
           recycle,
           new RecyclerItemClickListener.OnItemClickListener() {
               @Override
               public void onItemClick(View view, int position) {
                   Filme filme = listaSom.get(position);

                   Toast.makeText(getContext(), filme.getNome(), Toast.LENGTH_LONG).show();

                   // The extras carry the item's fields unchanged. "autor" holds getPostagem,
                   // which here is the song's source line, such as "Cantiga popular".
                   Intent intent = new Intent(getActivity(), PlayActivity.class);
                   intent.putExtra("nome", filme.getNome());
                   intent.putExtra("autor", filme.getPostagem());
                   intent.putExtra("som", filme.getSom());

                   startActivity(intent);
               }

               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               }

               @Override
               public void onLongItemClick(View view, int position) {

               }

           })
        );

        return view;
    }

    public void prepararListaSom() {
        // Entries are appended in display order, so "Todas" sits at position 0 and the last song
        // at position 13. Their som values go to PlayActivity exactly as given.
        Filme filme = new Filme("Todas", "Toca todas as músicas", R.drawable.ic_crianca_black_24dp, 1);
        this.listaSom.add(filme);

        filme = new Filme("A canoa virou", "Cantiga Popular", R.drawable.ic_crianca_black_24dp, 1);
        this.listaSom.add(filme);

        filme = new Filme("Alecrim dourado", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 2);
        this.listaSom.add(filme);

        filme = new Filme("Boi da cara preta", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 3);
        this.listaSom.add(filme);

        filme = new Filme("Brilha brilha estrelinha", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 4);
        this.listaSom.add(filme);

        filme = new Filme("Fui no tororó", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 5);
        this.listaSom.add(filme);

        filme = new Filme("Mãezinha do céu", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 6);
        this.listaSom.add(filme);

        filme = new Filme("Meu anjo", "Palavra cantada", R.drawable.ic_crianca_black_24dp, 7);
        this.listaSom.add(filme);

        filme = new Filme("Mundo dos sonhos", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 8);
        this.listaSom.add(filme);

        filme = new Filme("Nana neném", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 9);
        this.listaSom.add(filme);

        filme = new Filme("O cravo e a rosa", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 10);
        this.listaSom.add(filme);

        filme = new Filme("Se essa rua fosse minha", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 11);
        this.listaSom.add(filme);

        filme = new Filme("Terezinha de Jesus", "Cantiga popular", R.drawable.ic_crianca_black_24dp, 12);
        this.listaSom.add(filme);

        filme = new Filme("Vamos maninha", "Autor: Bia Bedran", R.drawable.ic_crianca_black_24dp, 13);
        this.listaSom.add(filme);
    }

}
