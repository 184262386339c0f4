package model;

import java.awt.Color;
import java.awt.Graphics;

import control.Calculos;
import view.Tela;

/**
 * Folha - a folha de papel A4 (21 x 29,7 cm) e o PAN da região de trabalho.
 */
public class Folha implements Constantes {

	// Largura e altura da folha, em centímetros.
	public static final double LARGURA = 21.0;
	public static final double ALTURA = 29.7;

	public Tela tela;

	// Deslocamento (PAN) da folha e dos instrumentos, em pixels.
	public Posicao pan;

	public Folha(Tela tela) {
		this.tela = tela;
		pan = new Posicao(0, 0);
	}

	/**
	 * Retira o PAN de uma posição da tela.
	 * @return a posição original, sem o deslocamento
	 */
	public Posicao posSemPan(Posicao p) {
		return new Posicao(p.x - pan.x, p.y - pan.y);
	}

	/**
	 * Soma ao PAN o deslocamento do mouse de ant até atual.
	 */
	public void atualizaPan(Posicao ant, Posicao atual) {
		pan.defPosicao(pan.x + atual.x - ant.x, pan.y + atual.y - ant.y);
	}

	/**
	 * Desenha o fundo da região de trabalho e a folha com sua borda.
	 */
	public void desenha(Graphics g) {
		g.setColor(CORES_FUNDO[tela.fundo]);
		g.fillRect(0, 0, tela.getWidth(), tela.getHeight());

		int x = Calculos.valInt(pan.x);
		int y = Calculos.valInt(pan.y);
		int largura = Calculos.valInt(LARGURA * tela.unidade);
		int altura = Calculos.valInt(ALTURA * tela.unidade);

		g.setColor(Color.WHITE);
		g.fillRect(x, y, largura, altura);
		g.setColor(Color.GRAY);
		g.drawRect(x, y, largura, altura);
	}
}
