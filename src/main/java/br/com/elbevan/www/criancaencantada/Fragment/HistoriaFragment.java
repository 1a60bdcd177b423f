/*
 * Builds the stories screen as a single-column RecyclerView of Filme items with vertical dividers
 * between rows. prepararListaSom fills it with fixed titles, author lines, a shared icon and a
 * numeric som value. A tap on a row shows a toast and starts PlayActivity with the item's name,
 * author text and som as the extras "nome", "autor" and "som". A long press only shows a toast
 * with those same three fields. The adapter and the click listener both read listaSom, so they
 * index the same positions.
 */
package br.com.elbevan.www.criancaencantada.Fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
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

public class HistoriaFragment extends Fragment {

    private RecyclerView recycle;
    private MediaPlayer mediaPlayer;
    /**
     * Created with the fragment, not with the view, so its items survive when the view is rebuilt.
     */
    private List<Filme> listaSom = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_historia,
                container, false);

        recycle = view.findViewById(R.id.recyclerViewH);

        Adapter adapter = new Adapter(listaSom);

        // A span count of 1 puts one item in each row, so the grid behaves as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                getActivity(),
                1
        );

        recycle.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that changes to the adapter's content do not change its own size, so
        // it can skip re-measuring itself.
        recycle.setHasFixedSize(true);

        recycle.addItemDecoration(new DividerItemDecoration(
                    getActivity(),
                    DividerItemDecoration.VERTICAL
        ));
        recycle.setAdapter(adapter);

        // Fills the list only the first time. listaSom outlives the view, so filling it on every
        // onCreateView would add all eleven stories again. The items still show even though they
        // are added after setAdapter, because the adapter holds this same list and the first
        // layout pass runs after this method returns.
        if (listaSom.isEmpty()) prepararListaSom();

        recycle.addOnItemTouchListener(new RecyclerItemClickListener(
           getContext(),
           recycle,
           new RecyclerItemClickListener.OnItemClickListener() {
               @Override
               public void onItemClick(View view, int position) {

                   // The position comes from the touched child and matches the adapter's index
                   // into this same list.
                   Filme filme = listaSom.get(position);

                   Toast.makeText(getContext(), "Item selecionado: " + filme.getNome(), Toast.LENGTH_LONG).show();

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
                   Filme filme = listaSom.get(position);
                   Toast.makeText(getContext(), "Clique longo; " + filme.getNome() + " " + filme.getPostagem() + " " + filme.getSom(), Toast.LENGTH_LONG).show();
               }
           }
        ));

        return view;
    }

    /**
     * Appends eleven stories in display order. They all share one drawable, and each gets its own
     * som value, which onItemClick passes to PlayActivity unchanged.
     */
    public void prepararListaSom() {

        Filme filme = new Filme("A cigarra e a formiga" , "Autor: Esopo" , R.drawable.ic_face_black_24dp, 101);
        this.listaSom.add(filme);

        filme = new Filme("A formiga", "Autor: João de Barro", R.drawable.ic_face_black_24dp, 102);
        this.listaSom.add(filme);

        filme = new Filme("Aladim", "Origem: Livro mil e uma noites" , R.drawable.ic_face_black_24dp, 103);
        this.listaSom.add(filme);

        filme = new Filme("A Lebre e a Tartaruga", "Autor: Esopo", R.drawable.ic_face_black_24dp, 104);
        this.listaSom.add(filme);

        filme = new Filme("Alice no país das maravilhas", "Autor: Lewis Carroll", R.drawable.ic_face_black_24dp, 105);
        this.listaSom.add(filme);

        filme = new Filme("Cinderela", "Autor: Charles Perrault", R.drawable.ic_face_black_24dp, 106);
        this.listaSom.add(filme);

        filme = new Filme("Gato de botas", "Autor: Charles Perrault", R.drawable.ic_face_black_24dp, 107);
        this.listaSom.add(filme);

        filme = new Filme("João e a flauta mágica", "Autor: Emanuel Schikaneder", R.drawable.ic_face_black_24dp, 108);
        this.listaSom.add(filme);

        filme = new Filme("O Leão e o Rato", "Autor: Esopo", R.drawable.ic_face_black_24dp, 109);
        this.listaSom.add(filme);

        filme = new Filme("O patinho feio", "Autor: Hans Christian Andersen", R.drawable.ic_face_black_24dp, 110);
        this.listaSom.add(filme);

        filme = new Filme("O pequeno polegar", "Autor: Charles Perrault", R.drawable.ic_face_black_24dp, 111);
        this.listaSom.add(filme);
    }

}
