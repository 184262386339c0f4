package model;

import java.awt.Color;
import java.awt.Graphics;

import control.Calculos;
import control.Impressao;

/**
 * Texto - texto escrito na folha a partir de uma posição em centímetros.
 * Lista encadeada por proximo.
 */
public class Texto {

	public Texto proximo;
	public int serialUID = -1;
	public Folha folha;
	public Posicao posicao;
	public String texto = "";
	public Color corTexto = Color.BLACK;

	/**
	 * Cria a cabeça vazia da lista de textos.
	 */
	public Texto(Posicao posicao, Folha folha) {
		this(posicao.x, posicao.y, folha);
	}

	public Texto(double x, double y, Folha folha) {
		this.folha = folha;
		posicao = new Posicao(x, y);
	}

	/**
	 * Acrescenta s ao fim do texto.
	 */
	public void insereTexto(String s) {
		texto += s;
	}

	/**
	 * @return o registro do texto no arquivo .rsk
	 */
	public String salva() {
		return "T " + posicao.x + " " + posicao.y + " " + texto.trim() + " CT " + corTexto.getRed()
				+ " " + corTexto.getGreen() + " " + corTexto.getBlue() + " !";
	}

	public void desenha(Graphics g) {
		desenha(g, folha.tela.unidade, folha.pan.x, folha.pan.y);
	}

	public void imprime(Graphics g, Impressao impressao) {
		desenha(g, impressao.unidade, 0, 0);
	}

	// Escreve o texto com a escala (unidades por cm) e o deslocamento dados.
	private void desenha(Graphics g, double escala, double dx, double dy) {
		g.setColor(corTexto);
		g.drawString(texto.trim(), Calculos.valInt(posicao.x * escala + dx),
				Calculos.valInt(posicao.y * escala + dy));
	}
}
