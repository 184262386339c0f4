package control;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import view.Tela;

/**
 * Impressao - imprime o desenho da tela numa página A4, em pontos (1/72 pol).
 */
public class Impressao implements Printable {

	// Pontos por centímetro no papel.
	public final double unidade = 72.0 / 2.54;

	private Tela tela;

	public Impressao(Tela tela) {
		this.tela = tela;
	}

	/**
	 * Desenha a página 0 com todas as formas da tela.
	 */
	public int print(Graphics g, PageFormat pagina, int indice) {
		if (indice != 0)
			return NO_SUCH_PAGE;
		tela.imprime(g, this);
		return PAGE_EXISTS;
	}
}
