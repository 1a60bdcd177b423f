/*
 * Holds one entry's name, post text and two int values; the constructor sets all four, and the
 * getters only read them back, so nothing here validates or changes them later.
 */
package br.com.elbevan.www.criancaencantada.Model;

public class Filme {

    private String nome;
    private String postagem;
    private int imagem;
    private int som;

    public Filme(String nome, String postagem, int imagem, int som) {
        this.nome = nome;
        this.postagem = postagem;
        this.imagem = imagem;
        this.som = som;
    }

    public String getNome() {
        return nome;
    }

    public String getPostagem() {
        return postagem;
    }

    public int getImagem() {
        return imagem;
    }

    public int getSom() {
        return som;
    }
}
