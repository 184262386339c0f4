package model;

import java.awt.Color;
import java.awt.Graphics;

import control.Calculos;
import control.EventoOperacao;
import control.EventoSelecao;
import view.Tela;

/**
 * LapisCores - a caixa de lápis de cor: uma coluna de células, uma por cor.
 * A posição é o canto superior esquerdo da caixa.
 */
public class LapisCores extends Instrumento {

	// Lado de uma célula e espaço entre as células, em pixels.
	private static final int CELULA = 30;
	private static final int MARGEM = 5;

	// Índice em CORES_LAPIS da cor atual do lápis e do compasso.
	public int corAtual = 0;

	// Verdadeiro quando a caixa está sendo arrastada.
	private boolean movendo;

	public LapisCores(Posicao posicao, Tela tela) {
		super(posicao, tela);
	}

	/**
	 * @return a cor atual do lápis e do compasso
	 */
	public Color cor() {
		return CORES_LAPIS[corAtual];
	}

	// Índice da célula sob p, ou -1.
	private int celula(Posicao p) {
		double x = p.x - posicao.x - MARGEM;
		double y = p.y - posicao.y - MARGEM;
		int i = (int) Math.floor(y / (CELULA + MARGEM));
		if (x < 0 || x > CELULA || i < 0 || i >= CORES_LAPIS.length
				|| y - i * (CELULA + MARGEM) > CELULA)
			return -1;
		return i;
	}

	public boolean posicaoDentro(Posicao p) {
		return p.x >= posicao.x && p.x <= posicao.x + CELULA + 2 * MARGEM
				&& p.y >= posicao.y && p.y <= posicao.y + MARGEM + CORES_LAPIS.length * (CELULA + MARGEM);
	}

	public void seleciona(EventoSelecao e) {
		int i = celula(e.posicao);
		movendo = i < 0;
		if (movendo)
			super.seleciona(e);
		else {
			corAtual = i;
			tela.repaint();
		}
	}

	public void opera(EventoOperacao e) {
		if (movendo)
			super.opera(e);
	}

	public void desenha(Graphics g) {
		int x = Calculos.valInt(posicao.x + tela.folha.pan.x);
		int y = Calculos.valInt(posicao.y + tela.folha.pan.y);
		int altura = MARGEM + CORES_LAPIS.length * (CELULA + MARGEM);

		g.setColor(new Color(170, 120, 60));
		g.fillRect(x, y, CELULA + 2 * MARGEM, altura);
		g.setColor(destaque ? COR_DESTAQUE : Color.BLACK);
		g.drawRect(x, y, CELULA + 2 * MARGEM, altura);

		for (int i = 0; i < CORES_LAPIS.length; i++) {
			int yc = y + MARGEM + i * (CELULA + MARGEM);
			g.setColor(CORES_LAPIS[i]);
			g.fillRect(x + MARGEM, yc, CELULA, CELULA);
			// Marca a célula da cor atual.
			if (i == corAtual) {
				g.setColor(Color.WHITE);
				g.drawRect(x + MARGEM + 2, yc + 2, CELULA - 4, CELULA - 4);
				g.drawRect(x + MARGEM + 3, yc + 3, CELULA - 6, CELULA - 6);
			}
		}
	}
}
