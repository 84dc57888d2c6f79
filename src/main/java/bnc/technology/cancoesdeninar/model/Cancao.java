/*
 * A value holder: the constructor sets all three fields and only the getters read them, with
 * nothing changed afterwards.
 */
package bnc.technology.cancoesdeninar.model;

/**
 * One entry of a playlist: its title, its raw sound resource and its drawable.
 */
public class Cancao {

    private String nome;
    private int referencia;
    private int imagem;

    /**
     * Values are stored as given, with no check for a null name or an invalid resource id.
     */
    public Cancao(String nome, int referencia, int imagem) {
        this.nome = nome;
        this.referencia = referencia;
        this.imagem = imagem;
    }

    public String getNome() {
        return nome;
    }

    public int getReferencia() {
        return referencia;
    }

    public int getImagem() {
        return imagem;
    }
}
