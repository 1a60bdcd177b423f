/*
 * Shows a list of Filme objects as rows in a RecyclerView. onCreateViewHolder inflates a
 * postagem_detalhes row and keeps its three views in a MyViewHolder. onBindViewHolder then copies
 * the name, the text and the image resource of the Filme at the bound position into those views.
 * The adapter keeps the caller's list object itself rather than a copy, so items the caller adds
 * later appear once RecyclerView lays out or is notified.
 */
package br.com.elbevan.www.criancaencantada.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.elbevan.www.criancaencantada.Model.Filme;
import br.com.elbevan.www.criancaencantada.R;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {

    private List<Filme> listaSom;

    public Adapter (List<Filme> lista) {
        this.listaSom = lista;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.postagem_detalhes, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Filme filme = listaSom.get(position);
        holder.tvNome.setText(filme.getNome());
        holder.tvPostagem.setText(filme.getPostagem());
        holder.ivImagem.setImageResource(filme.getImagem());
    }

    @Override
    public int getItemCount() {
        return listaSom.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNome;
        private TextView tvPostagem;
        private ImageView ivImagem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNome = itemView.findViewById(R.id.tvNome);
            tvPostagem = itemView.findViewById(R.id.tvPostagem);
            ivImagem = itemView.findViewById(R.id.ivIcone);
        }
    }
}
